/*
 * Spawns brief glowing beads that stay where they are created. Over a lifetime of 9 plus a random
 * offset ticks, each shrinks toward 40% of its start size while its alpha falls quadratically
 * toward zero. The provider picks red or blue from the spawn's x velocity and otherwise discards
 * the velocity.
 */
package net.valronia.theabyss.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * A short-lived, self-lit glowing trail bead that shrinks and fades out.
 * Tinted red or blue depending on the spawn's x velocity.
 */
public class NightbladeTrailParticle extends class_4003 {
    /**
     * Public alias of the shared glow render type, which method_18122 returns.
     */
    public static final class_3999 GLOW_TYPE = AbyssParticleRenderTypes.GLOW;

    private final float startSize;

    public static TrailProvider provider(class_4002 spriteSet) {
        return new TrailProvider(spriteSet);
    }

    protected NightbladeTrailParticle(class_638 level, double x, double y, double z, class_4002 sprites, boolean red) {
        super(level, x, y, z);
        method_18141(sprites.method_18138(0, 1));
        this.field_3847 = 9 + this.field_3840.method_43048(4);
        this.field_3844 = 0F;       // no gravity
        this.field_3862 = false;    // no collision
        this.field_3852 = 0; this.field_3869 = 0; this.field_3850 = 0;
        // Kept apart because field_17867 is rewritten every tick as a fraction of it.
        this.startSize = 0.32F + this.field_3840.method_43057() * 0.08F;
        this.field_17867 = this.startSize;
        if (red) {
            this.method_3084(1.00F, 0.349F, 0.349F); // red
        } else {
            this.method_3084(0.32F, 0.82F, 1.00F);   // light blue
        }
        this.field_3841 = 0.9F;
    }

    @Override
    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;
        if (this.field_3866++ >= this.field_3847) { this.method_3085(); return; }
        // With lifetime 10 and age 5, t = 0.5, giving a size of 0.7 * startSize and an alpha of
        // 0.9 * 0.25 = 0.225.
        float t = 1F - (float) this.field_3866 / (float) this.field_3847;
        this.field_17867 = this.startSize * (0.4F + 0.6F * t);
        this.field_3841 = 0.9F * t * t;
    }

    @Override
    public int method_3068(float partialTick) {
        return 0xF000F0; // self-lit
    }

    @Override
    public class_3999 method_18122() {
        return GLOW_TYPE;
    }

    public static class TrailProvider implements class_707<class_2400> {
        private final class_4002 spriteSet;

        public TrailProvider(class_4002 spriteSet) { this.spriteSet = spriteSet; }

        @Override
        public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z,
                                     double vx, double vy, double vz) {
            // vx serves only as a colour flag: anything above 0.5 selects red, anything else blue.
            return new NightbladeTrailParticle(level, x, y, z, this.spriteSet, vx > 0.5);
        }
    }
}
