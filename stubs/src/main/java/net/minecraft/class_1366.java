// Stand-in for Minecraft's MeleeAttackGoal (class_1366): only what this mod calls.
package net.minecraft;

import java.util.EnumSet;

/** Runs at the target and hits it when in reach and the attack cooldown is over. */
public class class_1366 extends class_1352 {
    /** mob */
    protected final class_1314 field_6503;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextPathRecalculation;
    private int ticksUntilNextAttack;

    public class_1366(class_1314 mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.field_6503 = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    /**
     * Only needs a living target here; Minecraft also runs this check at most once per 20 game
     * ticks and needs a path to the target or the target within attack reach.
     */
    @Override
    public boolean method_6264() {
        class_1309 target = this.field_6503.method_5968();
        return target != null && target.method_5805();
    }

    @Override
    public boolean method_6266() {
        class_1309 target = this.field_6503.method_5968();
        if (target == null || !target.method_5805()) {
            return false;
        }
        // Differs from Minecraft, which, when unseen targets are not followed, simply continues
        // while the navigation is still moving, and otherwise also quits once the target leaves
        // the mob's home area.
        if (!this.followingTargetEvenIfNotSeen && this.field_6503.method_5942().method_6357()) {
            return this.field_6503.method_5985().method_6369(target);
        }
        return !(target instanceof class_1657 player && (player.method_7325() || player.method_7337()));
    }

    @Override
    public void method_6269() {
        class_1309 target = this.field_6503.method_5968();
        if (target != null) {
            this.field_6503.method_5942().method_6335(target, this.speedModifier);
        }
        this.ticksUntilNextPathRecalculation = 0;
        this.ticksUntilNextAttack = 0;
    }

    @Override
    public void method_6270() {
        this.field_6503.method_5942().method_6340();
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        class_1309 target = this.field_6503.method_5968();
        if (target == null) {
            return;
        }
        this.field_6503.method_5988().method_6226(target, 30.0F, 30.0F);
        this.ticksUntilNextPathRecalculation = Math.max(this.ticksUntilNextPathRecalculation - 1, 0);
        if (this.ticksUntilNextPathRecalculation <= 0
                && (this.followingTargetEvenIfNotSeen || this.field_6503.method_5985().method_6369(target))) {
            this.ticksUntilNextPathRecalculation = 4 + this.field_6503.method_59922().method_43048(7);
            if (!this.field_6503.method_5942().method_6335(target, this.speedModifier)) {
                this.ticksUntilNextPathRecalculation += 15;
            }
        }
        this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
        this.method_6288(target);
    }

    /** checkAndPerformAttack */
    protected void method_6288(class_1309 target) {
        if (this.method_53715(target)) {
            this.method_28346();
            this.field_6503.method_6104(class_1268.field_5808);
            this.field_6503.method_6121(target);
        }
    }

    /** canPerformAttack: cooled down and the target within the mob's attack reach. */
    protected boolean method_53715(class_1309 target) {
        double reach = this.field_6503.method_17681() * 2.0F * this.field_6503.method_17681() * 2.0F + target.method_17681();
        return this.method_28347() && this.field_6503.method_5858(target) <= reach
                && this.field_6503.method_5985().method_6369(target);
    }

    /** resetAttackCooldown */
    protected void method_28346() {
        this.ticksUntilNextAttack = this.method_38847(20);
    }

    /** isTimeToAttack */
    protected boolean method_28347() {
        return this.ticksUntilNextAttack <= 0;
    }

    /** getTicksUntilNextAttack */
    protected int method_28348() {
        return this.ticksUntilNextAttack;
    }

    /** getAttackInterval */
    protected int method_28349() {
        return this.method_38847(20);
    }
}
