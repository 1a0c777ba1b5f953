/*
 * A spinning particle with a random field_3847 around 20. Its velocity is scaled to 20% and its
 * rotation speeds up by a fixed step on every update. After the superclass method_3070, it
 * advances the rotation and cycles through eight sprite frames, one per update.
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
public class FireFXParticle extends class_4003 {
	private final class_4002 spriteSet;
	/**
	 * Added to field_3839 on each update, then itself grows by angularAcceleration.
	 */
	private float angularVelocity;
	private float angularAcceleration;

	public static FireFXParticle.FireFXParticleProvider provider(class_4002 spriteSet) {
		return new FireFXParticle.FireFXParticleProvider(spriteSet);
	}

	protected FireFXParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz, class_4002 spriteSet) {
		super(world, x, y, z);
		this.method_18141(spriteSet.method_18138(0, 1));
		this.spriteSet = spriteSet;
		this.method_3080(0, 0);
		this.field_17867 *= 2.5f;
		// A draw of 70 gives 50. A draw of 10 gives -10, which Math.max raises to 1, so field_3847
		// is never below 1.
		this.field_3847 = Math.max(1, 20 + (this.field_3840.method_43048(80) - 40));
		this.field_3844 = 00.0f;
		this.field_3862 = true;
		this.field_3852 = vx * 0.2;
		this.field_3869 = vy * 0.2;
		this.field_3850 = vz * 0.2;
		this.angularVelocity = 0.0f;
		this.angularAcceleration = 0.05f;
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
		// The old angle is saved before it changes. The angle gains 0, 0.05, 0.10, 0.15 on
		// successive calls, so it totals 0.3 after four calls.
		this.field_3857 = this.field_3839;
		this.field_3839 = this.field_3839 + this.angularVelocity;
		this.angularVelocity = this.angularVelocity + this.angularAcceleration;
		if (!this.field_3843) {
			// The counter modulo 8, plus 1, cycles frames 1 to 8. A counter of 9 selects frame 2.
			this.method_18141(this.spriteSet.method_18138(this.field_3866 % 8 + 1, 8));
		}
	}

	public static class FireFXParticleProvider implements class_707<class_2400> {
		private final class_4002 spriteSet;

		public FireFXParticleProvider(class_4002 spriteSet) {
			this.spriteSet = spriteSet;
		}

		public class_703 method_3090(class_2400 typeIn, class_638 worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new FireFXParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}
}
