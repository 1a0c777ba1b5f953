/*
 * Lets FabricSoil override the survival check method_9558 of class_2282. It inspects the block the
 * state faces rather than the block below.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import net.minecraft.class_2282;
import net.minecraft.class_2338;
import net.minecraft.class_2383;
import net.minecraft.class_2680;
import net.minecraft.class_4538;
import net.valronia.theabyss.compat.TriState;
import net.valronia.theabyss.fabric.blocks.FabricSoil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2282.class)
public abstract class CocoaBlockSoilMixin {
    @Inject(method = "method_9558", at = @At("HEAD"), cancellable = true)
    private void theabyss$modSoil(class_2680 state, class_4538 level, class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        var facing = state.method_11654(class_2383.field_11177);
        // The soil is one step along the facing property, and FabricSoil is given the side of it
        // that points back toward this block, via method_10153.
        var soilPos = pos.method_10093(facing);
        var soil = FabricSoil.decision(level.method_8320(soilPos), level, soilPos, facing.method_10153(), state);
        // TriState.DEFAULT means no opinion, so the vanilla body runs. TRUE or FALSE cancels it
        // with that answer.
        if (soil != TriState.DEFAULT) cir.setReturnValue(soil == TriState.TRUE);
    }
}
