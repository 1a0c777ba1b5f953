/*
 * Widens the farmland check method_9695 of class_2195 so that any state accepted by
 * FabricSoil.isAbyssFarmland also counts.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_2195;
import net.minecraft.class_2680;
import net.valronia.theabyss.fabric.blocks.FabricSoil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_2195.class)
public abstract class AttachedStemBlockFarmlandMixin {
    @ModifyReturnValue(method = "method_9695", at = @At("RETURN"))
    private boolean theabyss$modFarmland(boolean original, @Local(argsOnly = true) class_2680 soil) {
        // A true vanilla answer is kept, and FabricSoil is only asked otherwise, so this can add
        // soils but never reject one.
        return original || FabricSoil.isAbyssFarmland(soil);
    }
}
