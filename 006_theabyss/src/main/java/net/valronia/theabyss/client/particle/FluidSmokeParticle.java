/*
 * Smoke built on class_4794 whose colour is fixed at creation as a random blend between a dark and
 * a light packed RGB colour; the provider binds the sprite set and both colours.
 */
package net.valronia.theabyss.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_4794;
import net.minecraft.class_638;
import net.minecraft.class_707;

public class FluidSmokeParticle extends class_4794 {

    public static class_707<class_2400> provider(class_4002 sprites, int dark, int light) {
        return (type, level, x, y, z, vx, vy, vz) -> new FluidSmokeParticle(level, x, y, z, vx, vy, vz,
                sprites, dark, light);
    }

    protected FluidSmokeParticle(class_638 level, double x, double y, double z, double xa, double ya, double za,
                                 class_4002 sprites, int dark, int light) {
        super(level, x, y, z, 0.1F, 0.1F, 0.1F, xa, ya, za, 1.0F, sprites, 0.0F, 8, -0.1F, true);
        // One random t serves all three channels, so the colour lies between the two inputs
        // instead of mixing channels independently.
        float t = this.field_3840.method_43057();
        this.method_3084(mix(dark >> 16, light >> 16, t), mix(dark >> 8, light >> 8, t), mix(dark, light, t));
    }

    private static float mix(int a, int b, float t) {
        float from = (a & 0xFF) / 255.0f;
        float to = (b & 0xFF) / 255.0f;
        return from + (to - from) * t;
    }
}
