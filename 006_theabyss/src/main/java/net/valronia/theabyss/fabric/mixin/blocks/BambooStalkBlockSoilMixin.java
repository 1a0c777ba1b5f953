/*
 * Replaces a block-tag test inside method_9605 of class_2211 with a FabricSoil decision about the
 * soil under the clicked position. The original tag test still runs and feeds into the final
 * answer.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1750;
import net.minecraft.class_2211;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_6862;
import net.valronia.theabyss.fabric.blocks.FabricSoil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_2211.class)
public abstract class BambooStalkBlockSoilMixin {
    @WrapOperation(method = "method_9605", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2680;method_26164(Lnet/minecraft/class_6862;)Z"))
    private boolean theabyss$modSoilPlacement(class_2680 soil, class_6862<class_2248> vanillaTag, Operation<Boolean> original, @Local(argsOnly = true) class_1750 context) {
        // The soil position handed to FabricSoil is the context position moved by method_10074.
        var belowPos = context.method_8037().method_10074();
        // The mixin instance is the target block itself, and FabricSoil is asked about its default
        // state from method_9564.
        class_2248 plant = ((class_2248) (Object) this);
        var decision = FabricSoil.decision(soil, context.method_8045(), belowPos, class_2350.field_11036, plant.method_9564());
        // The original tag test always runs first, and FabricSoil.decide combines its result with
        // the decision.
        return FabricSoil.decide(decision, original.call(soil, vanillaTag));
    }
}
