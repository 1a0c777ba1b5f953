/*
 * Adjusts class_2302 so mod soils work for it. The farmland check method_9695 also accepts
 * FabricSoil.isAbyssFarmland states. In the static method_9830, each scanned soil block gets a
 * FabricSoil decision, and the moisture read tolerates blocks lacking the property. The two wraps
 * in method_9830 act on separate calls: the first block-identity test, and every property read.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.valronia.theabyss.fabric.blocks.FabricSoil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_2302.class)
public abstract class CropBlockSoilMixin {
    @ModifyReturnValue(method = "method_9695", at = @At("RETURN"))
    private boolean theabyss$modFarmland(boolean original, @Local(argsOnly = true) class_2680 soil) {
        // This only adds soils; a true vanilla result is never overturned.
        return original || FabricSoil.isAbyssFarmland(soil);
    }

    @WrapOperation(method = "method_9830", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2680;method_27852(Lnet/minecraft/class_2248;)Z", ordinal = 0))
    private static boolean theabyss$modSoilGrowth(class_2680 soil, class_2248 farmland,
                                                  Operation<Boolean> original, @Local(argsOnly = true) class_2248 crop, @Local(argsOnly = true) class_1922 level,
                                                  @Local(ordinal = 1) class_2338 below, @Local(ordinal = 0) int xx, @Local(ordinal = 1) int zz) {
        // The scored block is below shifted by the loop offsets xx and zz through method_10069,
        // with y unchanged. For example, xx=-1 and zz=1 gives the block one step along each
        // horizontal axis from below.
        var soilPos = below.method_10069(xx, 0, zz);
        // Abyss farmland is folded into the vanilla result, so it counts as farmland even when the
        // FabricSoil decision leaves the outcome to vanilla.
        boolean vanilla = original.call(soil, farmland) || FabricSoil.isAbyssFarmland(soil);
        return FabricSoil.decide(FabricSoil.decision(soil, level, soilPos, class_2350.field_11036, crop.method_9564()), vanilla);
    }

    // Soil without the queried property counts as dry instead of throwing.
    @WrapOperation(method = "method_9830", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2680;method_11654(Lnet/minecraft/class_2769;)Ljava/lang/Comparable;"))
    private static Comparable<?> theabyss$modSoilMoisture(class_2680 soil, class_2769<?> property, Operation<Comparable<?>> original) {
        // Integer.valueOf(0) keeps the Comparable return type. When the property is present, the
        // original read runs unchanged.
        return soil.method_28498(property) ? original.call(soil, property) : Integer.valueOf(0);
    }
}
