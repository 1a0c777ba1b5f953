/*
 * Widens a boolean check on class_2513 at each of its returns: a true result from vanilla stands,
 * and otherwise the block state argument is tested with FabricSoil.isAbyssFarmland.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_2513;
import net.minecraft.class_2680;
import net.valronia.theabyss.fabric.blocks.FabricSoil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Also accepts abyss farmland as soil for stems.
 */
@Mixin(class_2513.class)
public abstract class StemBlockFarmlandMixin {

	@ModifyReturnValue(method = "method_9695", at = @At("RETURN"))
	private boolean theabyss$modFarmland(boolean original, @Local(argsOnly = true) net.minecraft.class_2680 soil) {
		// The short-circuit skips the extra check whenever vanilla has already accepted the state.
		return original || FabricSoil.isAbyssFarmland(soil);
	}
}
