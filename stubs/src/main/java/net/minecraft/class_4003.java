// Stand-in for Minecraft's SpriteBillboardParticle / TextureSheetParticle (class_4003): a billboard with a sprite.
package net.minecraft;

public abstract class class_4003 extends class_3940 {
    protected class_1058 field_17886;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected class_4003(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        super(world, x, y, z, vx, vy, vz);
    }

    protected void method_18141(class_1058 sprite) {
        this.field_17886 = sprite;
    }

    public void method_18140(class_4002 spriteProvider) {
        method_18141(spriteProvider.method_18139(field_3840));
    }

    public void method_18142(class_4002 spriteProvider) {
        if (!field_3843) method_18141(spriteProvider.method_18138(field_3866, field_3847));
    }

    @Override
    protected float method_18133() {
        // With no sprite set, the four texture bounds fall back to the whole 0 to 1 range in this
        // stub, unlike the game, whose getters throw on the null sprite.
        return field_17886 == null ? 0.0F : field_17886.method_4594();
    }

    @Override
    protected float method_18134() {
        return field_17886 == null ? 1.0F : field_17886.method_4577();
    }

    @Override
    protected float method_18135() {
        return field_17886 == null ? 0.0F : field_17886.method_4593();
    }

    @Override
    protected float method_18136() {
        return field_17886 == null ? 1.0F : field_17886.method_4575();
    }
}
