/*
 * Adjusts class_765.method_3313 at three points using FearClient and AbyssBrightness. At HEAD,
 * field_4135 is forced while the flicker is active. The field_21528 read is remapped through
 * blockFactor. The result of the third Math.max call is passed through brightness.
 */
package net.valronia.theabyss.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_765;
import net.valronia.theabyss.client.fx.AbyssBrightness;
import net.valronia.theabyss.client.fx.FearClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Effect hooks into the light texture update: the fear light flicker, the fear block-light
 * factor and the Abyss brightness adjustment.
 */
@Mixin(class_765.class)
public abstract class LightTextureFxMixin {

	@Shadow
	private boolean field_4135;

	/**
	 * Runs at HEAD, before any of the method body, and changes the flag only while lightFlicker()
	 * returns true.
	 */
	@Inject(method = "method_3313", at = @At("HEAD"))
	private void theabyss$fearFlickerUpdate(float partialTicks, CallbackInfo callback) {
		// force the light texture update while the fear flicker is active
		if (FearClient.lightFlicker())
			field_4135 = true;
	}

	// the factor is shifted by 1.5 into FearClient's range and shifted back afterwards
	@ModifyExpressionValue(method = "method_3313", at = @At(value = "FIELD", target = "Lnet/minecraft/class_765;field_21528:F"))
	private float theabyss$fearBlockFactor(float displacedLightFactor) {
		// Example: a field value of 0.2 reaches FearClient as 1.7. If blockFactor returned 1.6,
		// the method would use 0.1. A blockFactor that returns its input leaves the value exactly
		// as read.
		return FearClient.blockFactor(displacedLightFactor + 1.5f) - 1.5f;
	}

	// the third Math.max in the update is passed through AbyssBrightness
	@WrapOperation(method = "method_3313", at = @At(value = "INVOKE", target = "Ljava/lang/Math;max(FF)F", ordinal = 2))
	private float theabyss$abyssBrightness(float displacedLightFactor, float worldFloor, Operation<Float> original) {
		// ordinal = 2 selects the third Math.max(FF) call in the method. The original max is still
		// computed, and its result is what AbyssBrightness receives.
		return AbyssBrightness.brightness(original.call(displacedLightFactor, worldFloor));
	}
}
