// Stand-in for Minecraft's AscendingParticle / BaseAshSmokeParticle (class_4794): a rising puff that slows, grows and
// ages through its sprite set.
package net.minecraft;

public class class_4794 extends class_4003 {
    private final class_4002 spriteProvider;

    protected class_4794(class_638 world, double x, double y, double z, float randomVelocityXMultiplier, float randomVelocityYMultiplier,
            float randomVelocityZMultiplier, double velocityX, double velocityY, double velocityZ, float scaleMultiplier, class_4002 spriteProvider,
            float colorMultiplier, int baseMaxAge, float gravityStrength, boolean collidesWithWorld) {
        super(world, x, y, z, 0.0, 0.0, 0.0);
        this.field_28786 = 0.96F;
        this.field_28787 = true;
        this.spriteProvider = spriteProvider;
        this.field_3852 *= randomVelocityXMultiplier;
        this.field_3869 *= randomVelocityYMultiplier;
        this.field_3850 *= randomVelocityZMultiplier;
        this.field_3852 += velocityX;
        this.field_3869 += velocityY;
        this.field_3850 += velocityZ;
        float c = field_3840.method_43057() * colorMultiplier;
        method_3084(c, c, c);
        this.field_17867 *= 0.75F * scaleMultiplier;
        this.field_3847 = (int) (baseMaxAge / (field_3840.method_43057() * 0.8 + 0.2) * scaleMultiplier);
        this.field_3847 = Math.max(this.field_3847, 1);
        this.field_3844 = gravityStrength;
        this.field_3862 = collidesWithWorld;
        method_18142(spriteProvider);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17828;
    }

    @Override
    public float method_18132(float tickDelta) {
        return field_17867 * Math.max(0.0F, Math.min(1.0F, (field_3866 + tickDelta) / field_3847 * 32.0F));
    }

    @Override
    public void method_3070() {
        super.method_3070();
        method_18142(spriteProvider);
    }
}
