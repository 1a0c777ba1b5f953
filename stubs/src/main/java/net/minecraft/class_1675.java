// Stand-in for Minecraft's ProjectileUtil (class_1675): only what this mod calls.
package net.minecraft;

import java.util.function.Predicate;
import org.jspecify.annotations.Nullable;

/** Ray-casts against entities, and builds mob arrows. */
public final class class_1675 {
    private class_1675() {
    }

    /** getEntityHitResult(shooter, from, to, box, filter, maxDistanceSqr): the nearest entity box the segment crosses. */
    public static @Nullable class_3966 method_18075(class_1297 shooter, class_243 from, class_243 to, class_238 box, Predicate<class_1297> filter, double maxDistanceSqr) {
        class_1297 best = null;
        class_243 bestAt = null;
        double bestDistance = maxDistanceSqr;
        for (class_1297 e : shooter.method_37908().method_8333(shooter, box, filter)) {
            class_238 hitbox = e.method_5829();
            java.util.Optional<class_243> clip = hitbox.method_992(from, to);
            if (hitbox.method_1006(from)) {
                if (bestDistance >= 0.0) {
                    best = e;
                    bestAt = clip.orElse(from);
                    bestDistance = 0.0;
                }
            } else if (clip.isPresent()) {
                double d = from.method_1025(clip.get());
                if (d < bestDistance || bestDistance == 0.0 && best == null) {
                    best = e;
                    bestAt = clip.get();
                    bestDistance = d;
                }
            }
        }
        return best == null ? null : new class_3966(best, bestAt);
    }

    /** getEntityHitResult(level, projectile, from, to, box, filter): as above, along a projectile's path. */
    public static @Nullable class_3966 method_18077(class_1937 level, class_1297 projectile, class_243 from, class_243 to, class_238 box, Predicate<class_1297> filter) {
        return method_18075(projectile, from, to, box, filter, Double.MAX_VALUE);
    }

    /** getMobArrow: an arrow shot by the mob, owned by it. */
    public static class_1665 method_18813(class_1309 shooter, class_1799 arrowStack, float velocity, @Nullable class_1799 weapon) {
        class_1665 arrow = new class_1667(shooter.method_37908(), shooter, arrowStack.method_7972(), weapon);
        arrow.method_7438(arrow.method_7448() * velocity);
        return arrow;
    }
}
