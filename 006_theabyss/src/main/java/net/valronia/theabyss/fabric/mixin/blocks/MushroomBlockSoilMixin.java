/*
 * Lets mod soil decide whether a mushroom survives. At the start of method_9558 the block below is
 * read. If it carries tag class_3481.field_25739, the vanilla method runs unchanged. Otherwise a
 * TRUE or FALSE soil decision returns at once, skipping every vanilla check, and DEFAULT falls
 * through to vanilla.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2420;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_4538;
import net.valronia.theabyss.compat.TriState;
import net.valronia.theabyss.fabric.blocks.FabricSoil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2420.class)
public abstract class MushroomBlockSoilMixin {

	@Inject(method = "method_9558", at = @At("HEAD"), cancellable = true)
	private void theabyss$modSoil(class_2680 state, class_4538 level, class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
		class_2338 belowPos = pos.method_10074();
		class_2680 below = level.method_8320(belowPos);
		// Tagged blocks never reach FabricSoil, so their vanilla answer cannot be overridden.
		if (below.method_26164(class_3481.field_25739))
			return;
		TriState soil = FabricSoil.decision(below, level, belowPos, class_2350.field_11036, state);
		if (soil != TriState.DEFAULT)
			cir.setReturnValue(soil == TriState.TRUE);
	}
}
