/*
 * Calls ClientFabricEvents.loggingIn from class_634's method_11120, placed right after that method
 * invokes method_33689 on a class_746.
 */
package net.valronia.theabyss.fabric.mixin.event.client;

import net.minecraft.class_2678;
import net.minecraft.class_634;
import net.valronia.theabyss.fabric.event.ClientFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Fires the client "logging in" hook while the login packet is handled. */
@Mixin(class_634.class)
public abstract class ClientPacketListenerEventsMixin {

	/**
	 * Shift AFTER moves the hook past the method_33689 call rather than before it; with no
	 * ordinal, it runs after each such call in the method.
	 */
	@Inject(method = "method_11120", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_33689()V", shift = At.Shift.AFTER))
	private void theabyss$loggingIn(class_2678 packet, CallbackInfo ci) {
		ClientFabricEvents.loggingIn();
	}
}
