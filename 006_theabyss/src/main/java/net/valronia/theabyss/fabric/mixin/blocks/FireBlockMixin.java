/*
 * Lets blocks implementing the mod's FlammableBlock and FireSpreadingBlock interfaces supply the
 * two odds values that class_2358 computes in method_10190 and method_10191. The hook's answer
 * replaces the original result whenever the state's block implements the interface.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2358;
import net.minecraft.class_2680;
import net.minecraft.class_2682;
import net.valronia.theabyss.block.hooks.FireSpreadingBlock;
import net.valronia.theabyss.block.hooks.FlammableBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_2358.class)
public abstract class FireBlockMixin {
    @ModifyReturnValue(method = "method_10190", at = @At("RETURN"))
    private int theabyss$modBurnOdds(int original, @Local(argsOnly = true) class_2680 sourceState) {
        // Fixed class_2682.field_12294, class_2338.field_10980 and class_2350.field_11036 are
        // passed instead of a real world, position and side. The returned value replaces the
        // original entirely, whether higher or lower.
        if (sourceState.method_26204() instanceof FlammableBlock flammable) return flammable.getFlammability(sourceState, class_2682.field_12294, class_2338.field_10980, class_2350.field_11036);
        return original;
    }

    @ModifyReturnValue(method = "method_10191(Lnet/minecraft/class_2680;)I", at = @At("RETURN"))
    private int theabyss$modIgniteOdds(int original, @Local(argsOnly = true) class_2680 state) {
        // Same pattern for the spread odds. The descriptor in the method string pins the overload
        // that takes a single state.
        if (state.method_26204() instanceof FireSpreadingBlock flammable) return flammable.getFireSpreadSpeed(state, class_2682.field_12294, class_2338.field_10980, class_2350.field_11036);
        return original;
    }
}
