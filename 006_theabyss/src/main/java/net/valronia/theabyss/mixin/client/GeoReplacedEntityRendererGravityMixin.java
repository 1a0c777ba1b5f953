/*
 * Applies the GravityGeoHead.adjust rewrite to each AnimationState.setData call in
 * GeoReplacedEntityRenderer.actuallyRender. The rendered object here is a GeoAnimatable argument
 * rather than a class_1297, so the entity is read from the renderer's currentEntity field instead.
 */
package net.valronia.theabyss.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1297;
import net.valronia.theabyss.client.gravity.GravityGeoHead;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.constant.dataticket.DataTicket;
import software.bernie.geckolib.renderer.GeoReplacedEntityRenderer;

/** Same head correction as {@link GeoEntityRendererGravityMixin}; this renderer keeps the current entity in a field. */
@Mixin(GeoReplacedEntityRenderer.class)
public abstract class GeoReplacedEntityRendererGravityMixin {

	@Shadow
	protected class_1297 currentEntity;

	@WrapOperation(method = "actuallyRender(Lnet/minecraft/class_4587;Lsoftware/bernie/geckolib/animatable/GeoAnimatable;Lsoftware/bernie/geckolib/cache/object/BakedGeoModel;Lnet/minecraft/class_1921;Lnet/minecraft/class_4597;Lnet/minecraft/class_4588;ZFIII)V", at = @At(value = "INVOKE", target = "Lsoftware/bernie/geckolib/animation/AnimationState;setData(Lsoftware/bernie/geckolib/constant/dataticket/DataTicket;Ljava/lang/Object;)V"))
	private void theabyss$gravityHead(AnimationState<?> animationState, DataTicket<?> key, Object data, Operation<Void> original) {
		// Every key reaches adjust, and only the data argument can change. Its return value is
		// what gets stored.
		original.call(animationState, key, GravityGeoHead.adjust(key, data, currentEntity));
	}
}
