/*
 * A drifting flake that moves by its spawn velocity plus a small sideways wobble on x and z. It is
 * removed when its counter passes field_3847, or when a check every fourth update finds it below
 * the height method_8624 reports for its column. Position is changed directly in method_3070
 * rather than through the superclass movement. Provider binds the sprite set so the particle
 * system can create flakes.
 */
package net.valronia.theabyss.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_2902;
import net.minecraft.class_3532;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

@SuppressWarnings("null")
public class BlizzardFlakeParticle extends class_4003 {

	private final float phase;
	private final float flutter;

	public static Provider provider(class_4002 sprites) {
		return new Provider(sprites);
	}

	protected BlizzardFlakeParticle(class_638 level, double x, double y, double z,
			double vx, double vy, double vz, class_4002 sprites) {
		super(level, x, y, z);
		this.method_18141(sprites.method_18138(0, 1));
		// This replaces the sprite set on the line above with a pick driven by field_3840, so
		// flakes in one burst can look different.
		this.method_18141(sprites.method_18139(this.field_3840));
		this.field_3862 = false;
		this.field_3844 = 0F;
		this.field_28786 = 1F;
		// Velocity is copied unscaled, unlike the other particles here, which multiply it by 0.2.
		this.field_3852 = vx;
		this.field_3869 = vy;
		this.field_3850 = vz;
		// A draw of 20 from method_43048 gives field_3847 = 80.
		this.field_3847 = 60 + this.field_3840.method_43048(50);
		this.field_17867 = 0.05F + this.field_3840.method_43057() * 0.07F;
		// A random fraction of a full turn in radians, so flakes spawned together wobble out of
		// step.
		this.phase = this.field_3840.method_43057() * 6.2831855F;
		// Amplitude of the sideways offset added on each update, between 0.010 and 0.035 for draws
		// in 0 to 1.
		this.flutter = 0.010F + this.field_3840.method_43057() * 0.025F;
		// The three factors fed to method_3084 come from shade. A shade of 0.95 gives 0.8835,
		// 0.9215 and 0.95.
		float shade = 0.9F + this.field_3840.method_43057() * 0.1F;
		this.method_3084(shade * 0.93F, shade * 0.97F, shade);
	}

	@Override
	public void method_3070() {
		// The current coordinates are copied before anything else, so this also happens on the
		// call that removes the flake.
		this.field_3858 = this.field_3874;
		this.field_3838 = this.field_3854;
		this.field_3856 = this.field_3871;
		// The post-increment compares the old value. With field_3847 = 80, removal happens on the
		// 81st call.
		if (this.field_3866++ >= this.field_3847) {
			this.method_3085();
			return;
		}
		// The x axis uses rate 0.35 and the z axis uses rate 0.30 with a different class_3532
		// function. Because the two drift out of step, the path wanders instead of swinging along
		// one line.
		float wobble = class_3532.method_15374(this.field_3866 * 0.35F + this.phase);
		this.field_3874 += this.field_3852 + wobble * this.flutter;
		this.field_3854 += this.field_3869;
		this.field_3871 += this.field_3850
				+ class_3532.method_15362(this.field_3866 * 0.30F + this.phase) * this.flutter;
		// The fields were changed directly, so method_3063 is given the new coordinates
		// explicitly.
		this.method_3063(this.field_3874, this.field_3854, this.field_3871);
		// The terrain check runs only when the counter is a multiple of 4, which limits lookups.
		// The coordinates are floored to pick the column.
		if (this.field_3866 % 4 == 0 && this.field_3854 < this.field_3851.method_8624(
				class_2902.class_2903.field_13197, class_3532.method_15357(this.field_3874),
				class_3532.method_15357(this.field_3871)))
			this.method_3085();
	}

	@Override
	public class_3999 method_18122() {
		return class_3999.field_17828;
	}

	public static class Provider implements class_707<class_2400> {

		private final class_4002 sprites;

		public Provider(class_4002 sprites) {
			this.sprites = sprites;
		}

		@Override
		public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z,
				double vx, double vy, double vz) {
			return new BlizzardFlakeParticle(level, x, y, z, vx, vy, vz, this.sprites);
		}

	}

}
