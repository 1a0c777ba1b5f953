/*
 * Wraps two lookups inside class_2275's method_9588 so that cauldrons also react to
 * AbyssPointedDripstoneBlock. The tip search falls back to the Abyss scan when the original
 * returns null. The fill-fluid query is answered by the Abyss block whenever the block at the tip
 * is one.
 */
package net.valronia.theabyss.mixin.blocks;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1937;
import net.minecraft.class_2275;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3611;
import net.valronia.theabyss.block.cave.AbyssPointedDripstoneBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_2275.class)
public abstract class AbstractCauldronBlockDripMixin {
    // When vanilla finds no stalactite tip above the cauldron, fall back to
    // the Abyss-aware scan.
    @WrapOperation(
            method = "method_9588",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_5689;method_32767(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;)Lnet/minecraft/class_2338;"))
    private class_2338 theabyss$abyssStalactite(class_1937 level, class_2338 pos, Operation<class_2338> original) {
        // The original scan always runs first, so a tip it finds wins even when an Abyss tip also
        // exists. Only a null result leads to findStalactiteTipAboveCauldron.
        class_2338 found = original.call(level, pos);
        return found != null ? found : AbyssPointedDripstoneBlock.findStalactiteTipAboveCauldron(level, pos);
    }

    @WrapOperation(
            method = "method_9588",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_5689;method_32775(Lnet/minecraft/class_3218;Lnet/minecraft/class_2338;)Lnet/minecraft/class_3611;"))
    private class_3611 theabyss$abyssFillFluid(class_3218 level, class_2338 tip, Operation<class_3611> original) {
        // The block at the tip decides the path. For an Abyss tip, the fluid comes from
        // getCauldronFillFluidType and the original query is never called; any other block goes
        // through the original.
        if (level.method_8320(tip).method_26204() instanceof AbyssPointedDripstoneBlock) {
            return AbyssPointedDripstoneBlock.getCauldronFillFluidType(level, tip);
        }
        return original.call(level, tip);
    }
}
