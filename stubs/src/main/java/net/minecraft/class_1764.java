// Stand-in for Minecraft's class_1764: only what this mod calls.
package net.minecraft;

public class class_1764 extends class_1811 {
    public class_1764(class_1792.class_1793 settings) {
        super(settings);
    }

    /** getRange: how far a crossbow-wielding mob shoots from. */
    @Override
    public int method_24792() {
        return 8;
    }

    /** shoot: a bolt leaves along the shooter's look, turned by the multishot angle. */
    @Override
    protected void method_7763(class_1309 shooter, class_1676 projectile, int index, float velocity, float inaccuracy, float angle,
            class_1309 target) {
        projectile.method_24919(shooter, shooter.method_36455(), shooter.method_36454() + angle, 0.0F, velocity, inaccuracy);
    }

    /** isCharged(stack): a projectile is loaded. */
    public static boolean method_7781(class_1799 stack) {
        return !stack.method_57825(class_9334.field_49298, class_9278.field_49300).method_57442();
    }
}
