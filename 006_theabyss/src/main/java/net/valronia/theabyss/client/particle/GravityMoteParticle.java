/*
 * Small glowing mote that travels from its spawn point to the spawn point plus the offset passed
 * in the velocity arguments, speeding up as it goes and brightening from the FAR colour to the
 * NEAR colour. Each tick sets its position directly from the fraction of life used rather than
 * from velocity. Lifetime grows with the path length, so longer paths take longer.
 */
package net.valronia.theabyss.client.particle;

import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.valronia.theabyss.gravity.GravityMoteOptions;

public class GravityMoteParticle extends class_4003 {

    private static final float[] FAR = {0.69f, 0.34f, 0.87f};

    private static final float[] NEAR = {1.0f, 0.80f, 0.97f};

    private final double startX;
    private final double startY;
    private final double startZ;

    /**
     * Total offset to travel; the provider passes its velocity arguments in here.
     */
    private final double pathX;
    private final double pathY;
    private final double pathZ;

    private final float startSize;

    protected GravityMoteParticle(class_638 level, double x, double y, double z,
                                  double dx, double dy, double dz, class_4002 sprites) {

        super(level, x, y, z);
        this.method_18141(sprites.method_18138(0, 1));
        this.startX = x;
        this.startY = y;
        this.startZ = z;
        this.pathX = dx;
        this.pathY = dy;
        this.pathZ = dz;
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

        // 9 ticks per block of path plus 18 plus a random offset, so a 2-block path gives 36 plus
        // up to 7.
        this.field_3847 = 18 + (int) (distance * 9.0) + this.field_3840.method_43048(8);
        this.field_3862 = false;
        this.field_3844 = 0.0f;
        this.startSize = 0.0225f + this.field_3840.method_43057() * 0.0175f;
        this.field_17867 = this.startSize;
        this.method_3084(FAR[0], FAR[1], FAR[2]);

        this.field_3841 = 0.0f;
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
        float t = this.field_3866 / (float) this.field_3847;
        // Eased pull: t = 0.5 gives 0.25 × 0.675 ≈ 0.17 and t = 1 gives 1, so the mote ends
        // exactly at start plus path.
        double pull = t * t * (0.35 + 0.65 * t);
        this.method_3063(startX + pathX * pull, startY + pathY * pull, startZ + pathZ * pull);

        // Weighting by t² keeps the mote near the FAR colour for most of the trip.
        float near = t * t;
        this.method_3084(FAR[0] + (NEAR[0] - FAR[0]) * near,
                FAR[1] + (NEAR[1] - FAR[1]) * near,
                FAR[2] + (NEAR[2] - FAR[2]) * near);

        float fadeIn = Math.min(1.0f, t * 6.0f);

        // fadeIn completes by t ≈ 0.17; fadeOut falls linearly over the last 10%, is 0.5 at t =
        // 0.95, and reaches 0 on the final tick, where t = 1.
        float fadeOut = t > 0.9f ? (1.0f - t) * 10.0f : 1.0f;
        this.field_3841 = 0.85f * fadeIn * fadeOut;

        // Size grows from 0.7 to 1.3 times startSize, and the last 10% shrinks it further: at t =
        // 1 the factor is 1.3 × 0.5 = 0.65.
        this.field_17867 = this.startSize * (0.7f + 0.6f * t)
                * (t > 0.9f ? 0.5f + 5.0f * (1.0f - t) : 1.0f);
    }

    @Override
    public int method_3068(float partialTick) { return 0xf000f0; }

    @Override
    public class_3999 method_18122() {
        return NightbladeTrailParticle.GLOW_TYPE;
    }

    public static Provider provider(class_4002 sprites) { return new Provider(sprites); }

    public static class Provider implements class_707<GravityMoteOptions> {

        private final class_4002 sprites;

        public Provider(class_4002 sprites) { this.sprites = sprites; }

        @Override
        public class_703 method_3090(GravityMoteOptions options, class_638 level,
                                   double x, double y, double z, double vx, double vy, double vz) {
            return new GravityMoteParticle(level, x, y, z, vx, vy, vz, sprites);
        }
    }
}
