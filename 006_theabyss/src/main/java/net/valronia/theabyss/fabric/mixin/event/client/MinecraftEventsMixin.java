/*
 * Hooks the client tick and disconnect of class_310 into ClientFabricEvents: clientTickPre at the
 * HEAD of method_1574, clientTickPost at its TAIL, and loggingOut at the HEAD of method_18096.
 */
package net.valronia.theabyss.fabric.mixin.event.client;

import net.minecraft.class_310;
import net.minecraft.class_437;
import net.valronia.theabyss.fabric.event.ClientFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class MinecraftEventsMixin {

    @Inject(method = "method_1574", at = @At("HEAD"))
    private void theabyss$clientTickPre(CallbackInfo ci) {
        ClientFabricEvents.clientTickPre();
    }

    /**
     * TAIL lands before the final return only, so a tick that returns early gets no post event.
     */
    @Inject(method = "method_1574", at = @At("TAIL"))
    private void theabyss$clientTickPost(CallbackInfo ci) {
        ClientFabricEvents.clientTickPost();
    }

    /**
     * Fires before the client leaves its level, so listeners still see the old level and player.
     */
    @Inject(method = "method_18096(Lnet/minecraft/class_437;)V", at = @At("HEAD"))
    private void theabyss$loggingOut(class_437 screen, CallbackInfo ci) {
        ClientFabricEvents.loggingOut();
    }
}
