/*
 * Hooks the end of class_634#method_11106, which receives a class_2788 packet, so that
 * ServerFabricEventsClient.recipesUpdated gets the result of method_2877 on that same instance.
 */
package net.valronia.theabyss.fabric.mixin.event.server;

import net.minecraft.class_2788;
import net.minecraft.class_634;
import net.valronia.theabyss.fabric.event.ServerFabricEventsClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires {@link ServerFabricEventsClient#recipesUpdated} after the client
 * packet listener has handled a recipe update packet, passing the listener's
 * recipe manager.
 */
@Mixin(class_634.class)
public abstract class ClientPacketListenerRecipesMixin {
    /**
     * TAIL puts the call after the handler's own body, so listeners see the state the packet
     * already applied. An early return inside the target skips the event.
     */
    @Inject(method = "method_11106", at = @At("TAIL"))
    private void theabyss$recipesUpdated(class_2788 packet, CallbackInfo ci) {
        ServerFabricEventsClient.recipesUpdated(((class_634) (Object) this).method_2877());
    }
}
