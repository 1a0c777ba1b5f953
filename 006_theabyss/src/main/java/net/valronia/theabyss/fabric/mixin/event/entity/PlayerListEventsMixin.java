/*
 * Connects three points of class_3324 to PlayerFabricEvents: loggedIn after method_14570
 * completes, loggedOut at the start of method_14611 before any of its work, and respawn around the
 * method_6033 call inside method_14556.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_2535;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_8792;
import net.valronia.theabyss.fabric.event.PlayerFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3324.class)
public abstract class PlayerListEventsMixin {
    @Inject(method = "method_14570", at = @At("TAIL"))
    private void theabyss$loggedIn(class_2535 connection, class_3222 player, class_8792 cookie, CallbackInfo ci) {
        PlayerFabricEvents.loggedIn(player);
    }

    @Inject(method = "method_14611", at = @At("HEAD"))
    private void theabyss$loggedOut(class_3222 player, CallbackInfo ci) {
        PlayerFabricEvents.loggedOut(player);
    }

    @WrapOperation(method = "method_14556", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;method_6033(F)V"))
    private void theabyss$respawn(class_3222 player, float health, Operation<Void> original) {
        // original runs first, so respawn sees the player after method_6033 has applied the given
        // float.
        original.call(player, health);
        PlayerFabricEvents.respawn(player);
    }
}
