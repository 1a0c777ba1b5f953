/*
 * Swaps the height that travelInFluid reads for the height measured in our own fluid, and keeps
 * the vanilla value otherwise.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.world.entity.monster.cubemob.SulfurCube;
import net.valronia.theabyss.fabric.fluids.FluidContact;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

// Reports the measured height in our own fluids as the fluid height used in travelInFluid,
// so sulfur cubes float in them. Other fluids keep the vanilla value.
@Mixin(SulfurCube.class)
public abstract class SulfurCubeFluidMixin {

	@ModifyExpressionValue(method = "travelInFluid", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/monster/cubemob/SulfurCube;getFluidHeight(Lnet/minecraft/tags/TagKey;)D"))
	private double theabyss$floatOnOwnFluids(double original) {
		double own = FluidContact.highestIfOwn((SulfurCube) (Object) this);
		// An own height of 0 or less falls back to the vanilla value: own 0.6 and original 0.0
		// give 0.6, while own 0.0 and original 0.4 give 0.4.
		return own > 0 ? own : original;
	}
}
