/*
 * A falling leaf tinted with the colour carried in its class_9381 options: it sways from side to
 * side while it falls, spins slowly, and settles for a moment on the ground before it vanishes.
 */
package net.valronia.theabyss.client.particle;

import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.minecraft.class_9381;

@SuppressWarnings("null")
public class TintedLeavesParticle extends class_4003 {
	private final float spin;
	private final float swayPhase;

	public static TintedLeavesParticle.TintedLeavesParticleProvider provider(class_4002 spriteSet) {
		return new TintedLeavesParticle.TintedLeavesParticleProvider(spriteSet);
	}

	protected TintedLeavesParticle(class_638 world, double x, double y, double z, class_9381 tint, class_4002 spriteSet) {
		super(world, x, y, z);
		this.method_18140(spriteSet);
		this.method_3084(tint.method_58257(), tint.method_58258(), tint.method_58259());
		this.field_17867 *= 0.8f;
		this.field_3847 = 200;
		this.field_3844 = 0.04f;
		this.field_28786 = 1.0f;
		this.field_3852 = 0.0;
		this.field_3869 = -0.02;
		this.field_3850 = 0.0;
		this.spin = (this.field_3840.method_43057() - 0.5f) * 0.1f;
		this.swayPhase = this.field_3840.method_43057() * (float) Math.PI * 2.0f;
		this.field_3839 = this.field_3840.method_43057() * (float) Math.PI * 2.0f;
	}

	@Override
	public class_3999 method_18122() {
		return class_3999.field_17828;
	}

	@Override
	public void method_3070() {
		this.field_3857 = this.field_3839;
		if (this.field_3845) {
			// A landed leaf lies still and is gone after a short rest.
			this.field_3847 = Math.min(this.field_3847, this.field_3866 + 20);
		} else {
			this.field_3839 += this.spin;
			float sway = (float) Math.sin(this.field_3866 * 0.1f + this.swayPhase) * 0.02f;
			this.field_3852 = sway;
			this.field_3850 = sway * 0.5f;
		}
		super.method_3070();
		// A slow fall: the downward speed is capped like a leaf's drag would.
		this.field_3869 = Math.max(this.field_3869, -0.1);
	}

	public static class TintedLeavesParticleProvider implements class_707<class_9381> {
		private final class_4002 spriteSet;

		public TintedLeavesParticleProvider(class_4002 spriteSet) {
			this.spriteSet = spriteSet;
		}

		public class_703 method_3090(class_9381 options, class_638 worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new TintedLeavesParticle(worldIn, x, y, z, options, this.spriteSet);
		}
	}
}
