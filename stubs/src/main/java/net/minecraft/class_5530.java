// Stand-in for Minecraft's AirAndWaterRandomPos (class_5530): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** Random positions for mobs that move through air and water. */
public final class class_5530 {
    private class_5530() {
    }

    /** getPos(mob, maxDistance, yRange, y, dirX, dirZ, maxAngle) */
    public static @Nullable class_243 method_31504(class_1314 mob, int maxDistance, int yRange, int y, double dirX, double dirZ, double maxAngle) {
        class_5819 random = mob.method_59922();
        double base = Math.atan2(dirZ, dirX);
        double angle = base + (random.method_43058() * 2.0 - 1.0) * maxAngle;
        double distance = Math.sqrt(random.method_43058()) * maxDistance;
        double x = mob.method_23317() + Math.cos(angle) * distance;
        double z = mob.method_23321() + Math.sin(angle) * distance;
        double dy = y + random.method_43048(2 * yRange + 1) - yRange;
        return new class_243(x, mob.method_23318() + dy, z);
    }
}
