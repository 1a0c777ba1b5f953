/*
 * Applies one survival hook to six targets at once. Each target is judged by FabricSoil.below on
 * the soil under its position. class_2302 and class_2211 also receive the separate wraps from the
 * crop and bamboo mixins.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import net.minecraft.class_2202;
import net.minecraft.class_2211;
import net.minecraft.class_2261;
import net.minecraft.class_2279;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4538;
import net.minecraft.class_5801;
import net.valronia.theabyss.compat.TriState;
import net.valronia.theabyss.fabric.blocks.FabricSoil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({class_2261.class, class_2302.class, class_2202.class, class_2211.class, class_5801.class, class_2279.class})
public abstract class PlantSoilSurviveMixin {
    @Inject(method = "method_9558", at = @At("HEAD"), cancellable = true)
    private void theabyss$modSoil(class_2680 state, class_4538 level, class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        // FabricSoil.below looks at the block under pos and weighs it for this state.
        var soil = FabricSoil.below(level, pos, state);
        // TRUE or FALSE cancels the vanilla check with that answer; DEFAULT lets it run.
        if (soil != TriState.DEFAULT) cir.setReturnValue(soil == TriState.TRUE);
    }
}
