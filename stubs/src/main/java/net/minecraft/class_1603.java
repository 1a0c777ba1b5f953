// Stand-in for Minecraft's RangedAttackMob (class_1603): only what this mod calls.
package net.minecraft;

/** A mob that attacks from range. */
public interface class_1603 {
    /** performRangedAttack */
    void method_7105(class_1309 target, float power);
}
