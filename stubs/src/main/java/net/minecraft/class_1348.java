// Stand-in for Minecraft's FollowMobGoal (class_1348): only what this mod calls.
package net.minecraft;

import java.util.EnumSet;
import java.util.List;

/** Follows a nearby mob of another type, keeping stopDistance away from it. */
public class class_1348 extends class_1352 {
    private final class_1308 mob;
    private final double speedModifier;
    private final float stopDistance;
    private final float areaSize;
    private class_1308 followingMob;
    private int timeToRecalcPath;

    public class_1348(class_1308 mob, double speedModifier, float stopDistance, float areaSize) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.stopDistance = stopDistance;
        this.areaSize = areaSize;
        // Minecraft's constructor throws for a mob whose navigation is neither ground nor flying;
        // this stub accepts any mob.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        List<class_1308> near = this.mob.method_37908().method_8390(class_1308.class, this.mob.method_5829().method_1014(this.areaSize),
                other -> other != this.mob && other.getClass() != this.mob.getClass() && !other.method_5767());
        if (near.isEmpty()) {
            return false;
        }
        this.followingMob = near.get(0);
        return true;
    }

    @Override
    public boolean method_6266() {
        return this.followingMob != null && !this.mob.method_5942().method_6357()
                && this.mob.method_5858(this.followingMob) > (double) (this.stopDistance * this.stopDistance);
    }

    @Override
    public void method_6269() {
        // Minecraft's goal also zeroes the water pathfinding malus here and restores it in stop;
        // this stub leaves path costs unchanged.
        this.timeToRecalcPath = 0;
    }

    @Override
    public void method_6270() {
        this.followingMob = null;
        this.mob.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        if (this.followingMob == null) {
            return;
        }
        this.mob.method_5988().method_6226(this.followingMob, 10.0F, this.mob.method_5978());
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = this.method_38847(10);
            if (this.mob.method_5858(this.followingMob) > (double) (this.stopDistance * this.stopDistance)) {
                this.mob.method_5942().method_6335(this.followingMob, this.speedModifier);
            } else {
                this.mob.method_5942().method_6340();
            }
        }
    }
}
