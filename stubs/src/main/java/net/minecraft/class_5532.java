// Stand-in for Minecraft's DefaultRandomPos (class_5532): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** Random ground positions around a mob (the stand-in does not check pathability). */
public final class class_5532 {
    private class_5532() {
    }

    /** getPos */
    public static @Nullable class_243 method_31510(class_1314 mob, int radius, int yRange) {
        class_5819 random = mob.method_59922();
        double x = mob.method_23317() + random.method_43048(2 * radius + 1) - radius;
        double y = mob.method_23318() + random.method_43048(2 * yRange + 1) - yRange;
        double z = mob.method_23321() + random.method_43048(2 * radius + 1) - radius;
        return new class_243(Math.floor(x) + 0.5, Math.floor(y), Math.floor(z) + 0.5);
    }

    /** getPosAway: a spot up to radius blocks on the far side from the given position. */
    public static @Nullable class_243 method_31511(class_1314 mob, int radius, int yRange, class_243 avoid) {
        class_243 away = mob.method_19538().method_1020(avoid);
        if (away.method_1027() < 1.0E-6) {
            return method_31510(mob, radius, yRange);
        }
        class_243 dir = away.method_1029();
        class_5819 random = mob.method_59922();
        double distance = radius * (0.5 + 0.5 * random.method_43058());
        double y = mob.method_23318() + random.method_43048(2 * yRange + 1) - yRange;
        return new class_243(mob.method_23317() + dir.field_1352 * distance, Math.floor(y), mob.method_23321() + dir.field_1350 * distance);
    }

    /** getPosTowards */
    public static @Nullable class_243 method_31512(class_1314 mob, int radius, int yRange, class_243 towards, double maxAngle) {
        class_243 dir = towards.method_1020(mob.method_19538());
        if (dir.method_1027() < 1.0E-6) {
            return method_31510(mob, radius, yRange);
        }
        dir = dir.method_1029();
        // The maxAngle and yRange arguments are ignored, and the point keeps the mob's own height
        // and never comes back null, while Minecraft picks a random spot within that angle and
        // height range and can return null.
        double distance = Math.min(radius, Math.sqrt(towards.method_1025(mob.method_19538())));
        return new class_243(mob.method_23317() + dir.field_1352 * distance, mob.method_23318(), mob.method_23321() + dir.field_1350 * distance);
    }
}
