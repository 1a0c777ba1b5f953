/*
 * Wraps each method_5773 call that class_638.method_18646 makes on an entity, so
 * ServerFabricEvents gets a pre event before it and a post event after it.
 * EntityRideTickEventMixin uses the same pair of events.
 */
package net.valronia.theabyss.fabric.mixin.event.server;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1297;
import net.minecraft.class_638;
import net.valronia.theabyss.fabric.event.ServerFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_638.class)
public abstract class ClientLevelEventsMixin {

    // A true result from the pre event skips the entity's tick and the post event.
    @WrapOperation(
        method = "method_18646",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5773()V")
    )
    private void theabyss$entityTickEvents(class_1297 entity, Operation<Void> original) {
        if (ServerFabricEvents.entityTickPre(entity)) {
            return;
        }
        original.call(entity);
        // Runs only after the original call returns normally, so an exception from it skips the
        // post event.
        ServerFabricEvents.entityTickPost(entity);
    }
}
