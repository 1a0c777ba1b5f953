// Stand-in for Minecraft's RangedAttackGoal (class_1381): only what this mod calls.
package net.minecraft;

import java.util.EnumSet;

/** Closes to attack radius and shoots at the target every attack interval while it is seen. */
public class class_1381 extends class_1352 {
    private final class_1308 mob;
    private final class_1603 rangedAttackMob;
    private final double speedModifier;
    private final int attackInterval;
    private final float attackRadius;
    private class_1309 target;
    private int attackTime = -1;
    private int seeTime;

    public class_1381(class_1603 rangedAttackMob, double speedModifier, int attackInterval, float attackRadius) {
        if (!(rangedAttackMob instanceof class_1308 mob)) {
            throw new IllegalArgumentException("ArrowAttackGoal requires Mob implements RangedAttackMob");
        }
        this.mob = mob;
        this.rangedAttackMob = rangedAttackMob;
        this.speedModifier = speedModifier;
        this.attackInterval = attackInterval;
        this.attackRadius = attackRadius;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        class_1309 target = this.mob.method_5968();
        if (target != null && target.method_5805()) {
            this.target = target;
            return true;
        }
        return false;
    }

    @Override
    public boolean method_6266() {
        return this.method_6264() || this.target.method_5805() && !this.mob.method_5942().method_6357();
    }

    @Override
    public void method_6270() {
        this.target = null;
        this.seeTime = 0;
        this.attackTime = -1;
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        double distance = this.mob.method_5649(this.target.method_23317(), this.target.method_23318(), this.target.method_23321());
        boolean seen = this.mob.method_5985().method_6369(this.target);
        this.seeTime = seen ? this.seeTime + 1 : 0;
        if (distance <= (double) (this.attackRadius * this.attackRadius) && this.seeTime >= 5) {
            this.mob.method_5942().method_6340();
        } else {
            this.mob.method_5942().method_6335(this.target, this.speedModifier);
        }
        this.mob.method_5988().method_6226(this.target, 30.0F, 30.0F);
        if (--this.attackTime == 0) {
            if (!seen) {
                return;
            }
            float power = (float) Math.sqrt(distance) / this.attackRadius;
            this.rangedAttackMob.method_7105(this.target, Math.max(0.1F, Math.min(1.0F, power)));
            this.attackTime = this.attackInterval;
        } else if (this.attackTime < 0) {
            this.attackTime = this.attackInterval;
        }
    }
}
