/*
 * Wraps the class_2851 constructor call in class_746.method_5773. While PossessionData reports an
 * active state, the first two float arguments are swapped for field_3907 and field_3905 of the
 * player's field_3913.
 */
package net.valronia.theabyss.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_2851;
import net.minecraft.class_746;
import net.valronia.theabyss.possession.PossessionData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Под одержимостью движение берётся прямо из ввода игрока, а не из переданных xxa/zza. */
@Mixin(class_746.class)
public abstract class LocalPlayerPossessionInputMixin {

	@WrapOperation(
			method = "method_5773()V",
			at = @At(value = "NEW", target = "(FFZZ)Lnet/minecraft/class_2851;")
	)
	private class_2851 theabyss$possessionInput(float xxa, float zza, boolean jumping, boolean shiftKeyDown,
			Operation<class_2851> original) {
		class_746 player = (class_746) (Object) this;
		if (PossessionData.of(player).active()) {
			// Only the two floats change, and jumping and shiftKeyDown still come from the
			// original call. When possession is not active, all four arguments pass through
			// untouched.
			return original.call(player.field_3913.field_3907, player.field_3913.field_3905, jumping, shiftKeyDown);
		}
		return original.call(xxa, zza, jumping, shiftKeyDown);
	}
}
