/*
 * Hooks the start of every Fluid's entityInside so that fluids registered with one of our
 * FluidTypes can put out entities inside them. The injection never cancels, so the vanilla body
 * still runs afterwards.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.InsideBlockEffectType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.valronia.theabyss.fabric.fluids.FluidContact;
import net.valronia.theabyss.platform.fluids.FluidType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Applies EXTINGUISH to entities inside one of our own fluids whose type can extinguish.
// Fluids without a type of ours are left untouched.
@Mixin(Fluid.class)
public abstract class FluidExtinguishMixin {

	/**
	 * This targets the Fluid base class, so it runs for vanilla fluids too, not only ours.
	 */
	@Inject(method = "entityInside", at = @At("HEAD"))
	private void theabyss$ownFluidsExtinguish(Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, CallbackInfo ci) {
		// typeOf gives null for fluids without one of our types, and the null check below turns
		// that into a no-op.
		FluidType type = FluidContact.typeOf((Fluid) (Object) this);
		if (type != null && type.canExtinguish()) {
			effectApplier.apply(InsideBlockEffectType.EXTINGUISH);
		}
	}
}
