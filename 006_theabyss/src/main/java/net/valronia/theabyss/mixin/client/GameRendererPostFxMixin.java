/*
 * Feeds PostFx from fixed points in class_757's frame. Inside method_3188, the first method_22973
 * projection is copied out, depth is saved just before the RenderSystem.clear call, and the hand
 * is captured at the method's tail. method_3192 applies the effects after method_3254 returns, and
 * method_34538 reloads them at its tail.
 */
package net.valronia.theabyss.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_5912;
import net.minecraft.class_757;
import net.minecraft.class_9779;
import net.valronia.theabyss.client.fx.PostFx;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Drives The Abyss's post effects: captures the first projection matrix of the level render,
 * saves depth before the level render's {@code RenderSystem.clear}, captures the hand at the tail
 * of the level render, applies the effects during the frame render and reloads them with the
 * shaders.
 */
@Mixin(class_757.class)
public abstract class GameRendererPostFxMixin {

	// only the first (ordinal 0) projection matrix of the level render is captured
	@WrapOperation(method = "method_3188", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_757;method_22973(D)Lorg/joml/Matrix4f;", ordinal = 0))
	private Matrix4f theabyss$captureProjection(class_757 renderer, double fov, Operation<Matrix4f> original) {
		// The matrix is handed to PostFx and returned unchanged, so the render keeps using exactly
		// what method_22973 produced.
		Matrix4f projection = original.call(renderer, fov);
		PostFx.captureProjection(projection);
		return projection;
	}

	/**
	 * With no shift, this runs before the clear call while the depth buffer still holds its
	 * earlier contents.
	 */
	@Inject(method = "method_3188", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/systems/RenderSystem;clear(IZ)V"))
	private void theabyss$saveDepth(class_9779 deltaTracker, CallbackInfo callback) {
		PostFx.saveDepth();
	}

	@Inject(method = "method_3188", at = @At("TAIL"))
	private void theabyss$captureHand(class_9779 deltaTracker, CallbackInfo callback) {
		PostFx.captureHand();
	}

	/**
	 * Shift AFTER places this after method_3254 returns rather than before the call.
	 */
	@Inject(method = "method_3192", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_761;method_3254()V", shift = At.Shift.AFTER))
	private void theabyss$applyPostEffects(class_9779 deltaTracker, boolean renderLevel, CallbackInfo callback) {
		PostFx.apply(deltaTracker);
	}

	@Inject(method = "method_34538", at = @At("TAIL"))
	private void theabyss$reloadPostEffects(class_5912 resources, CallbackInfo callback) {
		PostFx.reload();
	}
}
