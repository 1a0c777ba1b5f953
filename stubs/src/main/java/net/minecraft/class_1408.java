// Stand-in for Minecraft's PathNavigation (class_1408): only what this mod calls.
package net.minecraft;

import java.util.Set;
import org.jspecify.annotations.Nullable;

/**
 * Moves a mob along a path through its move control. The stand-in's paths are straight legs
 * to the target; navigation is done once the mob is within half a block (horizontally) of it.
 */
public abstract class class_1408 {
    /** mob */
    protected final class_1308 field_6684;
    /** level */
    protected final class_1937 field_6677;
    protected @Nullable class_11 path;
    protected double speedModifier;
    private final class_13 pathFinder;
    private boolean canOpenDoors;
    private boolean canFloat;
    private @Nullable class_1297 followed;

    public class_1408(class_1308 mob, class_1937 level) {
        this.field_6684 = mob;
        this.field_6677 = level;
        this.pathFinder = this.method_6336(768);
    }

    /** createPathFinder */
    protected class_13 method_6336(int maxVisitedNodes) {
        return new class_13(maxVisitedNodes);
    }

    /** setCanOpenDoors */
    public void method_6332(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    /** setCanFloat */
    public void method_6354(boolean canFloat) {
        this.canFloat = canFloat;
    }

    /** canFloat */
    public boolean method_6350() {
        return this.canFloat;
    }

    /** isStableDestination */
    public boolean method_6333(class_2338 pos) {
        return !this.field_6677.method_8320(pos.method_10074()).method_26215();
    }

    /** createPath(Set, regionOffset, offsetUpward, accuracy) */
    protected @Nullable class_11 method_35142(Set<class_2338> targets, int regionOffset, boolean offsetUpward, int accuracy) {
        return this.method_18416(targets, regionOffset, offsetUpward, accuracy, (float) this.field_6684.method_45325(class_5134.field_23717));
    }

    /** createPath(Set, regionOffset, offsetUpward, accuracy, followRange) */
    protected @Nullable class_11 method_18416(Set<class_2338> targets, int regionOffset, boolean offsetUpward, int accuracy, float followRange) {
        if (targets.isEmpty()) {
            return null;
        }
        Set<class_2338> goals = offsetUpward ? Set.of(targets.iterator().next().method_10084()) : targets;
        return this.pathFinder.method_52(this.field_6684, goals, followRange, accuracy);
    }

    /** createPath(BlockPos, accuracy) */
    public @Nullable class_11 method_6348(class_2338 pos, int accuracy) {
        return this.method_35142(Set.of(pos), 8, false, accuracy);
    }

    /** createPath(x, y, z, accuracy) */
    public @Nullable class_11 method_6352(double x, double y, double z, int accuracy) {
        return this.method_6348(class_2338.method_49637(x, y, z), accuracy);
    }

    /** createPath(Entity, accuracy) */
    public @Nullable class_11 method_6349(class_1297 entity, int accuracy) {
        return this.method_35142(Set.of(entity.method_24515()), 16, true, accuracy);
    }

    /** moveTo(x, y, z, speed) */
    public boolean method_6337(double x, double y, double z, double speed) {
        this.followed = null;
        return this.method_6334(this.method_6352(x, y, z, 1), speed);
    }

    /** moveTo(Entity, speed): the path follows the entity as it moves. */
    public boolean method_6335(class_1297 entity, double speed) {
        boolean started = this.method_6334(this.method_6349(entity, 1), speed);
        this.followed = started ? entity : null;
        return started;
    }

    /** moveTo(Path, speed) */
    public boolean method_6334(@Nullable class_11 path, double speed) {
        if (path == null) {
            this.path = null;
            return false;
        }
        this.path = path;
        this.speedModifier = speed;
        return true;
    }

    /** setSpeedModifier */
    public void method_6344(double speed) {
        this.speedModifier = speed;
    }

    /** getPath */
    public @Nullable class_11 method_6345() {
        return this.path;
    }

    /** getTargetPos */
    public @Nullable class_2338 method_6355() {
        return this.path == null ? null : this.path.method_48();
    }

    /** isDone */
    public boolean method_6357() {
        return this.path == null || this.path.method_46();
    }

    /** isInProgress */
    public boolean method_23966() {
        return !this.method_6357();
    }

    /** isStuck */
    public boolean method_31267() {
        return false;
    }

    /** stop */
    public void method_6340() {
        this.path = null;
        this.followed = null;
    }

    /** tick: steers the move control to the path's end, or marks the path done on arrival. */
    public void method_6360() {
        if (this.method_6357()) {
            return;
        }
        class_243 goal = this.followed != null ? this.followed.method_19538() : class_243.method_24955(this.path.method_48());
        double dx = goal.field_1352 - this.field_6684.method_23317();
        double dz = goal.field_1350 - this.field_6684.method_23321();
        double reach = Math.max(0.5, this.field_6684.method_17681() / 2.0);
        if (this.followed != null) {
            reach += this.followed.method_17681() / 2.0;
        }
        if (dx * dx + dz * dz < reach * reach && Math.abs(goal.field_1351 - this.field_6684.method_23318()) < 1.5) {
            this.path.markDone();
            return;
        }
        this.field_6684.method_5962().method_6239(goal.field_1352, goal.field_1351, goal.field_1350, this.speedModifier);
    }
}
