// Stand-in for Minecraft's GoalSelector (class_1355): only what this mod calls.
package net.minecraft;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Runs a mob's goals by priority (lower runs first). A goal starts when it can be used and every
 * flag it needs is free or held by an interruptable goal of a higher priority number; running
 * goals stop when they can no longer continue or one of their flags is disabled.
 */
public class class_1355 {
    private final Set<class_4135> availableGoals = new LinkedHashSet<>();
    private final Map<class_1352.class_4134, class_4135> lockedFlags = new EnumMap<>(class_1352.class_4134.class);
    private final EnumSet<class_1352.class_4134> disabledFlags = EnumSet.noneOf(class_1352.class_4134.class);

    /** addGoal */
    public void method_6277(int priority, class_1352 goal) {
        this.availableGoals.add(new class_4135(priority, goal));
    }

    /** removeGoal */
    public void method_6280(class_1352 goal) {
        for (class_4135 wrapped : this.availableGoals) {
            if (wrapped.method_19058() == goal && wrapped.method_19056()) {
                wrapped.method_6270();
            }
        }
        this.availableGoals.removeIf(wrapped -> wrapped.method_19058() == goal);
    }

    /** getAvailableGoals */
    public Set<class_4135> method_35294() {
        return this.availableGoals;
    }

    /** getRunningGoals */
    public Stream<class_4135> method_35115() {
        return this.availableGoals.stream().filter(class_4135::method_19056);
    }

    /** enableControl(flag): goals using the flag may run again (the mod re-enables with this one). */
    public void method_6273(class_1352.class_4134 flag) {
        this.disabledFlags.remove(flag);
    }

    /** disableControl(flag): goals using the flag stop and do not start (the mod disables with this one). */
    public void method_6274(class_1352.class_4134 flag) {
        this.disabledFlags.add(flag);
    }

    /** setControlEnabled(flag, enabled) */
    public void method_6276(class_1352.class_4134 flag, boolean enabled) {
        if (enabled) {
            this.method_6273(flag);
        } else {
            this.method_6274(flag);
        }
    }

    private boolean usesDisabledFlag(class_4135 goal) {
        for (class_1352.class_4134 flag : goal.method_6271()) {
            if (this.disabledFlags.contains(flag)) {
                return true;
            }
        }
        return false;
    }

    private boolean flagsFreeFor(class_4135 goal) {
        for (class_1352.class_4134 flag : goal.method_6271()) {
            class_4135 holder = this.lockedFlags.get(flag);
            if (holder != null && !holder.method_19055(goal)) {
                return false;
            }
        }
        return true;
    }

    /** tick: stops goals that must stop, starts goals that may start, then ticks the running ones. */
    public void method_6275() {
        for (class_4135 goal : this.availableGoals) {
            if (goal.method_19056() && (this.usesDisabledFlag(goal) || !goal.method_6266())) {
                goal.method_6270();
            }
        }
        this.lockedFlags.entrySet().removeIf(entry -> !entry.getValue().method_19056());
        for (class_4135 goal : this.availableGoals) {
            if (!goal.method_19056() && !this.usesDisabledFlag(goal) && this.flagsFreeFor(goal) && goal.method_6264()) {
                for (class_1352.class_4134 flag : goal.method_6271()) {
                    class_4135 holder = this.lockedFlags.get(flag);
                    if (holder != null) {
                        holder.method_6270();
                    }
                    this.lockedFlags.put(flag, goal);
                }
                goal.method_6269();
            }
        }
        this.tickRunningGoals(true);
    }

    /** Ticks the running goals; between full ticks only those that need every tick. */
    public void tickRunningGoals(boolean tickAll) {
        for (class_4135 goal : this.availableGoals) {
            if (goal.method_19056() && (tickAll || goal.method_38846())) {
                goal.method_6268();
            }
        }
    }
}
