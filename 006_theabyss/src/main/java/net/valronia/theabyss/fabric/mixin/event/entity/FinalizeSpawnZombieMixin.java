/*
 * Wraps three method_5943 calls in class_1642 so each goes through
 * EntityFabricEvents.finalizeSpawn: a call on a class_1642 in method_5643, a call on a class_1428
 * inside class_1642's own method_5943, and a call on a class_1641 in method_5874. The numbered
 * handlers are identical apart from receiver type and target method.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_1428;
import net.minecraft.class_1641;
import net.minecraft.class_1642;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.valronia.theabyss.fabric.event.EntityFabricEvents;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1642.class)
public abstract class FinalizeSpawnZombieMixin {
    @WrapOperation(method = "method_5643", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1642;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 theabyss$finalizeSpawn0(class_1642 mob, class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 data, Operation<class_1315> original) {
        return EntityFabricEvents.finalizeSpawn(mob, level, difficulty, reason, data, original);
    }

    /**
     * The target method method_5943 has the same name as the call it wraps; only the inner call on
     * a class_1428 is redirected, not the enclosing method itself.
     */
    @WrapOperation(method = "method_5943", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1428;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 theabyss$finalizeSpawn1(class_1428 mob, class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 data, Operation<class_1315> original) {
        return EntityFabricEvents.finalizeSpawn(mob, level, difficulty, reason, data, original);
    }

    /**
     * The receiver is typed class_1641 to match the owner in the target descriptor; the handler's
     * return value replaces the call's result inside method_5874.
     */
    @WrapOperation(method = "method_5874", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1641;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 theabyss$finalizeSpawn2(class_1641 mob, class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 data, Operation<class_1315> original) {
        return EntityFabricEvents.finalizeSpawn(mob, level, difficulty, reason, data, original);
    }
}
