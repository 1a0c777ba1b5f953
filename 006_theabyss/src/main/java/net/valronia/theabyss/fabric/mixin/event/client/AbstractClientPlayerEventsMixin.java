/*
 * Wraps the method_16439(FFF) call inside class_742's method_3118 so that its result is passed,
 * with this player, to ClientFabricEvents.fovModifier, whose return value takes the original's
 * place.
 */
package net.valronia.theabyss.fabric.mixin.event.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_742;
import net.valronia.theabyss.fabric.event.ClientFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Lets other code adjust the computed FOV modifier. */
@Mixin(class_742.class)
public abstract class AbstractClientPlayerEventsMixin {

	@WrapOperation(method = "method_3118", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3532;method_16439(FFF)F"))
	private float theabyss$fovModifier(float partialTicks, float from, float to, Operation<Float> original) {
		// The vanilla call always runs first with its own arguments; only its result can change.
		return ClientFabricEvents.fovModifier((class_742) (Object) this, original.call(partialTicks, from, to));
	}
}
