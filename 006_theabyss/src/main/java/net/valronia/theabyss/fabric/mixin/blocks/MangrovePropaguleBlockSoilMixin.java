/*
 * Lets FabricSoil rule on the survival check method_9558 of class_7115. It only does so for states
 * that the target's own method_41435 accepts, and it judges them by the block above rather than
 * below.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_4538;
import net.minecraft.class_7115;
import net.valronia.theabyss.compat.TriState;
import net.valronia.theabyss.fabric.blocks.FabricSoil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_7115.class)
public abstract class MangrovePropaguleBlockSoilMixin {
    /**
     * Shadow of the target's private static predicate. Mixin binds calls to the real method, so
     * this body never runs.
     */
    @Shadow
    private static boolean method_41435(class_2680 state) {
        throw new AssertionError();
    }

    @Inject(method = "method_9558", at = @At("HEAD"), cancellable = true)
    private void theabyss$modSoil(class_2680 state, class_4538 level, class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        // States rejected by method_41435 skip the hook entirely and take the vanilla path.
        if (!method_41435(state)) return;
        var soilPos = pos.method_10084();
        // FabricSoil sees the soil above from the class_2350.field_11033 side. A DEFAULT result
        // leaves vanilla in charge.
        var soil = FabricSoil.decision(level.method_8320(soilPos), level, soilPos, class_2350.field_11033, state);
        if (soil != TriState.DEFAULT) cir.setReturnValue(soil == TriState.TRUE);
    }
}
