/*
 * An ember that rises and, on each update, may emit a second particle taken from the supplier
 * given to provider. The chance falls in a straight line as its counter approaches field_3847.
 * Light keeps the sky part from the superclass but forces the block part to 240.
 */
package net.valronia.theabyss.client.particle;

import java.util.function.Supplier;

import net.minecraft.class_2394;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

@SuppressWarnings("null")
public class FluidEmberParticle extends class_4003 {

	private final class_4002 sprites;
	private final class_2394 smoke;

	public static class_707<class_2400> provider(class_4002 sprites, Supplier<? extends class_2394> smoke) {
		// smoke.get() is called once for each ember created, and the result is kept for that
		// ember's lifetime.
		return (type, level, x, y, z, vx, vy, vz) -> new FluidEmberParticle(level, x, y, z, sprites, smoke.get());
	}

	protected FluidEmberParticle(class_638 level, double x, double y, double z, class_4002 sprites,
			class_2394 smoke) {
		super(level, x, y, z, 0, 0, 0);
		this.method_18141(sprites.method_18138(0, 1));
		this.sprites = sprites;
		this.smoke = smoke;
		this.field_3844 = 0.75F;
		this.field_28786 = 0.999F;
		// This scales whatever velocity the superclass constructor left. Only field_3869 is then
		// overwritten.
		this.field_3852 *= 0.800000011920929D;
		this.field_3869 *= 0.800000011920929D;
		this.field_3850 *= 0.800000011920929D;
		// A draw of 0.5 gives an upward field_3869 of 0.25.
		this.field_3869 = this.field_3840.method_43057() * 0.4F + 0.05F;
		// The size factor is between 0.2 and 2.2 for draws in 0 to 1.
		this.field_17867 *= this.field_3840.method_43057() * 2.0F + 0.2F;
		// A draw of 0.5 gives 16 / 0.6 ≈ 26.7, truncated to 26. A draw of 0 gives 80. Draws in 0
		// to 1 keep field_3847 at least 16.
		this.field_3847 = (int) (16.0D / (this.field_3840.method_43057() * 0.8D + 0.2D));
		this.method_18142(sprites);
	}

	@Override
	public class_3999 method_18122() {
		return class_3999.field_17828;
	}

	@Override
	public int method_3068(float partialTick) {
		// Keep the sky light, force full block light
		int i = super.method_3068(partialTick);
		// & binds tighter than |, so the sky part is masked first and then 240 is set in the low
		// bits.
		return i & 16711680 | 240;
	}

	@Override
	public void method_3070() {
		super.method_3070();
		if (this.field_3843)
			return;
		this.method_18142(this.sprites);
		// Smoke gets rarer as the ember ages
		float odds = (float) this.field_3866 / this.field_3847;
		if (this.field_3840.method_43057() > odds)
			this.field_3851.method_8406(this.smoke, this.field_3874, this.field_3854, this.field_3871, this.field_3852,
					this.field_3869, this.field_3850);
	}

}
