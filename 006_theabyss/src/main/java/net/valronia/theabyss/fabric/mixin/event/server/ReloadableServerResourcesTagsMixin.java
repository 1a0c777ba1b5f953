/*
 * Raises ServerFabricEvents.tagsUpdated, with no arguments, each time class_5350#method_40421
 * finishes normally on an instance.
 */
package net.valronia.theabyss.fabric.mixin.event.server;

import net.minecraft.class_5350;
import net.valronia.theabyss.fabric.event.ServerFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires the tags-updated event at the end of
 * {@code ReloadableServerResources#method_40421()V}.
 */
@Mixin(class_5350.class)
public abstract class ReloadableServerResourcesTagsMixin {
    /**
     * The explicit ()V descriptor pins the hook to the no-argument overload. A TAIL hook misses
     * exits by early return or by a thrown exception.
     */
    @Inject(method = "method_40421()V", at = @At("TAIL"))
    private void theabyss$tagsUpdated(CallbackInfo ci) {
        ServerFabricEvents.tagsUpdated();
    }
}
