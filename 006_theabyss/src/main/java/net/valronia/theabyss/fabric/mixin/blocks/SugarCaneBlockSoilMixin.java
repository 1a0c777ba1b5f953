/*
 * Runs before class_2523's method_9558 and may answer it outright. It reads the block state one
 * position below and asks FabricSoil.decision about it with the up direction. It returns early
 * only when that decision is not DEFAULT; otherwise vanilla's own check runs.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2523;
import net.minecraft.class_2680;
import net.minecraft.class_4538;
import net.valronia.theabyss.compat.TriState;
import net.valronia.theabyss.fabric.blocks.FabricSoil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Lets {@link FabricSoil} decide the sugar cane soil; vanilla decides when it has no answer. */
@Mixin(class_2523.class)
public abstract class SugarCaneBlockSoilMixin {

	@Inject(method = "method_9558", at = @At("HEAD"), cancellable = true)
	private void theabyss$modSoil(net.minecraft.class_2680 state, class_4538 level, class_2338 pos,
			CallbackInfoReturnable<Boolean> cir) {
		class_2338 belowPos = pos.method_10074();
		net.minecraft.class_2680 below = level.method_8320(belowPos);
		// When the block below is the same block as this one, the original logic decides.
		if (below.method_27852((class_2248) (Object) this))
			return;
		TriState soil = FabricSoil.decision(below, level, belowPos, class_2350.field_11036, state);
		// TRUE yields true and FALSE yields false, and setting the return value cancels the
		// original method.
		if (soil != TriState.DEFAULT)
			cir.setReturnValue(soil == TriState.TRUE);
	}
}
