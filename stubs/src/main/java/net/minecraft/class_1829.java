// Stand-in for Minecraft's SwordItem (class_1829): only what this mod calls.
package net.minecraft;

public class class_1829 extends class_1831 {
    public class_1829(class_1832 tier, class_1792.class_1793 properties) {
        super(tier, properties);
    }

    /** Attack damage (1 + base + tier bonus) and speed, as DiggerItem builds them. */
    public static class_9285 method_57394(class_1832 tier, int attackDamage, float attackSpeed) {
        return class_1766.method_57346(tier, attackDamage, attackSpeed);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return true;
    }

    /** A sword wears by one on each hit. */
    @Override
    public void method_59978(class_1799 stack, class_1309 target, class_1309 attacker) {
        stack.method_7970(1, attacker, class_1304.field_6173);
    }
}
