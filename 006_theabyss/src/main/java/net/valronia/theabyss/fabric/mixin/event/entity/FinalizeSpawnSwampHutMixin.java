/*
 * Wraps two method_5943 calls in class_3447 and hands each to EntityFabricEvents.finalizeSpawn:
 * one on a class_1640 in method_14931 and one on a class_1451 in method_16181. The two handlers
 * differ only in receiver type, which has to match the owner class written in each target
 * descriptor.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_1451;
import net.minecraft.class_1640;
import net.minecraft.class_3447;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.valronia.theabyss.fabric.event.EntityFabricEvents;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3447.class)
public abstract class FinalizeSpawnSwampHutMixin {
    /**
     * The target descriptor names class_1640 as the owner, so only calls compiled against that
     * class match, and the receiver parameter takes that type.
     */
    @WrapOperation(method = "method_14931", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1640;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 theabyss$finalizeSpawn0(class_1640 mob, class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 data, Operation<class_1315> original) {
        return EntityFabricEvents.finalizeSpawn(mob, level, difficulty, reason, data, original);
    }

    /**
     * A separate handler with its own suffix, since each WrapOperation needs its own method; this
     * one matches calls whose owner is class_1451.
     */
    @WrapOperation(method = "method_16181", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1451;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 theabyss$finalizeSpawn1(class_1451 mob, class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 data, Operation<class_1315> original) {
        return EntityFabricEvents.finalizeSpawn(mob, level, difficulty, reason, data, original);
    }
}
