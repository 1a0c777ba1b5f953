/*
 * Hooks the end of class_1657#method_5773, so every run of it that completes normally raises
 * ServerFabricEvents.playerTickPost with that instance.
 */
package net.valronia.theabyss.fabric.mixin.event.server;

import net.minecraft.class_1657;
import net.valronia.theabyss.fabric.event.ServerFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires the player post-tick event at the end of the player's tick.
 */
@Mixin(class_1657.class)
public abstract class PlayerTickEventMixin {
    @Inject(method = "method_5773", at = @At("TAIL"))
    private void theabyss$playerTickPost(CallbackInfo ci) {
        // Casting through Object lets the compiler accept the mixin as class_1657, which it
        // becomes once applied.
        ServerFabricEvents.playerTickPost((class_1657) (Object) this);
    }
}
