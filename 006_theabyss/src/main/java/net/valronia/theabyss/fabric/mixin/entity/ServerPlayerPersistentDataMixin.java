/*
 * Injects at the start of class_3222's method_14203 so FabricPersistentData.copyPlayerPersisted
 * receives the old instance and this new one before the method's own body runs.
 */
package net.valronia.theabyss.fabric.mixin.entity;

import net.minecraft.class_3222;
import net.valronia.theabyss.fabric.entity.FabricPersistentData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Carries the persisted data over from the old player instance to the new one. */
@Mixin(class_3222.class)
public abstract class ServerPlayerPersistentDataMixin {

	/**
	 * The keepEverything flag is not consulted, so the copy happens on every call.
	 */
	@Inject(method = "method_14203(Lnet/minecraft/class_3222;Z)V", at = @At("HEAD"))
	private void theabyss$copyPlayerPersisted(class_3222 oldPlayer, boolean keepEverything, CallbackInfo ci) {
		FabricPersistentData.copyPlayerPersisted(oldPlayer, (class_3222) (Object) this);
	}
}
