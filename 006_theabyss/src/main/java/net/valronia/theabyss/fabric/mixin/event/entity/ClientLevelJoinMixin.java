/*
 * Calls EntityFabricEvents.joinLevel at the start of class_638.method_53875, with this class_638
 * and false as the loaded flag.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import net.minecraft.class_1297;
import net.minecraft.class_638;
import net.valronia.theabyss.fabric.event.EntityFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_638.class)
public abstract class ClientLevelJoinMixin {
    @Inject(method = "method_53875", at = @At("HEAD"), cancellable = true)
    private void theabyss$joinLevel(class_1297 entity, CallbackInfo ci) {
        if (EntityFabricEvents.joinLevel(entity, (class_638) (Object) this, false)) {
            // A true result cancels the method, so none of its body runs for that class_1297.
            ci.cancel();
        }
    }
}
