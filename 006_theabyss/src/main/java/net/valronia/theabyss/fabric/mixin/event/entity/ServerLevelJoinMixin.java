/*
 * Lets EntityFabricEvents.joinLevel cancel class_3218.method_18771 at its head for a class_3222,
 * passing this class_3218 and false as the loaded flag.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.valronia.theabyss.fabric.event.EntityFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3218.class)
public abstract class ServerLevelJoinMixin {
    @Inject(method = "method_18771", at = @At("HEAD"), cancellable = true)
    private void theabyss$playerJoinLevel(class_3222 player, CallbackInfo ci) {
        if (EntityFabricEvents.joinLevel(player, (class_3218) (Object) this, false)) {
            // Cancelling skips the whole method for that player.
            ci.cancel();
        }
    }
}
