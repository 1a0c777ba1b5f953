/*
 * A short-lived particle with a fixed field_3847 of 20 and its spawn velocity scaled to 20%.
 * Movement comes from the superclass method_3070. The override only reassigns the sprite
 * afterwards, unless field_3843 is set.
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
public class EndSwordPTParticle extends class_4003 {
	private final class_4002 spriteSet;

	public static EndSwordPTParticle.EndSwordPTParticleProvider provider(class_4002 spriteSet) {
		return new EndSwordPTParticle.EndSwordPTParticleProvider(spriteSet);
	}

	protected EndSwordPTParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz, class_4002 spriteSet) {
		super(world, x, y, z);
		this.method_18141(spriteSet.method_18138(0, 1));
		this.spriteSet = spriteSet;
		// method_3080 is given 0.02 for both values.
		this.method_3080(0.02f, 0.02f);
		this.field_17867 *= 0.5f;
		this.field_3847 = 20;
		this.field_3844 = 00.0f;
		this.field_3862 = true;
		// The spawn velocity is scaled to one fifth, so an input of 0.5 becomes 0.1.
		this.field_3852 = vx * 0.2;
		this.field_3869 = vy * 0.2;
		this.field_3850 = vz * 0.2;
		this.method_18142(spriteSet);
	}

	@Override
	public int method_3068(float partialTick) {
		// 15728880 is the same value as 0xF000F0 in the crystal particles.
		return 15728880;
	}

	@Override
	public class_3999 method_18122() {
		return class_3999.field_17828;
	}

	@Override
	public void method_3070() {
		super.method_3070();
		if (!this.field_3843) {
			// For any non-negative counter, field_3866 / 10 % 1 is 0, so this always passes 1 and
			// 1 and the frame never changes.
			this.method_18141(this.spriteSet.method_18138(this.field_3866 / 10 % 1 + 1, 1));
		}
	}

	public static class EndSwordPTParticleProvider implements class_707<class_2400> {
		private final class_4002 spriteSet;

		public EndSwordPTParticleProvider(class_4002 spriteSet) {
			this.spriteSet = spriteSet;
		}

		public class_703 method_3090(class_2400 typeIn, class_638 worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new EndSwordPTParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}
}
