/*
 * Hooks class_8963.method_55158 twice: a wrapper around its class_1308.method_5943 call forwards
 * to EntityFabricEvents.finalizeSpawn and sets a flag, and an injection just before its
 * class_1952.method_59717 call reads that flag. If the wrapped call did not happen earlier in the
 * same run, the injection posts the event itself with reason class_3730.field_47245; either way it
 * clears the flag for the next run.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1266;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_8963;
import net.valronia.theabyss.fabric.event.EntityFabricEvents;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_8963.class)
public abstract class FinalizeSpawnTrialSpawnerMixin {
    /**
     * True from the wrapped call until the injection point is reached; held per class_8963
     * instance.
     */
    @Unique private boolean theabyss$finalized;

    @WrapOperation(method = "method_55158", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 theabyss$finalizeSpawn(class_1308 mob, class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 data, Operation<class_1315> original) {
        this.theabyss$finalized = true;
        return EntityFabricEvents.finalizeSpawn(mob, level, difficulty, reason, data, original);
    }

    @Inject(method = "method_55158", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1952;method_59717()Ljava/util/Optional;"))
    private void theabyss$finalizeSpawnWithoutDefaults(class_3218 serverLevel, class_2338 pos, CallbackInfoReturnable<Optional<UUID>> cir, @Local(ordinal = 0) class_1308 mob) {
        // Example: a run that reaches the wrapped call leaves the flag true and skips this post; a
        // run that never makes that call sees false and posts, provided listensToFinalizeSpawn()
        // returns true.
        if (!this.theabyss$finalized && EntityFabricEvents.listensToFinalizeSpawn()) {
            EntityFabricEvents.postFinalizeSpawn(mob, class_3730.field_47245);
        }
        this.theabyss$finalized = false;
    }
}
