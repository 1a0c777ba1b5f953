/*
 * Lets GravityViewBlocking replace the level extractor's lookup of the block blocking the player's
 * view, when it applies to that player.
 */
package net.valronia.theabyss.neoforge.mixin.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.extract.LevelExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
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
	private static void theabyss$gravityViewBlocking(LocalPlayer player, Frustum frustum, CallbackInfoReturnable<Pair<BlockState, BlockPos>> cir) {
		// When it does not apply, the original lookup runs unchanged.
		if (!GravityViewBlocking.applies(player))
			return;
		// setReturnValue also cancels the call.
		cir.setReturnValue(GravityViewBlocking.find(player, frustum));
	}
}
