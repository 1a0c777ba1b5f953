// Stand-in for Minecraft's HoverRandomPos (class_5533): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** Random positions for hovering flyers, biased along a direction. */
public final class class_5533 {
    private class_5533() {
    }

    /** getPos(mob, radius, yRange, dirX, dirZ, maxAngle, maxAbove, minAbove) */
    public static @Nullable class_243 method_31524(class_1314 mob, int radius, int yRange, double dirX, double dirZ, float maxAngle, int maxAbove, int minAbove) {
        class_5819 random = mob.method_59922();
        double base = Math.atan2(dirZ, dirX);
        double angle = base + (random.method_43058() * 2.0 - 1.0) * maxAngle;
        double distance = Math.sqrt(random.method_43058()) * radius;
        double x = mob.method_23317() + Math.cos(angle) * distance;
        double z = mob.method_23321() + Math.sin(angle) * distance;
        int span = Math.max(1, maxAbove - minAbove + 1);
        double y = mob.method_23318() + minAbove + random.method_43048(span);
        y = Math.min(y, mob.method_23318() + yRange);
        return new class_243(x, y, z);
    }
}
