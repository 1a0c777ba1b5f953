/*
 * The knight sword's trail particle: a small full-bright sprite that drifts with a fifth of its
 * spawn velocity for 20 ticks, without gravity, like the end sword trail.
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
 * A provider holds one sprite set and, for each spawn request, builds the particle with the
 * request's position and speeds. The constructor then fixes the particle's size, lifetime and
 * motion, and method_18142 picks its frame from that set.
 */
@SuppressWarnings("null")
public class KnightSwordPTParticle extends class_4003 {
	private final class_4002 spriteSet;

	/**
	 * Wraps spriteSet in a new provider, so each call gives a separate provider instance.
	 */
	public static KnightSwordPTParticle.KnightSwordPTParticleProvider provider(class_4002 spriteSet) {
		return new KnightSwordPTParticle.KnightSwordPTParticleProvider(spriteSet);
	}

	protected KnightSwordPTParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz, class_4002 spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.method_18141(spriteSet.method_18138(0, 1));
		this.method_3080(0.02f, 0.02f);
		this.field_17867 *= 0.5f;
		this.field_3847 = 20;
		this.field_3844 = 0.0f;
		this.field_3862 = true;
		// Each axis keeps 0.2 of the spawn speed, so a spawn vx of 0.5 starts the particle at 0.1
		// per tick.
		this.field_3852 = vx * 0.2;
		this.field_3869 = vy * 0.2;
		this.field_3850 = vz * 0.2;
		this.method_18142(spriteSet);
	}

	@Override
	public int method_3068(float partialTick) {
		// Returns the same constant whatever partialTick is, so the particle's light value does
		// not follow its surroundings.
		return 15728880;
	}

	@Override
	public class_3999 method_18122() {
		return class_3999.field_17828;
	}

	@Override
	public void method_3070() {
		super.method_3070();
	}

	public static class KnightSwordPTParticleProvider implements class_707<class_2400> {
		private final class_4002 spriteSet;

		public KnightSwordPTParticleProvider(class_4002 spriteSet) {
			this.spriteSet = spriteSet;
		}

		/**
		 * Hands the provider's stored sprite set to every particle it creates; typeIn is not used.
		 */
		public class_703 method_3090(class_2400 typeIn, class_638 worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new KnightSwordPTParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}
}
