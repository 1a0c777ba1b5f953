/*
 * Connects FabricHudHeights to two class_329 methods. method_1753 calls beginFrame at its head.
 * Inside method_1760, every class_332.method_52706 sprite draw has its y argument replaced by the
 * result of FabricHudHeights.airY.
 */
package net.valronia.theabyss.fabric.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_2960;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;
import net.valronia.theabyss.fabric.client.FabricHudHeights;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Draws the air bubbles at the height given by {@link FabricHudHeights}. */
@Mixin(class_329.class)
public abstract class HudHeightsMixin {

	@Inject(method = "method_1753", at = @At("HEAD"))
	private void theabyss$beginFrame(class_332 graphics, class_9779 deltaTracker, CallbackInfo ci) {
		FabricHudHeights.beginFrame();
	}

	@WrapOperation(method = "method_1760", at = @At(value = "INVOKE",
			target = "Lnet/minecraft/class_332;method_52706(Lnet/minecraft/class_2960;IIII)V"))
	private void theabyss$airY(class_332 graphics, class_2960 sprite, int x, int y, int width, int height,
			Operation<Void> original) {
		// Only y changes: airY receives the graphics method_51443 value along with the vanilla y,
		// and the sprite, x, width and height pass through untouched.
		original.call(graphics, sprite, x, FabricHudHeights.airY(graphics.method_51443(), y), width, height);
	}
}
