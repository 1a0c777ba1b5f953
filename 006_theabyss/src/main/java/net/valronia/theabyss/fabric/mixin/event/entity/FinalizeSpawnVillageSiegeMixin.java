/*
 * Routes the class_1642.method_5943 call in class_1419.method_6447 through
 * EntityFabricEvents.finalizeSpawn, passing the receiver, the arguments and the original
 * Operation.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_1419;
import net.minecraft.class_1642;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.valronia.theabyss.fabric.event.EntityFabricEvents;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1419.class)
public abstract class FinalizeSpawnVillageSiegeMixin {
    /**
     * The target names class_1642 as the call's owner, so the first handler parameter must be
     * typed class_1642 rather than a wider type.
     */
    @WrapOperation(method = "method_6447", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1642;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 theabyss$finalizeSpawn(class_1642 mob, class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 data, Operation<class_1315> original) {
        // The returned value stands in for the call's result inside method_6447.
        return EntityFabricEvents.finalizeSpawn(mob, level, difficulty, reason, data, original);
    }
}
