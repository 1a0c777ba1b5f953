/*
 * Passes every class_1109 returned by method_4757(class_3414, float, float) through UiSounds.mark
 * before the caller receives it.
 */
package net.valronia.theabyss.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1109;
import net.valronia.theabyss.client.audio.UiSounds;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Marks every sound built by the UI sound factory through {@link UiSounds} so it can be
 * recognised later.
 */
@Mixin(class_1109.class)
public abstract class SimpleSoundInstanceUiMixin {

	@ModifyReturnValue(method = "method_4757(Lnet/minecraft/class_3414;FF)Lnet/minecraft/class_1109;", at = @At("RETURN"))
	private static class_1109 theabyss$markUiSound(class_1109 original) {
		// Whatever mark returns is what the caller gets, so the object reaching callers may differ
		// from the one the factory built.
		return UiSounds.mark(original);
	}
}
