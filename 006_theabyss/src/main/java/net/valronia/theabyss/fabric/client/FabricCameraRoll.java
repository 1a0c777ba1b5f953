/*
 * Holds one camera roll value in a static field shared by all cameras, because get and set never
 * read their camera argument.
 */
package net.valronia.theabyss.fabric.client;

import net.minecraft.class_4184;

/** Backing store for the camera roll. */
public final class FabricCameraRoll {
    private static float roll;

    private FabricCameraRoll() {
    }

    public static float get(class_4184 camera) {
        return roll;
    }

    public static void set(class_4184 camera, float value) {
        roll = value;
    }
}
