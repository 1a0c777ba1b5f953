/*
 * Takes over class_4603's static method_24225 whenever GravityViewBlocking.applies is true for the
 * player, returning the block state from GravityViewBlocking.find instead of running vanilla.
 */
package net.valronia.theabyss.fabric.mixin.client;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4603;
import net.valronia.theabyss.client.gravity.GravityViewBlocking;

import org.apache.commons.lang3.tuple.Pair;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Uses {@link GravityViewBlocking} to find the view-blocking block when it applies. */
@Mixin(net.minecraft.class_4603.class)
public abstract class ScreenEffectGravityMixin {

	@Inject(method = "method_24225", at = @At("HEAD"), cancellable = true)
	private static void theabyss$gravityViewBlocking(class_1657 player, CallbackInfoReturnable<net.minecraft.class_2680> cir) {
		if (!GravityViewBlocking.applies(player))
			return;
		Pair<net.minecraft.class_2680, class_2338> found = GravityViewBlocking.find(player);
		// A null result from find sets null as the answer instead of falling back to vanilla. Only
		// the left half of the pair, the state, is used, and the position is dropped.
		cir.setReturnValue(found == null ? null : found.getLeft());
	}
}
