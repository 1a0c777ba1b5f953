/*
 * Gives mixin code a getter for the fluid-interaction state that every Entity keeps privately.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityFluidInteraction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

// Exposes an Entity's private EntityFluidInteraction
@Mixin(Entity.class)
public interface FluidEntityAccessor {
	/**
	 * Mixin generates the body, and the string must match the vanilla field name.
	 */
	@Accessor("fluidInteraction") EntityFluidInteraction theabyss$fluidInteraction();
}
