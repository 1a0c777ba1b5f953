/*
 * Hooks the return of class_324's static method_1689 and passes the newly built instance to
 * FabricClientRegistrations.blockColors, so the mod's entries are added after vanilla's own.
 */
package net.valronia.theabyss.fabric.mixin.client;

import net.minecraft.class_324;
import net.valronia.theabyss.fabric.client.FabricClientRegistrations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Registers the mod's block colors once the block colors are created. */
@Mixin(value = class_324.class, priority = 1100)
public abstract class BlockColorsRegisterMixin {

	@Inject(method = "method_1689", at = @At("RETURN"))
	private static void theabyss$registerBlockColors(CallbackInfoReturnable<class_324> cir) {
		// The return value is the instance about to be handed back, so the registrations land on
		// the object that callers receive.
		FabricClientRegistrations.blockColors(cir.getReturnValue());
	}
}
