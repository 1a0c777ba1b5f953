/*
 * Wraps two block checks in the chorus flower's method_9514 so mod soil can stand in for the
 * required block. The first check, on the block directly below, lets a TRUE or FALSE decision
 * replace vanilla's answer through FabricSoil.decide. The fourth check only widens: a TRUE
 * decision passes, and anything else falls back to vanilla.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_2248;
import net.minecraft.class_2279;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.valronia.theabyss.compat.TriState;
import net.valronia.theabyss.fabric.blocks.FabricSoil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_2279.class)
public abstract class ChorusFlowerBlockSoilMixin {

	@WrapOperation(method = "method_9514", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2680;method_27852(Lnet/minecraft/class_2248;)Z", ordinal = 0))
	private boolean theabyss$modSoilBelow(class_2680 soil, class_2248 endStone, Operation<Boolean> original,
			@Local(argsOnly = true) class_2680 state, @Local(argsOnly = true) class_3218 level,
			@Local(argsOnly = true) class_2338 pos) {
		// Soil is always taken one block below the flower, with the face pointing up.
		class_2338 soilPos = pos.method_10074();
		return FabricSoil.decide(FabricSoil.decision(soil, level, soilPos, class_2350.field_11036, state), original.call(soil, endStone));
	}

	@WrapOperation(method = "method_9514", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2680;method_27852(Lnet/minecraft/class_2248;)Z", ordinal = 3))
	private boolean theabyss$modSoilUnderPillar(class_2680 soil, class_2248 endStone, Operation<Boolean> original,
			@Local(argsOnly = true) class_2680 state, @Local(argsOnly = true) class_3218 level,
			@Local(argsOnly = true) class_2338 pos) {
		// The pillar check's soil may lie further down, so its position is searched for rather
		// than assumed.
		class_2338 soilPos = pillarSoil(level, pos, soil);
		// Unlike the first wrap, a FALSE decision here cannot veto the vanilla result.
		return FabricSoil.decision(soil, level, soilPos, class_2350.field_11036, state) == TriState.TRUE
				|| original.call(soil, endStone);
	}

	// Searches two to five blocks down for the soil state; falls back to two below.
	@Unique
	private static class_2338 pillarSoil(class_3218 level, class_2338 pos, class_2680 soil) {
		for (int depth = 2; depth <= 5; depth++) {
			class_2338 candidate = pos.method_10087(depth);
			// Compares by state identity, so the candidate must hold exactly the wrapped state. If
			// that state is found at depth 3, pos.method_10087(3) is returned.
			if (level.method_8320(candidate) == soil) return candidate;
		}
		return pos.method_10087(2);
	}
}
