/*
 * Registers the loader-neutral fluid types of the mod's fluids in the platform-managed fluid type
 * register (NeoForgeRegistries.Keys.FLUID_TYPES); each loader picks that register out and applies
 * it its own way. Infused lava is hot, heavy and bright like lava; areno is a glowing liquid that
 * behaves like water (swimming, drowning, boats, putting out fire).
 */
package net.valronia.theabyss.init;

import net.minecraft.class_3417;
import net.valronia.theabyss.platform.fluids.FluidType;
import net.valronia.theabyss.platform.common.SoundActions;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;
import net.valronia.theabyss.platform.registries.NeoForgeRegistries;

public final class TheabyssModFluidTypes {
	public static final DeferredRegister<FluidType> REGISTRY = DeferredRegister.create(NeoForgeRegistries.Keys.FLUID_TYPES, "theabyss");

	public static final DeferredHolder<FluidType, FluidType> INFUSED_LAVA_TYPE = REGISTRY.register("infused_lava",
			() -> new FluidType(FluidType.Properties.create()
					.descriptionId("block.theabyss.infused_lava")
					.canSwim(false).canDrown(false).canExtinguish(false).supportsBoating(false).canHydrate(false)
					.canConvertToSource(false).fallDistanceModifier(0.5F).motionScale(0.0023333333F)
					.lightLevel(15).density(3000).viscosity(6000).temperature(1300)
					.sound(SoundActions.BUCKET_FILL, class_3417.field_15202)
					.sound(SoundActions.BUCKET_EMPTY, class_3417.field_15010)));
	public static final DeferredHolder<FluidType, FluidType> ARENO_TYPE = REGISTRY.register("areno",
			() -> new FluidType(FluidType.Properties.create()
					.descriptionId("block.theabyss.areno")
					.canSwim(true).canDrown(true).canExtinguish(true).supportsBoating(true).canHydrate(true)
					.fallDistanceModifier(0.0F).lightLevel(7).density(1000).viscosity(1000).temperature(300)
					.sound(SoundActions.BUCKET_FILL, class_3417.field_15126)
					.sound(SoundActions.BUCKET_EMPTY, class_3417.field_14834)));

	private TheabyssModFluidTypes() {
	}
}
