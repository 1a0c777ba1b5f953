// Stand-in for Minecraft's TargetGoal (class_1405): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** Base of the goals that pick a mob's target; keeps it while it stays attackable and in range. */
public abstract class class_1405 extends class_1352 {
    /** mob */
    protected final class_1308 field_6660;
    /** mustSee */
    protected final boolean field_6658;
    /**
     * Stored but never read here; the real TargetGoal with this flag also requires a path to the
     * target before accepting it.
     */
    private final boolean mustReach;
    /** targetMob */
    protected @Nullable class_1309 field_6664;
    private int unseenTicks;

    public class_1405(class_1308 mob, boolean mustSee) {
        this(mob, mustSee, false);
    }

    public class_1405(class_1308 mob, boolean mustSee, boolean mustReach) {
        this.field_6660 = mob;
        this.field_6658 = mustSee;
        this.mustReach = mustReach;
    }

    /** getFollowDistance */
    protected double method_6326() {
        return this.field_6660.method_45325(class_5134.field_23717);
    }

    /** canAttack: a living, attackable entity (not a creative or spectating player) in range. */
    protected boolean method_6328(@Nullable class_1309 target) {
        if (target == null || target == this.field_6660 || !target.method_5805()) {
            return false;
        }
        if (target instanceof class_1657 player && (player.method_7325() || player.method_7337())) {
            return false;
        }
        if (!this.field_6660.method_5973(target.method_5864())) {
            return false;
        }
        double range = Math.max(this.method_6326() * target.method_18390(this.field_6660), 2.0);
        if (this.field_6660.method_5858(target) > range * range) {
            return false;
        }
        return !this.field_6658 || this.field_6660.method_5985().method_6369(target);
    }

    @Override
    public boolean method_6266() {
        class_1309 target = this.field_6660.method_5968();
        if (target == null) {
            target = this.field_6664;
        }
        if (target == null || !target.method_5805()) {
            return false;
        }
        if (target instanceof class_1657 player && (player.method_7325() || player.method_7337())) {
            return false;
        }
        // The real goal also gives up a target on the mob's own team; this stub checks no teams.
        double range = this.method_6326();
        if (this.field_6660.method_5858(target) > range * range) {
            return false;
        }
        if (this.field_6658) {
            if (this.field_6660.method_5985().method_6369(target)) {
                this.unseenTicks = 0;
            } else if (++this.unseenTicks > 60) {
                return false;
            }
        }
        this.field_6660.method_5980(target);
        return true;
    }

    @Override
    public void method_6269() {
        this.unseenTicks = 0;
    }

    @Override
    public void method_6270() {
        this.field_6660.method_5980(null);
        this.field_6664 = null;
    }
}
