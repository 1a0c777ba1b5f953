/*
 * A spurs spore: drifts down slowly for 20 to 40 ticks, turning as it falls and cycling its
 * eight frames.
 */
package net.valronia.theabyss.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

@SuppressWarnings("null")
public class SpursFXParticle extends class_4003 {
	/**
	 * Held so method_3070 can choose a new frame from it each tick.
	 */
	private final class_4002 spriteSet;

	public static SpursFXParticle.SpursFXParticleProvider provider(class_4002 spriteSet) {
		return new SpursFXParticle.SpursFXParticleProvider(spriteSet);
	}

	protected SpursFXParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz, class_4002 spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.method_18141(spriteSet.method_18138(0, 1));
		this.method_3080(0.1f, 0.1f);
		this.field_17867 *= 1.2f;
		this.field_3847 = 20 + this.field_3840.method_43048(20);
		// A positive field_3844 of 0.02, the opposite sign of the rising node mote's -0.02.
		this.field_3844 = 0.02f;
		this.field_3862 = true;
		this.field_3852 = vx * 0.2;
		this.field_3869 = vy * 0.2;
		this.field_3850 = vz * 0.2;
		this.method_18142(spriteSet);
	}

	@Override
	public int method_3068(float partialTick) {
		return 15728880;
	}

	@Override
	public class_3999 method_18122() {
		return class_3999.field_17828;
	}

	@Override
	public void method_3070() {
		super.method_3070();
		// field_3857 takes the old field_3839 before the step, so the two hold the previous and
		// the current value; from 0.10, one tick leaves 0.10 and 0.15. Swapping the two lines
		// would make them equal.
		this.field_3857 = this.field_3839;
		// Turns 0.05 each tick, so 20 ticks add 1.0; unlike the frame choice below, this runs even
		// when field_3843 is true.
		this.field_3839 += 0.05f;
		if (!this.field_3843) {
			// The frame is field_3866 % 8 + 1 out of 8, so field_3866 values 0 and 8 both give
			// frame 1.
			this.method_18141(this.spriteSet.method_18138(this.field_3866 % 8 + 1, 8));
		}
	}

	public static class SpursFXParticleProvider implements class_707<class_2400> {
		private final class_4002 spriteSet;

		public SpursFXParticleProvider(class_4002 spriteSet) {
			this.spriteSet = spriteSet;
		}

		public class_703 method_3090(class_2400 typeIn, class_638 worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new SpursFXParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}
}
