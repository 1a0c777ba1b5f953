/*
 * Intercepts every AnimationState.setData call in GeoEntityRenderer.actuallyRender and lets
 * GravityGeoHead.adjust rewrite the value before it is stored. The animation state and key pass
 * through untouched; only the data argument can change, based on the entity being rendered.
 */
package net.valronia.theabyss.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1297;
import net.valronia.theabyss.client.gravity.GravityGeoHead;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.constant.dataticket.DataTicket;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderers bypass the vanilla entity-model pipeline, so the data they set on the
 * animation state is passed through {@link GravityGeoHead} to correct the head for gravity.
 */
@Mixin(GeoEntityRenderer.class)
public abstract class GeoEntityRendererGravityMixin {

	@WrapOperation(method = "actuallyRender(Lnet/minecraft/class_4587;Lnet/minecraft/class_1297;Lsoftware/bernie/geckolib/cache/object/BakedGeoModel;Lnet/minecraft/class_1921;Lnet/minecraft/class_4597;Lnet/minecraft/class_4588;ZFIII)V", at = @At(value = "INVOKE", target = "Lsoftware/bernie/geckolib/animation/AnimationState;setData(Lsoftware/bernie/geckolib/constant/dataticket/DataTicket;Ljava/lang/Object;)V"))
	private void theabyss$gravityHead(AnimationState<?> animationState, DataTicket<?> key, Object data, Operation<Void> original, @Local(argsOnly = true) class_1297 animatable) {
		// The entity is the method's own class_1297 argument, captured through @Local(argsOnly =
		// true). Every key reaches adjust, and whatever it returns is exactly what setData stores.
		original.call(animationState, key, GravityGeoHead.adjust(key, data, animatable));
	}
}
