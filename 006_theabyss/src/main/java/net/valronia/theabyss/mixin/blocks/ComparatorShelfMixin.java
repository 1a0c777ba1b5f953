/*
 * Changes how method_9991 of class_2286 reads the block it measures. When that block is an
 * AbyssShelfBlock, the shelf's own getAnalogOutputSignal is called with a side taken from the
 * comparator's state; any other block uses the original call.
 */
package net.valronia.theabyss.mixin.blocks;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1937;
import net.minecraft.class_2286;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.valronia.theabyss.block.wood.AbyssShelfBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_2286.class)
public abstract class ComparatorShelfMixin {
    @WrapOperation(
            method = "method_9991(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;)I",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2680;method_26176(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;)I"))
    private int theabyss$shelfSignalFromBehind(class_2680 state, class_1937 level, class_2338 pos, Operation<Integer> original, @Local(argsOnly = true) class_2680 comparator) {
        // the shelf is read from the side facing the comparator
        if (state.method_26204() instanceof AbyssShelfBlock shelf) {
            // The comparator's field_11177 property is read from its own state, captured as a
            // method argument, and reversed with method_10153. That reversed direction is what the
            // shelf receives, so the answer depends on the comparator's orientation as well as on
            // the shelf.
            return shelf.getAnalogOutputSignal(state, level, pos, comparator.method_11654(class_2286.field_11177).method_10153());
        }
        return original.call(state, level, pos);
    }
}
