/*
 * Three-stage drip of a fluid: a hanging drop that cools from the hot colour toward the cool
 * colour, then a falling drop, then a short landing particle. A stage ends by spawning the next
 * particle type through method_8406. The hang stage does this when its 40 ticks run out and passes
 * its current velocity on. The fall stage does it when field_3845 is set after a move, and passes
 * zero velocity. Any stage is also removed once it is below the surface of a block holding the
 * same fluid.
 */
package net.valronia.theabyss.client.particle;

import java.util.function.Supplier;

import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2400;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

import org.jspecify.annotations.Nullable;

public class FluidDripParticle extends class_4003 {

    /**
     * Chosen per provider; it fixes lifetime, the per-tick fall amount, the starting tint and
     * which end-of-stage rules apply.
     */
    public enum Stage {
        HANG,
        FALL,
        LAND
    }

    private static final int HANG_TICKS = 40;

    // Value of the hang curve once the hang time has run out
    private static final float COOL_END = 0.2857143F;

    private final Stage stage;

    private final class_3611 fluid;

    /**
     * Particle type spawned when this stage ends; null ends the chain.
     */
    private final @Nullable class_2394 next;

    /**
     * Packed RGB colours, with red in bits 16–23, green in 8–15 and blue in 0–7, blended by
     * tint().
     */
    private final int hot;
    private final int cool;

    /**
     * The suppliers are resolved each time a particle is created, not when the provider is built;
     * a null next supplier gives a null next.
     */
    public static class_707<class_2400> provider(class_4002 sprites, Stage stage,
                                                 Supplier<? extends class_3611> fluid,
                                                 @Nullable Supplier<? extends class_2394> next,
                                                 int hot, int cool) {
        return (type, level, x, y, z, vx, vy, vz) -> new FluidDripParticle(level, x, y, z,
                sprites, stage, fluid.get(), next == null ? null : next.get(), hot, cool);
    }

    protected FluidDripParticle(class_638 level, double x, double y, double z, class_4002 sprites,
                                Stage stage, class_3611 fluid, @Nullable class_2394 next, int hot, int cool) {
        super(level, x, y, z);
        this.method_18141(sprites.method_18138(0, 1));
        this.stage = stage;
        this.fluid = fluid;
        this.next = next;
        this.hot = hot;
        this.cool = cool;
        this.method_3080(0.01f, 0.01f);
        // HANG keeps only 2% of this, 0.0012 per tick.
        this.field_3844 = 0.06f;
        switch (stage) {
            case HANG -> {
                this.field_3844 *= 0.02f;
                this.field_3847 = HANG_TICKS;
                this.tint(1.0f);
            }
            case FALL -> {
                // With r from method_43057, r = 0 gives 320 ticks and r = 0.5 gives about 106.
                this.field_3847 = (int) (64.0D / (this.field_3840.method_43057() * 0.8D + 0.2D));
                this.tint(0.0f);
            }
            case LAND -> {
                this.field_3847 = (int) (16.0D / (this.field_3840.method_43057() * 0.8D + 0.2D));
                this.tint(0.0f);
            }
        }
    }

    /**
     * heat 1 gives the hot colour and 0 the cool colour; each shift brings one channel into the
     * low byte, and mix masks off the rest.
     */
    private void tint(float heat) {
        this.method_3084(mix(this.cool >> 16, this.hot >> 16, heat),
                mix(this.cool >> 8, this.hot >> 8, heat), mix(this.cool, this.hot, heat));
    }

    private static float mix(int a, int b, float t) {
        float from = (a & 0xFF) / 255.0f;
        float to = (b & 0xFF) / 255.0f;
        return from + (to - from) * t;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17828;
    }

    @Override
    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        if (this.stage == Stage.HANG) {
            // field_3847 counts down from 40, so curve runs from 1 toward COOL_END; the rescaled
            // heat is 1 at the start, about 0.22 with 20 ticks left and 0 at the end.
            float curve = 16.0f / (HANG_TICKS - this.field_3847 + 16.0f);

            this.tint(Math.max(0.0f, (curve - COOL_END) / (1.0f - COOL_END)));
        }

        // Post-decrement, so the check sees the old value and removal comes on the tick that finds
        // the count already at 0.
        if (this.field_3847-- <= 0) {
            this.method_3085();
            if (this.stage == Stage.HANG && this.next != null) {
                // Hand-off to next keeps the position and the current velocity.
                this.field_3851.method_8406(this.next, this.field_3874, this.field_3854, this.field_3871,
                        this.field_3852, this.field_3869, this.field_3850);
            }

            return;
        }

        this.field_3869 -= this.field_3844;
        this.method_3069(this.field_3852, this.field_3869, this.field_3850);

        if (this.stage == Stage.HANG) {
            // Together with the 0.98 damping below, a hanging drop keeps under 2% of its velocity
            // each tick, so it barely moves.
            this.field_3852 *= 0.02d;
            this.field_3869 *= 0.02d;
            this.field_3850 *= 0.02d;
        } else if (this.stage == Stage.FALL && this.field_3845) {
            this.method_3085();
            if (this.next != null) {
                this.field_3851.method_8406(this.next, this.field_3874, this.field_3854, this.field_3871,
                        0.0d, 0.0d, 0.0d);
            }

            return;
        }

        this.field_3852 *= 0.9800000190734863d;
        this.field_3869 *= 0.9800000190734863d;
        this.field_3850 *= 0.9800000190734863d;

        class_2338 pos = class_2338.method_49637(this.field_3874, this.field_3854, this.field_3871);
        class_3610 state = this.field_3851.method_8316(pos);

        // Removed only if the block at the drop's position holds the same fluid per method_15780
        // and the drop is below that block's y plus the height from method_15763.
        if (state.method_15772().method_15780(this.fluid)
                && this.field_3854 < pos.method_10264() + state.method_15763(this.field_3851, pos)) {
            this.method_3085();
        }
    }
}
