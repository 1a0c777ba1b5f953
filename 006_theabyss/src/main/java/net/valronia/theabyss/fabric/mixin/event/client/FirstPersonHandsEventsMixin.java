/*
 * Wraps class_759's method_3228 call inside method_22976 so ClientFabricEvents.renderHand can stop
 * it: when renderHand returns true the original draw is skipped for that call, otherwise it runs
 * with every argument unchanged.
 */
package net.valronia.theabyss.fabric.mixin.event.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.valronia.theabyss.fabric.event.ClientFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Lets other code cancel the vanilla first-person hand render. */
@Mixin(class_759.class)
public abstract class FirstPersonHandsEventsMixin {

	@WrapOperation(method = "method_22976", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_759;method_3228(Lnet/minecraft/class_742;FFLnet/minecraft/class_1268;FLnet/minecraft/class_1799;FLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V"))
	private void theabyss$renderHand(
			class_759 instance, class_742 player, float partialTicks, float xRot, class_1268 hand,
			float swingProgress, class_1799 itemStack, float equipProgress, class_4587 poseStack,
			class_4597 bufferSource, int combinedLight, Operation<Void> original) {
		// The player and the class_759 instance are not passed to renderHand; only the hand, pose
		// stack, buffers, light, item and animation values are.
		if (ClientFabricEvents.renderHand(
				hand, poseStack, bufferSource, combinedLight, partialTicks, xRot, swingProgress, equipProgress, itemStack)) return;
		// Reached only when renderHand returned false, and decided afresh on each wrapped call.
		original.call(instance, player, partialTicks, xRot, hand, swingProgress, itemStack, equipProgress, poseStack, bufferSource, combinedLight);
	}
}
