/*
 * Lets GravityViewBlocking replace the level extractor's lookup of the block blocking the player's
 * view, when it applies to that player.
 */
package net.valronia.theabyss.neoforge.mixin.client;

import net.minecraft.class_746;
import net.minecraft.class_4604;
import net.minecraft.client.renderer.extract.LevelExtractor;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.valronia.theabyss.client.gravity.GravityViewBlocking;

import org.apache.commons.lang3.tuple.Pair;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LevelExtractor.class)
public abstract class LevelExtractorGravityMixin {

	/**
	 * A cancellable HEAD injection, so setting a return value skips the original method body.
	 */
	@Inject(method = "getViewBlockingStateAndPos", at = @At("HEAD"), cancellable = true)
	private static void theabyss$gravityViewBlocking(class_746 player, class_4604 frustum, CallbackInfoReturnable<Pair<class_2680, class_2338>> cir) {
		// When it does not apply, the original lookup runs unchanged.
		if (!GravityViewBlocking.applies(player))
			return;
		// setReturnValue also cancels the call.
		cir.setReturnValue(GravityViewBlocking.find(player, frustum));
	}
}
