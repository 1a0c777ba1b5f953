/*
 * Refuses a class_1297 passed to class_3233.method_8649 when it is a class_1308 for which
 * EntityFabricEvents.isSpawnCancelled is true.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_3233;
import net.valronia.theabyss.fabric.event.EntityFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3233.class)
public abstract class WorldGenRegionSpawnCancelMixin {
    @Inject(method = "method_8649", at = @At("HEAD"), cancellable = true)
    private void theabyss$spawnCancelled(class_1297 entity, CallbackInfoReturnable<Boolean> cir) {
        if (entity instanceof class_1308 mob && EntityFabricEvents.isSpawnCancelled(mob)) {
            // The method then returns false without running; entities that are not class_1308 are
            // never checked and pass through this hook untouched.
            cir.setReturnValue(false);
        }
    }
}
