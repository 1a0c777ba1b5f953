// Stand-in for Minecraft's ProjectileDeflection (class_9109): what happens to a projectile turned aside.
package net.minecraft;

@FunctionalInterface
public interface class_9109 {
    /** none */
    class_9109 field_48347 = (projectile, hitEntity, random) -> { };
    /** reverse: flies back at a quarter of its speed, turned round */
    class_9109 field_48348 = (projectile, hitEntity, random) -> {
        float turn = 170.0F + random.method_43057() * 20.0F;
        projectile.method_18799(projectile.method_18798().method_1021(-0.5));
        projectile.method_36456(projectile.method_36454() + turn);
        projectile.field_5982 += turn;
        projectile.field_6007 = true;
    };
    /** redirected: flies where the deflecting entity looks */
    class_9109 field_48349 = (projectile, hitEntity, random) -> {
        if (hitEntity != null) {
            projectile.method_18799(hitEntity.method_5720().method_1029());
            projectile.field_6007 = true;
        }
    };

    /** deflect(projectile, hitEntity, random) */
    void method_56116(class_1676 projectile, class_1297 hitEntity, class_5819 random);
}
