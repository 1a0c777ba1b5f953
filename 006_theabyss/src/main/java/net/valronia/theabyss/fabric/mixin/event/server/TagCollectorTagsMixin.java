/*
 * Raises ServerFabricEvents.tagsUpdated after class_9175#method_57053 completes.
 * ReloadableServerResourcesTagsMixin raises the same event, so listeners should tolerate being
 * called by either path.
 */
package net.valronia.theabyss.fabric.mixin.event.server;

import net.minecraft.class_5455;
import net.minecraft.class_9175;
import net.valronia.theabyss.fabric.event.ServerFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires the tags-updated event at the end of
 * {@code TagCollector#method_57053(Lnet/minecraft/class_5455;Z)V}.
 */
@Mixin(class_9175.class)
public abstract class TagCollectorTagsMixin {
    /**
     * The registries and the boolean are declared only to match the descriptor; neither reaches
     * the event.
     */
    @Inject(method = "method_57053(Lnet/minecraft/class_5455;Z)V", at = @At("TAIL"))
    private void theabyss$tagsUpdated(class_5455 registries, boolean memoryConnection, CallbackInfo ci) {
        ServerFabricEvents.tagsUpdated();
    }
}
