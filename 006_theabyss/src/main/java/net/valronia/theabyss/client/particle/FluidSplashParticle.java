/*
 * Short motionless splash: the constructor lifts the particle by its own size and zeroes velocity,
 * and each tick steps through three sprites at fixed ages set by FRAME_END until the eighth tick
 * ends it.
 */
package net.valronia.theabyss.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_707;

public class FluidSplashParticle extends class_4003 {

    /**
     * Age at which each frame ends; the last entry also serves as the lifetime.
     */
    private static final int[] FRAME_END = {3, 6, 8};

    private final class_4002 sprites;

    public static class_707<class_2400> provider(class_4002 sprites) {
        return (type, level, x, y, z, vx, vy, vz) -> new FluidSplashParticle(level, x, y, z, sprites);
    }

    protected FluidSplashParticle(class_638 level, double x, double y, double z, class_4002 sprites) {
        super(level, x, y, z);
        this.method_18141(sprites.method_18138(0, 1));
        this.sprites = sprites;

        this.field_17867 = 0.12f + this.field_3840.method_43057() * 0.06f;

        // Raises the spawn point by the particle size, then copies the new position into
        // field_3858, field_3838 and field_3856 so the first tick does not start from the unraised
        // point.
        this.method_3063(x, y + this.field_17867, z);

        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;
        this.field_3852 = 0.0d;
        this.field_3869 = 0.0d;
        this.field_3850 = 0.0d;
        this.field_3844 = 0.0f;
        this.field_3862 = false;
        this.field_3847 = FRAME_END[FRAME_END.length - 1];

        this.method_18141(sprites.method_18138(0, FRAME_END.length - 1));
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17828;
    }

    @Override
    public int method_3068(float partialTick) {
        int light = super.method_3068(partialTick);
        // Keeps bits 16–23 of the parent value and replaces the low bits with 240.
        return (light & 16711680) | 240;
    }

    @Override
    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
            return;
        }

        // Counts the FRAME_END entries, excluding the last, that the age has reached: ages 1–2
        // give frame 0, 3–5 frame 1 and 6–8 frame 2.
        int frame = 0;
        while (frame < FRAME_END.length - 1 && this.field_3866 >= FRAME_END[frame]) {
            frame++;
        }
        this.method_18141(this.sprites.method_18138(frame, FRAME_END.length - 1));
    }
}
