/*
 * Gates two draw calls inside class_898.method_3954 behind per-entity state held in
 * EntityRenderSuppression and GravityClient. The HEAD injection wipes both stores, and the wrapped
 * method_23165 and method_23166 calls consult them. The RETURN injection then wipes them again.
 * Suppression set for one entity therefore only applies between these two resets and never carries
 * into the next entity's render.
 */
package net.valronia.theabyss.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1297;
import net.minecraft.class_4538;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_898;
import net.valronia.theabyss.client.gravity.GravityClient;
import net.valronia.theabyss.platform.client.EntityRenderSuppression;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Suppresses fire and shadow rendering inside the dispatcher for entities that are hidden, and
 * the shadow for entities whose shadow the gravity client hides. Suppression state is reset
 * at the start and end of every entity render.
 */
@Mixin(class_898.class)
public abstract class EntityRenderDispatcherSuppressionMixin {

	/**
	 * Clearing at HEAD discards anything a previous render left behind, for example a render that
	 * threw before reaching RETURN.
	 */
	@Inject(method = "method_3954", at = @At("HEAD"))
	private void theabyss$resetSuppression(class_1297 entity, double worldX, double worldY, double worldZ,
			float rotationYaw, float partialTicks, class_4587 poseStack, class_4597 buffers,
			int packedLight, CallbackInfo ci) {
		EntityRenderSuppression.clear();
		GravityClient.clearShadow();
	}

	@WrapOperation(method = "method_3954", at = @At(value = "INVOKE",
			target = "Lnet/minecraft/class_898;method_23165(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;Lnet/minecraft/class_1297;Lorg/joml/Quaternionf;)V"))
	private void theabyss$hideFire(class_898 dispatcher, class_4587 poseStack, class_4597 buffers,
			class_1297 entity, Quaternionf rotation, Operation<Void> original) {
		// When the entity is hidden, the method_23165 draw is skipped entirely and nothing else in
		// the render changes.
		if (!EntityRenderSuppression.isHidden(entity))
			original.call(dispatcher, poseStack, buffers, entity, rotation);
	}

	@WrapOperation(method = "method_3954", at = @At(value = "INVOKE",
			target = "Lnet/minecraft/class_898;method_23166(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;Lnet/minecraft/class_1297;FFLnet/minecraft/class_4538;F)V"))
	private void theabyss$hideShadow(class_4587 poseStack, class_4597 buffers, class_1297 entity,
			float shadowPieceRadius, float weight, class_4538 level, float shadowRadius,
			Operation<Void> original) {
		// Either store can veto the method_23166 draw. A hidden entity loses it, and a visible
		// entity still loses it when GravityClient reports its shadow hidden.
		if (!EntityRenderSuppression.isHidden(entity) && !GravityClient.isShadowHidden(entity))
			original.call(poseStack, buffers, entity, shadowPieceRadius, weight, level, shadowRadius);
	}

	@Inject(method = "method_3954", at = @At("RETURN"))
	private void theabyss$endSuppression(class_1297 entity, double worldX, double worldY, double worldZ,
			float rotationYaw, float partialTicks, class_4587 poseStack, class_4597 buffers,
			int packedLight, CallbackInfo ci) {
		// Clearing at RETURN keeps state set during this render out of later ones. An exception
		// inside the render skips this step, which is why HEAD clears as well.
		EntityRenderSuppression.clear();
		GravityClient.clearShadow();
	}
}
