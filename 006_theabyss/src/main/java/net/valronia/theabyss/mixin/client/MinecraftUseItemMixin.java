/*
 * Adds a call into ObscureSkillsClientCompat at the end of Minecraft.startUseItem, passing the
 * client instance.
 */
package net.valronia.theabyss.mixin.client;

import net.minecraft.client.Minecraft;
import net.valronia.theabyss.client.compat.ObscureSkillsClientCompat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Notifies the ObscureSkills compat after every vanilla item-use start.
@Mixin(Minecraft.class)
public abstract class MinecraftUseItemMixin {

	/**
	 * TAIL inserts the call only before the method's final return, so paths that return early
	 * inside startUseItem skip the compat call.
	 */
	@Inject(method = "startUseItem", at = @At("TAIL"))
	private void theabyss$obscureIdleUse(CallbackInfo ci) {
		ObscureSkillsClientCompat.onIdleUse((Minecraft) (Object) this);
	}
}
