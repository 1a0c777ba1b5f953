/*
 * Drifting smoke puffs tinted from the current fog colour, faded in and out over their life and by
 * distance from the camera. Every constructed puff registers itself in a shared static list, and
 * each tick stamps the world time into it. That lets alive() prune entries that are gone, belong
 * to another level or stopped ticking, and report how many remain. Colour is refreshed every tick
 * from ScreenFx.fogColour(), and the per-tick alpha is the product of a random peak, age fades and
 * camera-distance fades.
 */
package net.valronia.theabyss.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.valronia.theabyss.client.fx.ScreenFx;
import net.valronia.theabyss.compat.ARGB;

public class AmbientSmokeParticle extends class_4003 {

    /**
     * Shared by all puffs and pruned only inside alive(), so an entry stays here after its puff is
     * removed until the next alive() call.
     */
    private static final List<AmbientSmokeParticle> LIVE = new ArrayList<>();

    private long lastTick;
    private final float peakAlpha;

    public static AmbientSmokeParticleProvider provider(class_4002 spriteSet) {
        return new AmbientSmokeParticleProvider(spriteSet);
    }

    /**
     * Drops entries that are no longer alive, sit in a level other than current, or whose lastTick
     * is more than 5 ticks from the current time, then returns the count; a puff last ticked at
     * 100 is dropped once the time reaches 106.
     */
    public static int alive(class_638 current) {
        long now = current.method_8510();
        LIVE.removeIf(puff -> !puff.method_3086() || puff.field_3851 != current
                || Math.abs(now - puff.lastTick) > 5L);
        return LIVE.size();
    }

    protected AmbientSmokeParticle(class_638 level, double x, double y, double z,
                                   double vx, double vy, double vz, class_4002 sprites) {
        super(level, x, y, z);
        method_18141(sprites.method_18138(0, 1));
        method_18141(sprites.method_18139(field_3840));
        // Lifetime is 240 ticks plus a random offset from method_43048(200).
        field_3847 = 240 + field_3840.method_43048(200);
        field_3844 = 0.0f;
        field_3862 = false;
        field_3852 = vx;
        field_3869 = vy;
        field_3850 = vz;
        field_17867 = 1.8f + field_3840.method_43057() * 1.8f;
        // Per-puff alpha ceiling, 0.272 plus a random share of 0.152, which the tick multiplies by
        // its fade factors.
        peakAlpha = 0.272f + field_3840.method_43057() * 0.152f;
        // Starts fully transparent; the first tick computes the real alpha.
        field_3841 = 0.0f;
        updateColour();
        // Seeds the staleness stamp so alive() does not prune a puff before its first tick.
        lastTick = level.method_8510();
        LIVE.add(this);
    }

    /**
     * lastTick is stamped before anything else, so a ticking puff always stays counted by alive().
     */
    @Override
    public void method_3070() {
        lastTick = this.field_3851.method_8510();
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
            return;
        }

        this.method_3069(this.field_3852, this.field_3869, this.field_3850);

        updateColour();

        // fadeIn reaches 1 after 30 ticks; fadeOut falls from 1 to 0 over the last 60 ticks, so at
        // age 300 of 340 it is 40/60 ≈ 0.67.
        float fadeIn = Math.min(1.0f, this.field_3866 / 30.0f);
        float fadeOut = Math.min(1.0f, (this.field_3847 - this.field_3866) / 60.0f);

        class_243 camera = class_310.method_1551().field_1773.method_19418().method_19326();
        float distance = (float) camera.method_1022(new class_243(this.field_3874, this.field_3854, this.field_3871));
        // Beyond 32 blocks the puff is removed outright instead of being drawn at zero alpha.
        if (distance > FAR_LIMIT) {
            this.method_3085();
            return;
        }
        // far fades from 1 at 26 blocks to 0 at 32, giving 0.5 at 29; near fades from 0 at 1.5
        // blocks to 1 at 4.5, so puffs right at the camera vanish.
        float far = class_3532.method_15363((FAR_LIMIT - distance) / 6.0f, 0.0f, 1.0f);
        float near = class_3532.method_15363((distance - 1.5f) / 3.0f, 0.0f, 1.0f);

        this.field_3841 = peakAlpha * fadeIn * fadeOut * near * far;
    }

    private static final float FAR_FADE = 26.0f;

    private static final float FAR_LIMIT = 32.0f;

    private void updateColour() {
        int fog = ScreenFx.fogColour();
        this.method_3084(lift(ARGB.red(fog)), lift(ARGB.green(fog)), lift(ARGB.blue(fog)));
    }

    /**
     * Doubles the normalised channel and adds 0.06, capped at 1: channel 100 gives about 0.84, and
     * anything from 120 up gives 1.0.
     */
    private static float lift(int channel) {
        return Math.min(1.0f, channel / 255.0f * 2.0f + 0.06f);
    }

    @Override
    public int method_3068(float partialTick) {
        return 0xf000f0;
    }

    @Override
    public class_3999 method_18122() {
        return AbyssParticleRenderTypes.SOFT;
    }

    /**
     * Factory built with one sprite set, which every puff it creates shares.
     */
    public static class AmbientSmokeParticleProvider implements class_707<class_2400> {
        private final class_4002 spriteSet;

        public AmbientSmokeParticleProvider(class_4002 spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 level,
                                   double x, double y, double z, double vx, double vy, double vz) {
            return new AmbientSmokeParticle(level, x, y, z, vx, vy, vz, this.spriteSet);
        }
    }
}
