/*
 * Changes the path type that the walk node evaluator reports for a single position. It first looks
 * at the type vanilla computed and then at the block state at that position. An abyss pointed
 * dripstone block whose state counts as a speleothem is reported as field_43351. Every other
 * position keeps its vanilla result.
 */
package net.valronia.theabyss.mixin.blocks;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_14;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_7;
import net.valronia.theabyss.block.cave.AbyssPointedDripstoneBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Gives abyss speleothems a dedicated path type for the walk node evaluator. */
@Mixin(class_14.class)
public abstract class WalkNodeEvaluatorSpeleothemMixin {
	/** Speleothem blocks get the path type field_43351 unless the node already has it. */
	@ModifyReturnValue(method = "method_58(Lnet/minecraft/class_1922;Lnet/minecraft/class_2338;)Lnet/minecraft/class_7;", at = @At("RETURN"))
	private static class_7 theabyss$speleothemsAreCautious(class_7 original, @Local(argsOnly = true) class_1922 level, @Local(argsOnly = true) class_2338 pos) {
		// A position already typed field_43351 needs no further work, so its block state is never
		// read.
		if (original == class_7.field_43351) {
			return original;
		}
		// The state is read from the same level and position that vanilla was given.
		class_2680 state = level.method_8320(pos);
		// Both tests must pass: a dripstone block that isSpeleothem rejects keeps the vanilla
		// type.
		return state.method_26204() instanceof AbyssPointedDripstoneBlock && AbyssPointedDripstoneBlock.isSpeleothem(state) ? class_7.field_43351 : original;
	}
}
