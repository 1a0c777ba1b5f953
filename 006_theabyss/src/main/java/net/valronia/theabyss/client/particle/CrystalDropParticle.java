/*
 * A falling particle that steps through its sprite set. Movement is left to the superclass
 * method_3070. On the first update where field_3845 is set, it spawns a CRYSTAL_GROUND particle at
 * its own position and removes itself, which hands over to CrystalGroundParticle.
 */
package net.valronia.theabyss.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.valronia.theabyss.init.TheabyssModParticleTypes;

@SuppressWarnings("null")
public class CrystalDropParticle extends class_4003 {

	private final class_4002 sprites;

	public static Provider provider(class_4002 sprites) {
		return new Provider(sprites);
	}

	protected CrystalDropParticle(class_638 level, double x, double y, double z,
			double vx, double vy, double vz, class_4002 sprites) {
		super(level, x, y, z);
		this.method_18141(sprites.method_18138(0, 1));
		this.sprites = sprites;
		this.field_3852 = vx;
		this.field_3869 = vy;
		this.field_3850 = vz;
		// The inherited field_17867 is scaled up by 2.5.
		this.field_17867 *= 2.5F;
		// A draw of 4 gives a field_3847 of 9.
		this.field_3847 = 5 + this.field_3840.method_43048(11);
		this.field_3844 = 1F;
		this.field_3862 = true;
		this.method_18142(sprites);
	}

	@Override
	public void method_3070() {
		super.method_3070();
		// If the superclass call set field_3843, the sprite update and the splash are skipped.
		if (this.field_3843)
			return;
		this.method_18142(this.sprites);
		// On landing, leave a ground splash and disappear
		if (this.field_3845) {
			// The 0.01 lift keeps the splash from sitting exactly at the landing height. The zero
			// velocity is dropped anyway by CrystalGroundParticle's provider.
			this.field_3851.method_8406(TheabyssModParticleTypes.CRYSTAL_GROUND.get(),
					this.field_3874, this.field_3854 + 0.01, this.field_3871, 0, 0, 0);
			// Removal right after spawning means one landing produces only one splash.
			this.method_3085();
		}
	}

	@Override
	public int method_3068(float partialTick) {
		// 0xF000F0 equals 15728880, the constant used by the other particles here. Its low part is
		// the 240 that FluidEmberParticle forces.
		return 0xF000F0;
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
			return new CrystalDropParticle(level, x, y, z, vx, vy, vz, this.sprites);
		}

	}

}
