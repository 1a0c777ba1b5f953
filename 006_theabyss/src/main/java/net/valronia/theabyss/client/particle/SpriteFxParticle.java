/*
 * A configurable sprite particle whose colour, size, lifetime, gravity, drag and behaviour bits
 * all come from the FxOptions it is spawned with. When the provider is made through looping, it
 * calls startLoop straight after the constructor, overwriting the constructor's sprite and alpha.
 * Each tick applies gravity, then moves, bounces and drags the particle, picks a sprite and
 * recomputes size, colour and alpha from progress through life. Rendering, UV mirroring, light and
 * render type all branch on the same flag bits and on loopFrames.
 */
package net.valronia.theabyss.client.particle;

import net.minecraft.class_238;
import net.minecraft.class_3532;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.ring.fx.FxOptions;

import org.joml.Quaternionf;

/**
 * A generic sprite particle configured by {@link FxOptions}: colour, size,
 * lifetime, gravity, drag and a set of behaviour flags.
 *
 * <p>Flag bits: 0x01 animate over life, 0x02 random sprite every other tick,
 * 0x04 shrink, 0x08 grow, 0x10 start white and ease into the colour,
 * 0x20 collide and bounce, 0x40 drawn flat, 0x80 world-lit and dimmer.
 * Bits 0x40 and 0x80 also make the particle fade out and render translucent.
 *
 * <p>A looping particle cycles through a fixed number of frames from a random
 * phase for its whole life.
 */
public class SpriteFxParticle extends class_4003 {
    private final class_4002 sprites;
    private final int flags;
    private final float drag;
    private final float startSize;
    private final float red;
    private final float green;
    private final float blue;
    /** Picked once per particle so the mirroring stays stable. */
    private final boolean mirrored;

    /**
     * Factor for the upward speed after a bounce; it is multiplied by 0.7 each time: 0.6, 0.42,
     * 0.294.
     */
    private float bounciness = 0.6F;

    /** 0 = no loop; otherwise the number of frames cycled through. */
    private int loopFrames;
    private int loopTicks = 1;
    private int loopPhase;

    protected SpriteFxParticle(class_638 level, double x, double y, double z, double vx, double vy, double vz,
            FxOptions options, class_4002 sprites) {
        super(level, x, y, z);
        this.method_18141(sprites.method_18138(0, 1));
        this.sprites = sprites;
        this.flags = options.flags();
        this.drag = options.drag();
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;
        this.field_3844 = options.gravity();
        this.field_3862 = (flags & 0x20) != 0; // bouncing needs collision

        // Jitter the lifetime a little around the requested one.
        int life = options.lifetime();
        // A requested life of 40 gives a random bound of 11 and a shift of -5, so 35 plus the
        // offset. The outer max keeps at least one tick, and the inner one keeps the bound
        // positive.
        this.field_3847 = Math.max(1, life + this.field_3840.method_43048(Math.max(1, life / 4 + 1)) - life / 8);
        // Each particle gets its own random scale, kept as the base for shrinking and growing.
        this.startSize = options.size() * (0.85F + this.field_3840.method_43057() * 0.30F);
        this.field_17867 = this.startSize;

        int c = options.color();
        this.red = ARGB.red(c) / 255F;
        this.green = ARGB.green(c) / 255F;
        this.blue = ARGB.blue(c) / 255F;
        this.mirrored = this.field_3840.method_43056();
        this.field_3839 = (flags & 0x40) != 0 ? 0F : 0F;

        // Without animation flags pick a random sprite, otherwise start the animation.
        if ((flags & 3) == 0) {
            this.method_18141(sprites.method_18139(this.field_3840));
        } else {
            // Flag 0x01 repeats this call every tick, while flag 0x02 alone makes the tick pick a
            // fresh random sprite on even ages.
            this.method_18142(sprites);
        }
        this.applyColour(0F);
        this.field_3841 = 1F;
    }

    /** Makes the particle cycle through the sprite set from a random phase for its whole life. */
    private void startLoop(int frames, int ticks, boolean freeRoll) {
        this.loopFrames = frames;
        this.loopTicks = ticks;
        // The random phase offsets the frame index, so particles spawned together are not in step.
        this.loopPhase = this.field_3840.method_43048(frames);
        if (freeRoll) {
            // A random roll, fixed for the whole life.
            this.field_3839 = this.field_3840.method_43057() * (float) (Math.PI * 2);
            // Matching the previous roll to the current one means the roll does not interpolate
            // between ticks.
            this.field_3857 = this.field_3839;
        }
        this.method_18141(sprites.method_18138(loopPhase, frames - 1));
        this.field_3841 = 0F; // faded UP by the tick
    }

    /** The fixed colour, or with flag 0x10 white easing into it over the first third of life. */
    private void applyColour(float progress) {
        if ((flags & 0x10) != 0) {
            // At progress 1/6 warm is 0.5, halfway from white to the colour; from one third of
            // life on, the colour is exact.
            float warm = class_3532.method_15363(progress * 3F, 0F, 1F);
            this.method_3084(
                    class_3532.method_16439(warm, 1F, red),
                    class_3532.method_16439(warm, 1F, green),
                    class_3532.method_16439(warm, 1F, blue));
        } else {
            this.method_3084(red, green, blue);
        }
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

        // Gravity is taken off before the move, so it already affects the first step.
        this.field_3869 -= this.field_3844;
        this.method_3069(this.field_3852, this.field_3869, this.field_3850);
        // On landing, bounce up with less energy each time and lose horizontal speed.
        if ((flags & 0x20) != 0 && this.field_3845) {
            // Landing at -0.3 with bounciness 0.6 gives 0.3 * 0.6 + 0.02 = 0.2 upward; the 0.02
            // keeps a small hop as bounciness decays.
            this.field_3869 = Math.abs(this.field_3869) * bounciness + 0.02;
            bounciness *= 0.7F;
            this.field_3852 *= 0.7;
            this.field_3850 *= 0.7;
        }
        // Drag applies to all three axes after any bounce; a drag of 1 leaves the speed unchanged.
        this.field_3852 *= drag;
        this.field_3869 *= drag;
        this.field_3850 *= drag;

        float progress = (float) this.field_3866 / this.field_3847;
        if (loopFrames > 0) {
            this.field_3857 = this.field_3839; // freeze the roll between ticks
            // With 8 frames, 2 ticks per frame, phase 5 and age 7, this gives (3 + 5) % 8 = frame
            // 0.
            this.method_18141(
                    sprites.method_18138((this.field_3866 / loopTicks + loopPhase) % loopFrames, loopFrames - 1));
            // Fade in over two ticks and out over the last 35% of life.
            this.field_3841 = Math.min(1F, this.field_3866 / 2F) * class_3532.method_15363((1F - progress) / 0.35F, 0F, 1F);
        } else if ((flags & 1) != 0) {
            this.method_18142(sprites);
        } else if ((flags & 2) != 0 && this.field_3866 % 2 == 0) {
            this.method_18141(sprites.method_18139(field_3840));
        }

        float size = 1F;
        // Both bits may be set, and their factors multiply; shrinking alone at progress 0.5 gives
        // 0.75.
        if ((flags & 4) != 0) size *= 1F - progress * progress;
        if ((flags & 8) != 0) {
            // At progress 0.5 the eased growth gives 0.75, while the linear growth reaches 2.2
            // times the start size at the end of life.
            size *= (flags & 0x40) != 0
                    ? 1F - (1F - progress) * (1F - progress)   // eased growth when flat
                    : 1F + 1.2F * progress;                    // linear growth otherwise
        }
        // The floor keeps the size at least 2% of the start.
        this.field_17867 = startSize * Math.max(size, 0.02F);

        this.applyColour(progress);

        // Runs after the loop fade and replaces it. Alpha is full until progress of about 0.23,
        // then falls linearly to zero; 0x80 caps it at 0.6.
        if ((flags & 0xc0) != 0) {
            this.field_3841 = class_3532.method_15363((1F - progress) * 1.3F, 0F, 1F)
                    * ((flags & 0x80) != 0 ? 0.6F : 1F);
        }
    }

    @Override
    public void method_3074(class_4588 builder, class_4184 renderInfo, float partialTicks) {
        // Flat particles are drawn facing up and facing down instead of billboarded.
        if ((flags & 0x40) == 0) {
            super.method_3074(builder, renderInfo, partialTicks);
            return;
        }
        // The same quad is drawn twice with opposite quarter turns about X, once facing up and
        // once down.
        this.method_60373(builder, renderInfo, new Quaternionf().rotationX(-(float) Math.PI / 2F), partialTicks);
        this.method_60373(builder, renderInfo, new Quaternionf().rotationX((float) Math.PI / 2F), partialTicks);
    }

    @Override
    protected float method_18133() {
        // For mirrored particles that are not flat, the two U bounds swap, which flips the sprite
        // horizontally.
        return mirrored && (flags & 0x40) == 0 ? super.method_18134() : super.method_18133();
    }

    @Override
    protected float method_18134() {
        return mirrored && (flags & 0x40) == 0 ? super.method_18133() : super.method_18134();
    }

    @Override
    public int method_3068(float partialTick) {
        // Only 0x80 uses the superclass light value; every other particle gets the constant.
        return (flags & 0x80) != 0 ? super.method_3068(partialTick) : 0xF000F0;
    }

    public class_238 cullBox() {
        // A cube with a half-edge equal to the current size, at least 0.25, around the tick
        // position without interpolation.
        double r = Math.max(this.field_17867, 0.25F);
        return new class_238(this.field_3874 - r, this.field_3854 - r, this.field_3871 - r,
                this.field_3874 + r, this.field_3854 + r, this.field_3871 + r);
    }

    public class_238 getRenderBoundingBox(float partialTicks) {
        return cullBox();
    }

    @Override
    public class_3999 method_18122() {
        // Looping particles also take the second type, since their alpha fades.
        return loopFrames <= 0 && (flags & 0xc0) == 0 ? class_3999.field_17828 : class_3999.field_17829;
    }

    public static Provider provider(class_4002 sprites) {
        return new Provider(sprites);
    }

    /**
     * frames above 0 makes the provider call startLoop, and ticks sets how many ticks each frame
     * lasts.
     */
    public static Provider looping(class_4002 sprites, int frames, int ticks, boolean freeRoll) {
        return new Provider(sprites, frames, ticks, freeRoll);
    }

    public static class Provider implements class_707<FxOptions> {
        private final class_4002 sprites;
        private final int frames;
        private final int ticks;
        private final boolean freeRoll;

        public Provider(class_4002 sprites) { this(sprites, 0, 1, false); }

        Provider(class_4002 sprites, int frames, int ticks, boolean freeRoll) {
            this.sprites = sprites;
            this.frames = frames;
            this.ticks = ticks;
            this.freeRoll = freeRoll;
        }

        @Override
        public class_703 method_3090(FxOptions options, class_638 world, double x, double y, double z,
                double vx, double vy, double vz) {
            SpriteFxParticle particle = new SpriteFxParticle(world, x, y, z, vx, vy, vz, options, this.sprites);
            // Must follow the constructor, because startLoop overwrites the sprite and alpha that
            // the constructor set.
            if (frames > 0) particle.startLoop(frames, ticks, freeRoll);
            return particle;
        }
    }
}
