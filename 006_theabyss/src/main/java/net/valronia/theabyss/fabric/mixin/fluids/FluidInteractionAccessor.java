/*
 * Lets fluid code read the list of per-fluid trackers that an entity's fluid interaction keeps.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import java.util.List;

import net.minecraft.world.entity.EntityFluidInteraction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

// Exposes EntityFluidInteraction's private tracker list. The list is the vanilla field itself.
@Mixin(EntityFluidInteraction.class)
public interface FluidInteractionAccessor {
	/**
	 * The elements are Tracker instances and are read through FluidTrackerAccessor.
	 */
	@Accessor("fluidTrackers") List<?> theabyss$fluidTrackers();
}
