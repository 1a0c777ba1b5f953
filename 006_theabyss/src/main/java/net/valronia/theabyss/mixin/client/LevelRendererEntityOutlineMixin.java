/*
 * Replaces the value that method_22710 of class_761 reads from method_22861 with
 * EntityOutlines.colorOf whenever that result is non-zero.
 */
package net.valronia.theabyss.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1297;
import net.minecraft.class_761;
import net.valronia.theabyss.platform.client.EntityOutlines;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Reroutes the entity outline-colour read through the effect's colour, falling back to
 * vanilla's colour when no effect applies (colour 0).
 */
@Mixin(class_761.class)
public abstract class LevelRendererEntityOutlineMixin {

	@WrapOperation(method = "method_22710", at = @At(value = "INVOKE",
			target = "Lnet/minecraft/class_1297;method_22861()I"))
	private int theabyss$effectOutlineColour(class_1297 instance, Operation<Integer> original) {
		// Zero is the no-override signal, so an outline value of exactly 0 can never be forced
		// this way. method_22861 is only called when colorOf returns 0.
		int effect = EntityOutlines.colorOf(instance);
		return effect != 0 ? effect : original.call(instance);
	}
}
