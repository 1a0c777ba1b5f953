// Stand-in for Minecraft's class_1924: only what this mod calls.
package net.minecraft;

public interface class_1924 {
    /** getEntitiesOfClass(type, box, predicate) */
    <T extends class_1297> java.util.List<T> method_8390(Class<T> type, class_238 box, java.util.function.Predicate<? super T> predicate);
    /** getEntitiesOfClass(type, box) */
    <T extends class_1297> java.util.List<T> method_18467(Class<T> type, class_238 box);
    /** players */
    java.util.List<? extends class_1657> method_18456();
    /** getNearestPlayer(x, y, z, maxDistance, predicate): negative distance means any distance. */
    default class_1657 method_8604(double x, double y, double z, double maxDistance, java.util.function.Predicate<class_1297> predicate) {
        class_1657 best = null;
        double bestDistance = Double.MAX_VALUE;
        for (class_1657 player : method_18456()) {
            if (predicate != null && !predicate.test(player)) continue;
            double d = player.method_5649(x, y, z);
            if ((maxDistance < 0.0 || d < maxDistance * maxDistance) && d < bestDistance) {
                bestDistance = d;
                best = player;
            }
        }
        return best;
    }
}
