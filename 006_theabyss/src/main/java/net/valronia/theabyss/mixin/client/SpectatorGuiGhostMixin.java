/*
 * Cancels class_365.method_1983 at its start when GhostSpectatorMenuBlock.blocks returns true for
 * the local player.
 */
package net.valronia.theabyss.mixin.client;

import net.minecraft.class_310;
import net.minecraft.class_365;
import net.valronia.theabyss.client.GhostSpectatorMenuBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Под призраком спектаторское меню не открывается, если это запрещает
 * {@link GhostSpectatorMenuBlock}.
 */
@Mixin(class_365.class)
public abstract class SpectatorGuiGhostMixin {

	@Inject(method = "method_1983", at = @At("HEAD"), cancellable = true)
	private void theabyss$ghostNoSpectatorMenu(CallbackInfo ci) {
		// The target method has no arguments here, so the player is read from the
		// class_310.method_1551() instance on each call.
		var player = class_310.method_1551().field_1724;
		if (GhostSpectatorMenuBlock.blocks(player)) {
			ci.cancel();
		}
	}
}
