/*
 * Wraps two method_5943 calls in class_1646 and hands both to EntityFabricEvents.finalizeSpawn:
 * one on a class_1640 inside method_5800 and one on a class_1646 inside method_7225. They need
 * separate handlers because their receiver types differ.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_1640;
import net.minecraft.class_1646;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.valronia.theabyss.fabric.event.EntityFabricEvents;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1646.class)
public abstract class FinalizeSpawnVillagerMixin {
    @WrapOperation(method = "method_5800", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1640;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 theabyss$finalizeSpawn(class_1640 mob, class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 data, Operation<class_1315> original) {
        return EntityFabricEvents.finalizeSpawn(mob, level, difficulty, reason, data, original);
    }

    /**
     * The full descriptor picks the method_7225 that takes class_3218 and class_1296 and returns
     * class_1646, so only that overload is patched; the wrapped call is on a class_1646 receiver.
     */
    @WrapOperation(method = "method_7225(Lnet/minecraft/class_3218;Lnet/minecraft/class_1296;)Lnet/minecraft/class_1646;", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1646;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 theabyss$finalizeSpawnOffspring(class_1646 mob, class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 data, Operation<class_1315> original) {
        // As with the other handler, the value from EntityFabricEvents.finalizeSpawn is what
        // method_7225 receives as the call's result.
        return EntityFabricEvents.finalizeSpawn(mob, level, difficulty, reason, data, original);
    }
}
