/*
 * Gives the method_5773 call inside class_1297.method_5842 the same pre and post entity tick
 * events as ClientLevelEventsMixin. An entity reached through method_5842 therefore still fires
 * ServerFabricEvents.entityTickPre and entityTickPost.
 */
package net.valronia.theabyss.fabric.mixin.event.server;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1297;
import net.valronia.theabyss.fabric.event.ServerFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1297.class)
public abstract class EntityRideTickEventMixin {

    // A true result from the pre event skips the riding entity's tick and the post event.
    @WrapOperation(
        method = "method_5842",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5773()V")
    )
    private void theabyss$rideTickEvents(class_1297 entity, Operation<Void> original) {
        if (ServerFabricEvents.entityTickPre(entity)) {
            return;
        }
        original.call(entity);
        // The post event receives the same instance the pre event saw.
        ServerFabricEvents.entityTickPost(entity);
    }
}
