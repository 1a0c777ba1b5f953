/*
 * Hooks the return of BlockColors.createDefault, so each freshly built default instance gets the
 * mod's tint sources before the caller receives it. Priority 1100 is above the default of 1000.
 */
package net.valronia.theabyss.fabric.mixin.client;

import net.minecraft.client.color.block.BlockColors;
import net.valronia.theabyss.fabric.client.FabricClientRegistrations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/// Registers the mod's block tint sources on the default block colors through
/// [FabricClientRegistrations#blockTintSources].
@Mixin(value = BlockColors.class, priority = 1100)
public abstract class BlockColorsTintSourcesMixin {

	@Inject(method = "createDefault", at = @At("RETURN"))
	private static void theabyss$registerTintSources(CallbackInfoReturnable<BlockColors> cir) {
		// The return value is the instance that createDefault just built and populated.
		FabricClientRegistrations.blockTintSources(cir.getReturnValue());
	}
}
