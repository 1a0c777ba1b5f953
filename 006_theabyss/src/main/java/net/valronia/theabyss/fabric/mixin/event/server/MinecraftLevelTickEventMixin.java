/*
 * Fires ServerFabricEvents.levelTickPost for the class_638 that class_310.method_1574 ticks
 * through method_8441, just after that tick. MinecraftServerEventsMixin gives each class_3218 the
 * same post hook.
 */
package net.valronia.theabyss.fabric.mixin.event.server;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.function.BooleanSupplier;

import net.minecraft.class_310;
import net.minecraft.class_638;
import net.valronia.theabyss.fabric.event.ServerFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_310.class)
public abstract class MinecraftLevelTickEventMixin {

    @WrapOperation(
        method = "method_1574",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_638;method_8441(Ljava/util/function/BooleanSupplier;)V")
    )
    private void theabyss$levelTickPost(class_638 level, BooleanSupplier haveTime, Operation<Void> original) {
        // There is no pre event here, so the original call always runs, with its own haveTime
        // supplier passed on unchanged.
        original.call(level, haveTime);
        ServerFabricEvents.levelTickPost(level);
    }
}
