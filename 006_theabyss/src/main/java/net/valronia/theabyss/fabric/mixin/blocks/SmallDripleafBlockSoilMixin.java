/*
 * Lets FabricSoil decide survival for class_5808 by the block below. It only does so for states
 * whose class_2320.field_10929 value is not class_2756.field_12609.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_4538;
import net.minecraft.class_5808;
import net.valronia.theabyss.compat.TriState;
import net.valronia.theabyss.fabric.blocks.FabricSoil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5808.class)
public abstract class SmallDripleafBlockSoilMixin {
    @Inject(method = "method_9558", at = @At("HEAD"), cancellable = true)
    private void theabyss$modSoil(class_2680 state, class_4538 level, class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        // Only the lower half rests on soil.
        if (state.method_11654(class_2320.field_10929) == class_2756.field_12609)
            return;
        // TRUE or FALSE from FabricSoil.below cancels vanilla with that answer; DEFAULT falls
        // through to the original check.
        var soil = FabricSoil.below(level, pos, state);
        if (soil != TriState.DEFAULT) cir.setReturnValue(soil == TriState.TRUE);
    }
}
