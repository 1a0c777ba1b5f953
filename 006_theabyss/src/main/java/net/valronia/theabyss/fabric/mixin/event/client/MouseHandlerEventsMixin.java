/*
 * Asks ClientFabricEvents.mouseScrolling at the HEAD of class_312's method_1598 with the vertical
 * scroll offset; a true answer cancels the whole scroll handling.
 */
package net.valronia.theabyss.fabric.mixin.event.client;

import net.minecraft.class_312;
import net.valronia.theabyss.fabric.event.ClientFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public abstract class MouseHandlerEventsMixin {

    @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
    private void theabyss$mouseScrolling(long window, double horizontal, double vertical, CallbackInfo ci) {
        // Only the vertical offset is passed; listeners read its sign.
        if (ClientFabricEvents.mouseScrolling(vertical)) {
            ci.cancel();
        }
    }
}
