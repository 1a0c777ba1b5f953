// Stand-in for Minecraft's PathFinder (class_13): only what this mod calls.
package net.minecraft;

import java.util.Set;
import org.jspecify.annotations.Nullable;

/** Plans a path: the stand-in walks a straight line toward the nearest target within range. */
public class class_13 {
    private final int maxVisitedNodes;

    public class_13(int maxVisitedNodes) {
        this.maxVisitedNodes = maxVisitedNodes;
    }

    public int maxVisitedNodes() {
        return this.maxVisitedNodes;
    }

    /** findPath */
    public @Nullable class_11 method_52(class_1308 mob, Set<class_2338> targets, float maxRange, int reachRange) {
        class_2338 best = null;
        double bestDistance = Double.MAX_VALUE;
        for (class_2338 target : targets) {
            double d = mob.method_19538().method_1022(class_243.method_24953(target));
            if (d < bestDistance) {
                bestDistance = d;
                best = target;
            }
        }
        if (best == null) {
            return null;
        }
        boolean reaches = bestDistance <= maxRange + reachRange + 1;
        return new class_11(best, reaches);
    }
}
