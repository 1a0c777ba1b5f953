/*
 * Routes the class_7102.method_5943 call inside class_7110.method_41397 through
 * EntityFabricEvents.finalizeSpawn with its receiver, four arguments and the original Operation.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_7102;
import net.minecraft.class_7110;
import net.valronia.theabyss.fabric.event.EntityFabricEvents;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_7110.class)
public abstract class FinalizeSpawnTadpoleMixin {
    /**
     * The method selector carries the descriptor ()V, so only the no-argument, void-returning
     * method_41397 is patched, even if other overloads share the name.
     */
    @WrapOperation(method = "method_41397()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_7102;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 theabyss$finalizeSpawn(class_7102 mob, class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 data, Operation<class_1315> original) {
        // Whatever EntityFabricEvents.finalizeSpawn yields becomes the result of the wrapped call;
        // a null data value passes through untouched.
        return EntityFabricEvents.finalizeSpawn(mob, level, difficulty, reason, data, original);
    }
}
