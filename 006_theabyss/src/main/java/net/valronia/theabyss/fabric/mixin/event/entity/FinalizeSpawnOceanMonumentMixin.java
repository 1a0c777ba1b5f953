/*
 * Routes the method_5943 call that method_14772 of class_3366$class_3384 makes on a class_1550
 * through EntityFabricEvents.finalizeSpawn.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1266;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_1550;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.valronia.theabyss.fabric.event.EntityFabricEvents;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(targets = "net/minecraft/class_3366$class_3384")
public abstract class FinalizeSpawnOceanMonumentMixin {
    @WrapOperation(method = "method_14772", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1550;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 theabyss$finalizeSpawn(class_1550 mob, class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 data, Operation<class_1315> original) {
        // The original Operation is handed over, so finalizeSpawn decides whether the original
        // call runs and with which arguments. Its return value becomes the class_1315 that
        // method_14772 sees. data may be null, as its annotation states, and is forwarded as is.
        return EntityFabricEvents.finalizeSpawn((class_1308) (Object) mob, level, difficulty, reason, data, original);
    }
}
