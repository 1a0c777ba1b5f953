/*
 * A cyan mote: floats slightly upwards for 30 to 50 ticks in cyan and fades out over its last
 * third. The light and bright cyan motes are the same particle in their own colour.
 */
package net.valronia.theabyss.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_707;

@SuppressWarnings("null")
public class RenderCyanParticle extends class_4003 {
	private final class_4002 spriteSet;

	public static class_707<class_2400> provider(class_4002 spriteSet) {
		return (type, world, x, y, z, vx, vy, vz) -> new RenderCyanParticle(world, x, y, z, vx, vy, vz, spriteSet, 0.0f, 0.75f, 0.8f);
	}

	protected RenderCyanParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz, class_4002 spriteSet,
			float red, float green, float blue) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.method_18141(spriteSet.method_18138(0, 1));
		this.method_3080(0.2f, 0.2f);
		this.field_17867 *= 0.6f;
		this.field_3847 = 30 + this.field_3840.method_43048(20);
		this.field_3844 = -0.01f;
		this.field_3862 = false;
		this.method_3084(red, green, blue);
		this.field_3852 = vx * 0.1;
		this.field_3869 = vy * 0.1;
		this.field_3850 = vz * 0.1;
		this.method_18142(spriteSet);
	}

	@Override
	public int method_3068(float partialTick) {
		return 15728880;
	}

	@Override
	public class_3999 method_18122() {
		return class_3999.field_17829;
	}

	@Override
	public void method_3070() {
		super.method_3070();
		if (!this.field_3843) {
			// Fades out over the last third of its life.
			float left = this.field_3847 - this.field_3866;
			this.method_3083(Math.min(1.0f, left / (this.field_3847 / 3.0f)));
		}
	}
}
