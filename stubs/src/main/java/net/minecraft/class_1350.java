// Stand-in for Minecraft's FollowOwnerGoal (class_1350): only what this mod calls.
package net.minecraft;

import java.util.EnumSet;

/** A tamed animal follows its owner, and teleports next to it when it falls 12 blocks behind. */
public class class_1350 extends class_1352 {
    private final class_1321 tamable;
    private final double speedModifier;
    private final float startDistance;
    private final float stopDistance;
    private class_1309 owner;
    private int timeToRecalcPath;

    public class_1350(class_1321 tamable, double speedModifier, float startDistance, float stopDistance) {
        this.tamable = tamable;
        this.speedModifier = speedModifier;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        class_1309 owner = this.tamable.method_35057();
        if (owner == null || owner.method_7325() || this.tamable.method_24345()) {
            return false;
        }
        if (this.tamable.method_5858(owner) < (double) (this.startDistance * this.startDistance)) {
            return false;
        }
        this.owner = owner;
        return true;
    }

    @Override
    public boolean method_6266() {
        return !this.tamable.method_5942().method_6357() && !this.tamable.method_24345()
                && this.tamable.method_5858(this.owner) > (double) (this.stopDistance * this.stopDistance);
    }

    @Override
    public void method_6269() {
        this.timeToRecalcPath = 0;
    }

    @Override
    public void method_6270() {
        this.owner = null;
        this.tamable.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        this.tamable.method_5988().method_6226(this.owner, 10.0F, this.tamable.method_5978());
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = this.method_38847(10);
            if (this.tamable.method_5858(this.owner) >= 144.0) {
                // Puts the animal exactly on the owner's position, unlike Minecraft, which tries
                // random spots within a few blocks of the owner and teleports only onto a safe,
                // free one.
                this.tamable.method_5808(this.owner.method_23317(), this.owner.method_23318(), this.owner.method_23321(), this.tamable.method_36454(), this.tamable.method_36455());
                this.tamable.method_5942().method_6340();
            } else {
                this.tamable.method_5942().method_6335(this.owner, this.speedModifier);
            }
        }
    }
}
