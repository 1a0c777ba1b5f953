/*
 * Reads the three private fields of each fluid tracker so that fluid code can inspect an entity's
 * contact with each fluid.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import net.minecraft.core.Holder;
import net.minecraft.world.level.material.Fluid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

// Each vanilla fluid tracker holds a fluid holder, its measured height, and whether eyes are
// submerged.
@Mixin(targets = "net.minecraft.world.entity.EntityFluidInteraction$Tracker")
public interface FluidTrackerAccessor {
	/**
	 * This returns the Holder, not the Fluid, so call value() on it to get the fluid.
	 */
	@Accessor("fluidType") Holder<Fluid> theabyss$fluidType();
	@Accessor("height") double theabyss$height();
	@Accessor("eyesInside") boolean theabyss$eyesInside();
}
