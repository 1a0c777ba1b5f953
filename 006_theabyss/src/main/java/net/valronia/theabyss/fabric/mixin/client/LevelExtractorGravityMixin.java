/*
 * Injects at the head of LevelExtractor.getViewBlockingState on Fabric. When
 * GravityViewBlocking.applies is false, the method returns early and vanilla runs unchanged.
 * Otherwise find supplies a block state paired with its position, and only the state is returned,
 * cancelling vanilla's own search.
 */
package net.valronia.theabyss.fabric.mixin.client;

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

/// Lets [GravityViewBlocking] decide the view-blocking block state on Fabric.
@Mixin(LevelExtractor.class)
public abstract class LevelExtractorGravityMixin {

	// When gravity view blocking applies, the block it finds (or none) replaces the vanilla lookup.
	@Inject(method = "getViewBlockingState", at = @At("HEAD"), cancellable = true)
	private static void theabyss$gravityViewBlocking(LocalPlayer player, Frustum frustum,
			CallbackInfoReturnable<BlockState> cir) {
		if (!GravityViewBlocking.applies(player))
			return;
		// Only the left element, the state, is used here; the position is dropped.
		Pair<BlockState, BlockPos> found = GravityViewBlocking.find(player, frustum);
		// A null result still cancels vanilla, so no block counts as blocking the view even where
		// vanilla would have found one.
		cir.setReturnValue(found == null ? null : found.getLeft());
	}
}
