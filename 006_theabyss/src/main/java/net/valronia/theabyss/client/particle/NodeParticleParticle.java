/*
 * A node mote: rises slowly from where it spawns (a twentieth of its spawn velocity), shrinks and
 * fades as it ages, and passes through blocks.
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
public class NodeParticleParticle extends class_4003 {
	/**
	 * Kept after construction because method_3070 picks a sprite from it again on every tick that
	 * runs its update.
	 */
	private final class_4002 spriteSet;

	public static NodeParticleParticle.NodeParticleParticleProvider provider(class_4002 spriteSet) {
		return new NodeParticleParticle.NodeParticleParticleProvider(spriteSet);
	}

	protected NodeParticleParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz, class_4002 spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.method_18141(spriteSet.method_18138(0, 1));
		this.method_3080(0.1f, 0.1f);
		this.field_17867 *= 0.8f;
		// The random bound of 15 is added to a base of 25, so no node mote lives fewer than 25
		// ticks.
		this.field_3847 = 25 + this.field_3840.method_43048(15);
		this.field_3844 = -0.02f;
		this.field_3862 = false;
		// Each spawn velocity component is scaled by 0.05, so a ySpeed of 0.4 becomes 0.02.
		this.field_3852 = vx * 0.05;
		this.field_3869 = vy * 0.05;
		this.field_3850 = vz * 0.05;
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
			// The float cast matters: in integer division field_3866 / field_3847 would stay 0
			// until field_3866 reached field_3847. With field_3866 at 10 and field_3847 at 40,
			// life is 0.25 and method_3083 receives 0.75.
			float life = (float) this.field_3866 / this.field_3847;
			this.method_3083(1.0f - life);
			// Runs after the method_3083 step, and only while field_3847 is false, like it.
			this.method_18142(this.spriteSet);
		}
	}

	public static class NodeParticleParticleProvider implements class_707<class_2400> {
		private final class_4002 spriteSet;

		public NodeParticleParticleProvider(class_4002 spriteSet) {
			this.spriteSet = spriteSet;
		}

		public class_703 method_3090(class_2400 typeIn, class_638 worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new NodeParticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}
}
