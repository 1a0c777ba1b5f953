/*
 * Routes the class_1308.method_5943 call made in class_4985.method_30336 through
 * EntityFabricEvents.finalizeSpawn, handing it the receiver, all four arguments and the original
 * Operation.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1266;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_3730;
import net.minecraft.class_4985;
import net.minecraft.class_5425;
import net.valronia.theabyss.fabric.event.EntityFabricEvents;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_4985.class)
public abstract class FinalizeSpawnStriderMixin {
    @WrapOperation(method = "method_30336", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 theabyss$finalizeSpawn(class_1308 mob, class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 data, Operation<class_1315> original) {
        // The handler receives the Operation, so running the wrapped call is up to it; its result
        // replaces the call's result, and a null data argument is passed along unchanged.
        return EntityFabricEvents.finalizeSpawn(mob, level, difficulty, reason, data, original);
    }
}
