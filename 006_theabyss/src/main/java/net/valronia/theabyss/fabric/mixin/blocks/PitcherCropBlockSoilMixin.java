/*
 * Adjusts class_8237 so FabricSoil can approve its survival check and abyss farmland passes its
 * farmland test. The survival hook only acts for states that method_51171 accepts and positions
 * where method_52267 is false; everything else is decided by vanilla untouched.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4538;
import net.minecraft.class_8237;
import net.valronia.theabyss.compat.TriState;
import net.valronia.theabyss.fabric.blocks.FabricSoil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_8237.class)
public abstract class PitcherCropBlockSoilMixin {
    /**
     * Shadows of the target's private static helpers. Mixin binds calls to the real methods, so
     * these bodies never run.
     */
    @Shadow private static boolean method_51171(class_2680 state) { throw new AssertionError(); }
    @Shadow private static boolean method_52267(class_4538 level, class_2338 pos) { throw new AssertionError(); }
    @Inject(method = "method_9558", at = @At("HEAD"), cancellable = true)
    private void theabyss$modSoil(class_2680 state, class_4538 level, class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        if (!method_51171(state) || method_52267(level, pos)) {
            return;
        }
        // Only TRUE short-circuits; FALSE and DEFAULT both fall through to vanilla. FabricSoil can
        // therefore grant survival here but never deny it.
        if (FabricSoil.below(level, pos, state) == TriState.TRUE) cir.setReturnValue(true);
    }

    @ModifyReturnValue(method = "method_9695", at = @At("RETURN"))
    private boolean theabyss$modFarmland(boolean original, @Local(argsOnly = true) class_2680 soil) {
        // Same additive rule as the other farmland hooks: a true vanilla result is never
        // overturned.
        return original || FabricSoil.isAbyssFarmland(soil);
    }
}
