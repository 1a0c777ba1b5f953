/*
 * Defines areno as a BaseFlowingFluid in the same way as infused lava: one shared PROPERTIES object
 * links its fluid type, source and flowing fluids, bucket and block, with explosion resistance 100.
 * Springs pop areno embers and splashes, and dripstone drips it with the dripping areno particle.
 */
package net.valronia.theabyss.fluid;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2404;
import net.minecraft.class_2689;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_5819;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.init.TheabyssModFluidTypes;
import net.valronia.theabyss.init.TheabyssModFluids;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.platform.fluids.BaseFlowingFluid;

import org.jspecify.annotations.Nullable;

/// Areno fluid, with source and flowing variants.
public abstract class ArenoFluid extends BaseFlowingFluid {
	/**
	 * The block sits behind a lambda, so TheabyssModBlocks.ARENO.get() and the cast to
	 * class_2404 run only when that supplier is called, not when this class loads.
	 */
	public static final BaseFlowingFluid.Properties PROPERTIES = new BaseFlowingFluid.Properties(
			TheabyssModFluidTypes.ARENO_TYPE,
			TheabyssModFluids.ARENO,
			TheabyssModFluids.FLOWING_ARENO)
			.explosionResistance(100f)
			.bucket(TheabyssModItems.ARENO_BUCKET)
			.block(() -> (class_2404) TheabyssModBlocks.ARENO.get());

	/**
	 * Private, so only the nested Source and Flowing variants exist, each built from the same
	 * PROPERTIES.
	 */
	private ArenoFluid() {
		super(PROPERTIES);
	}

	@Override
	protected void method_15776(class_1937 level, class_2338 pos, class_3610 fluidState, class_5819 random) {
		// Passes this fluid's ember and splash particles to the shared spring effect.
		FluidSprings.pop(level, pos, random,
				TheabyssModParticleTypes.ARENO_EMBER.get(),
				TheabyssModParticleTypes.ARENO_SPLASH.get());
	}

	@Override
	protected @Nullable class_2394 method_15787() {
		return TheabyssModParticleTypes.DRIPPING_ARENO.get();
	}

	public static class Source extends ArenoFluid {
		@Override
		public int method_15779(class_3610 fluidState) {
			// A source reports level 8 whatever its state.
			return 8;
		}

		@Override
		public boolean method_15793(class_3610 fluidState) {
			return true;
		}
	}

	public static class Flowing extends ArenoFluid {
		@Override
		protected void method_15775(class_2689.class_2690<class_3611, class_3610> stateDefinition) {
			// The super call keeps the inherited properties; field_15900 is added on top so
			// flowing states carry the value method_15779 reads.
			super.method_15775(stateDefinition);
			stateDefinition.method_11667(field_15900);
		}

		@Override
		public int method_15779(class_3610 fluidState) {
			return fluidState.method_11654(field_15900);
		}

		@Override
		public boolean method_15793(class_3610 fluidState) {
			// Flowing states are never sources, whatever their level.
			return false;
		}
	}
}
