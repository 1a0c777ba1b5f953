/*
 * Glowing particle configured by GlowParticleOptions: lifetime, gravity, drag, size, colour and a
 * bit set of flags. Each tick applies gravity, moves, damps velocity by drag, then recomputes size
 * and alpha from the fraction of life used. Flag 1 shrinks it, 8 grows it, 4 fades it in and 2
 * makes it flicker, and set flags combine by multiplying their factors.
 */
package net.valronia.theabyss.client.particle;

import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.ring.fx.GlowParticleOptions;

public class GlowParticle extends class_4003 {

    private final float startSize;
    /**
     * Bit set from the options, read again every tick.
     */
    private final int flags;
    private final float drag;

    protected GlowParticle(class_638 level, double x, double y, double z, double vx, double vy, double vz,
                           GlowParticleOptions options, class_4002 sprites) {
        super(level, x, y, z);
        this.method_18141(sprites.method_18138(0, 1));
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;
        // Jitters the lifetime around options.lifetime(): with 20 it is 20 plus a random offset
        // under 4, minus 2. The outer max keeps it at least 1, and the inner max keeps the random
        // bound positive for lifetimes under 5.
        this.field_3847 = Math.max(1, options.lifetime()
                + this.field_3840.method_43048(Math.max(1, options.lifetime() / 5)) - options.lifetime() / 10);
        this.field_3844 = options.gravity();
        this.drag = options.drag();
        this.flags = options.flags();
        this.field_3862 = false;

        // Scales the requested size by a random factor of 0.85 plus up to 0.3.
        this.startSize = options.size() * (0.85f + this.field_3840.method_43057() * 0.3f);
        this.field_17867 = this.startSize;
        int c = options.color();

        this.method_3084(ARGB.red(c) / 255.0f, ARGB.green(c) / 255.0f, ARGB.blue(c) / 255.0f);
        // flag 4: fade in from transparent
        this.field_3841 = (this.flags & 4) != 0 ? 0.0f : 0.95f;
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
        this.field_3869 -= this.field_3844;
        this.method_3069(this.field_3852, this.field_3869, this.field_3850);
        // Drag multiplies velocity after each move, so 1 keeps the speed and 0 stops the particle
        // after a single move.
        this.field_3852 *= this.drag;
        this.field_3869 *= this.drag;
        this.field_3850 *= this.drag;

        float t = this.field_3866 / (float) this.field_3847;
        float life = 1.0f - t;
        float size = 1.0f;
        // flag 1: shrink over lifetime
        if ((this.flags & 1) != 0) {
            // The size factor ends at 35% of startSize.
            size *= 0.35f + 0.65f * life;
        }
        // flag 8: grow over lifetime
        if ((this.flags & 8) != 0) {
            // The size factor ends at 2.4 times startSize; with flag 1 also set, the final factor
            // is 0.35 × 2.4 = 0.84.
            size *= 1.0f + 1.4f * t;
        }
        this.field_17867 = this.startSize * size;

        // Ease-out fade: 0.95 at birth, about 0.71 at half life and 0 at death.
        float alpha = 0.95f * life * (2.0f - life);
        if ((this.flags & 4) != 0) {
            // Ramps up over the first fifth of life, for example 0.5 at t = 0.1.
            alpha *= Math.min(1.0f, t * 5.0f);
        }
        // flag 2: random flicker
        if ((this.flags & 2) != 0) {
            // A fresh random draw each tick, so alpha jumps between 45% and 100% of its computed
            // value.
            alpha *= 0.45f + 0.55f * this.field_3840.method_43057();
        }
        this.field_3841 = alpha;
    }

    @Override
    public int method_3068(float partialTick) {
        return 0xf000f0;
    }

    @Override
    public class_3999 method_18122() {
        return NightbladeTrailParticle.GLOW_TYPE;
    }

    public static Provider provider(class_4002 sprites) {
        return new Provider(sprites);
    }

    public static class Provider implements class_707<GlowParticleOptions> {
        private final class_4002 sprites;

        public Provider(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(GlowParticleOptions options, class_638 level,
                                   double x, double y, double z, double vx, double vy, double vz) {
            return new GlowParticle(level, x, y, z, vx, vy, vz, options, this.sprites);
        }
    }
}
