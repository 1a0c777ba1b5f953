/*
 * Routes the class_1646.method_5943 call in class_1641.method_7197 through
 * EntityFabricEvents.finalizeSpawn with its receiver, four arguments and the original Operation.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_1641;
import net.minecraft.class_1646;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.valronia.theabyss.fabric.event.EntityFabricEvents;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1641.class)
public abstract class FinalizeSpawnZombieVillagerMixin {
    /**
     * The call's owner here is class_1646, not class_1641, so the receiver parameter uses
     * class_1646 to match the target descriptor.
     */
    @WrapOperation(method = "method_7197", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1646;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 theabyss$finalizeSpawn(class_1646 mob, class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 data, Operation<class_1315> original) {
        // EntityFabricEvents.finalizeSpawn holds the Operation and so decides whether it runs;
        // what it returns is what method_7197 receives.
        return EntityFabricEvents.finalizeSpawn(mob, level, difficulty, reason, data, original);
    }
}
