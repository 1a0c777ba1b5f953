// Stand-in for Minecraft's ProjectileWeaponItem (class_1811): only what this mod calls.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

/** A weapon that fires ammunition from the shooter's hands or inventory. */
public abstract class class_1811 extends class_1792 {
    public static final Predicate<class_1799> field_18281 = stack -> stack.method_7909() == class_1802.field_8107;

    public class_1811(class_1792.class_1793 properties) {
        super(properties);
    }

    /** Ammunition in either hand that passes the test, or EMPTY. */
    public static class_1799 method_18815(class_1309 entity, Predicate<class_1799> isAmmo) {
        class_1799 off = entity.method_5998(class_1268.field_5810);
        if (isAmmo.test(off))
            return off;
        class_1799 main = entity.method_5998(class_1268.field_5808);
        return isAmmo.test(main) ? main : class_1799.field_8037;
    }

    public Predicate<class_1799> method_19268() {
        return field_18281;
    }

    /** How far mobs using this weapon try to shoot from. */
    public abstract int method_24792();

    /** Fires every projectile stack: one projectile each, added to the level; the weapon wears by one per shot. */
    protected void method_57393(class_3218 level, class_1309 shooter, class_1268 hand, class_1799 weapon, List<class_1799> projectiles,
            float velocity, float inaccuracy, boolean isCrit, class_1309 target) {
        for (int i = 0; i < projectiles.size(); i++) {
            class_1799 projectileStack = projectiles.get(i);
            if (projectileStack.method_7960())
                continue;
            class_1676 projectile = method_57344(level, shooter, weapon, projectileStack, isCrit);
            method_7763(shooter, projectile, i, velocity, inaccuracy, 0.0F, target);
            level.method_8649(projectile);
            weapon.method_7970(1, shooter, class_1309.method_56079(hand));
            if (weapon.method_7960())
                break;
        }
    }

    protected class_1676 method_57344(class_1937 level, class_1309 shooter, class_1799 weapon, class_1799 projectileStack, boolean isCrit) {
        class_1744 arrowItem = projectileStack.method_7909() instanceof class_1744 ammo ? ammo : (class_1744) class_1802.field_8107;
        class_1665 arrow = arrowItem.method_7702(level, projectileStack, shooter, weapon);
        if (isCrit)
            arrow.method_7439(true);
        return arrow;
    }

    protected abstract void method_7763(class_1309 shooter, class_1676 projectile, int index, float velocity, float inaccuracy, float angle,
            class_1309 target);
}
