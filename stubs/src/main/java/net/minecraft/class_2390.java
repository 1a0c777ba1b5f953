// Stand-in for Minecraft's DustParticleOptions (class_2390): only what this mod calls.
package net.minecraft;

import org.joml.Vector3f;

/** A coloured dust particle of a given scale. */
public class class_2390 implements class_2394 {
    private final Vector3f color;
    private final float scale;

    public class_2390(Vector3f color, float scale) {
        this.color = color;
        this.scale = scale;
    }

    @Override
    public class_2396<?> method_10295() {
        return class_2398.field_11212;
    }

    /** getColor */
    public Vector3f method_33284() {
        return this.color;
    }

    /** getScale */
    public float method_33283() {
        return this.scale;
    }
}
