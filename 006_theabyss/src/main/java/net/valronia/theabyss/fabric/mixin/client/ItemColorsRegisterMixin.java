/*
 * Hooks the return of class_325's static method_1706 and gives
 * FabricClientRegistrations.itemColors the newly built instance together with the class_324
 * argument it was built from.
 */
package net.valronia.theabyss.fabric.mixin.client;

import net.minecraft.class_324;
import net.minecraft.class_325;
import net.valronia.theabyss.fabric.client.FabricClientRegistrations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Registers the mod's item colors once the item colors are created. */
@Mixin(value = class_325.class, priority = 1100)
public abstract class ItemColorsRegisterMixin {

	@Inject(method = "method_1706", at = @At("RETURN"))
	private static void theabyss$registerItemColors(class_324 blockColors, CallbackInfoReturnable<class_325> cir) {
		// The arguments go in this order: the new item colors first, then the block colors passed
		// into method_1706.
		FabricClientRegistrations.itemColors(cir.getReturnValue(), blockColors);
	}
}
