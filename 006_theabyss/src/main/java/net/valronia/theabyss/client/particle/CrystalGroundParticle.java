/*
 * A stationary splash left by CrystalDropParticle. Its provider discards the velocity it is given,
 * and all three velocity fields are zeroed. The splash holds full alpha until its last 20 updates
 * and then fades. It renders as two quads that share one random yaw, each turned a quarter turn
 * about X in opposite directions, so it lies flat.
 */
package net.valronia.theabyss.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

import org.joml.Quaternionf;

@SuppressWarnings("null")
public class CrystalGroundParticle extends class_4003 {

	private final float yaw;

	public static Provider provider(class_4002 sprites) {
		return new Provider(sprites);
	}

	protected CrystalGroundParticle(class_638 level, double x, double y, double z, class_4002 sprites) {
		super(level, x, y, z);
		this.method_18141(sprites.method_18138(0, 1));
		this.field_17867 *= 2.5F;
		// A draw of 10 gives field_3847 = 60.
		this.field_3847 = 50 + this.field_3840.method_43048(30);
		this.field_3844 = 0F;
		this.field_3862 = false;
		this.field_3852 = 0;
		this.field_3869 = 0;
		this.field_3850 = 0;
		// A random yaw of up to one full turn, fixed for the particle's life.
		this.yaw = this.field_3840.method_43057() * 3.1415927F * 2.0F;
	}

	@Override
	public void method_3070() {
		super.method_3070();
		// Fade out during the last 20 ticks
		int left = this.field_3847 - this.field_3866;
		// For example, with field_3847 = 60 and a counter of 50, left is 10 and 0.5 is passed.
		// Once left reaches 0 or below, the value reaches 0 or goes negative.
		this.method_3083(left < 20 ? left / 20F : 1F);
	}

	@Override
	public void method_3074(class_4588 buffer, class_4184 renderInfo, float partialTick) {
		// Flat quad lying on the ground, drawn from both sides
		this.method_60373(buffer, renderInfo,
				new Quaternionf().rotationY(this.yaw).rotateX(-1.5707964F), partialTick);
		// The second quad uses the same yaw with the opposite quarter turn, so both faces line up.
		this.method_60373(buffer, renderInfo,
				new Quaternionf().rotationY(this.yaw).rotateX(1.5707964F), partialTick);
	}

	@Override
	public int method_3068(float partialTick) {
		return 0xF000F0;
	}

	@Override
	public class_3999 method_18122() {
		// Unlike CrystalDropParticle, this returns field_17829.
		return class_3999.field_17829;
	}

	public static class Provider implements class_707<class_2400> {

		private final class_4002 sprites;

		public Provider(class_4002 sprites) {
			this.sprites = sprites;
		}

		@Override
		public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z,
				double vx, double vy, double vz) {
			return new CrystalGroundParticle(level, x, y, z, this.sprites);
		}

	}

}
