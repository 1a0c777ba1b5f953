/*
 * Lets mod soil decide whether a cactus survives. Before method_9558 calls method_10074 on the
 * position, FabricSoil.below is asked: TRUE or FALSE ends the method with that answer, and DEFAULT
 * lets the vanilla checks run.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import net.minecraft.class_2266;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4538;
import net.valronia.theabyss.compat.TriState;
import net.valronia.theabyss.fabric.blocks.FabricSoil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2266.class)
public abstract class CactusBlockSoilMixin {

	@Inject(method = "method_9558", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_10074()Lnet/minecraft/class_2338;"), cancellable = true)
	private void theabyss$modSoil(class_2680 state, class_4538 level, class_2338 pos,
			CallbackInfoReturnable<Boolean> cir) {
		TriState soil = FabricSoil.below(level, pos, state);
		// With no ordinal given, this runs before each such call, but the first non-DEFAULT answer
		// already returns.
		if (soil != TriState.DEFAULT)
			cir.setReturnValue(soil == TriState.TRUE);
	}
}
