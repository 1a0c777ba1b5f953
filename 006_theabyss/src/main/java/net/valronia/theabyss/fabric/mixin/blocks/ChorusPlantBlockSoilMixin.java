/*
 * Wraps three block checks of the chorus plant so mod soil can count as the block
 * class_2246.field_10471. Each wrap passes other blocks straight to vanilla, then asks
 * FabricSoil.decision about the soil position and the face pointing back at the plant. The
 * connection-state wrap only widens vanilla, while the neighbour-update and survival wraps hand
 * the decision to FabricSoil.decide together with vanilla's answer.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2283;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_4538;
import net.valronia.theabyss.compat.TriState;
import net.valronia.theabyss.fabric.blocks.FabricSoil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_2283.class)
public abstract class ChorusPlantBlockSoilMixin {

	@WrapOperation(method = "method_9759", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2680;method_27852(Lnet/minecraft/class_2248;)Z"))
	private static boolean theabyss$modSoilConnection(class_2680 soil, class_2248 block, Operation<Boolean> original,
			@Local(argsOnly = true) class_1922 level, @Local(argsOnly = true) class_2338 pos,
			@Local(argsOnly = true) class_2680 defaultState) {
		// Only the check against class_2246.field_10471 changes, and every other block this method
		// tests keeps vanilla behaviour.
		if (block != class_2246.field_10471)
			return original.call(soil, block);
		// Vanilla is evaluated first, so a true vanilla result short-circuits the soil query.
		return original.call(soil, block) || FabricSoil.decision(soil, level, pos.method_10074(), class_2350.field_11036, defaultState) == TriState.TRUE;
	}

	@WrapOperation(method = "method_9559", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2680;method_27852(Lnet/minecraft/class_2248;)Z"))
	private boolean theabyss$modSoilShape(class_2680 soil, class_2248 block, Operation<Boolean> original,
			@Local(argsOnly = true, ordinal = 0) class_2680 state, @Local(argsOnly = true) class_1936 level,
			@Local(argsOnly = true) class_2350 directionToNeighbour, @Local(argsOnly = true, ordinal = 1) class_2338 neighbourPos) {
		if (block != class_2246.field_10471)
			return original.call(soil, block);
		// The soil position is the neighbour itself, and the face passed is the reverse of
		// directionToNeighbour.
		return FabricSoil.decide(FabricSoil.decision(soil, level, neighbourPos, directionToNeighbour.method_10153(), state), original.call(soil, block));
	}

	@WrapOperation(method = "method_9558", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2680;method_27852(Lnet/minecraft/class_2248;)Z", ordinal = 3))
	private boolean theabyss$modSoilSurvive(class_2680 soil, class_2248 block, Operation<Boolean> original,
			@Local(argsOnly = true) class_2680 state, @Local(argsOnly = true) class_4538 level,
			@Local(argsOnly = true) class_2338 pos) {
		// Ordinal 3 targets the fourth block check in method_9558, and the soil is taken one below
		// the plant, with the face pointing up.
		class_2338 soilPos = pos.method_10074();
		return FabricSoil.decide(FabricSoil.decision(soil, level, soilPos, class_2350.field_11036, state), original.call(soil, block));
	}
}
