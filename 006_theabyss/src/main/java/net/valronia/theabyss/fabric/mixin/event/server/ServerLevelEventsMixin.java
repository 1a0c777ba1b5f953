/*
 * Routes two class_3218 paths through ServerFabricEvents. Each entity tick inside method_18762 is
 * bracketed by a pre event that can veto it and by a post event. method_32888 asks
 * vanillaGameEvent before doing any work. In both cases a true result from the handler means
 * cancel.
 */
package net.valronia.theabyss.fabric.mixin.event.server;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5712;
import net.minecraft.class_6880;
import net.valronia.theabyss.fabric.event.ServerFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Server-side level event dispatch. The level entity tick wrapper fires the
 * entity tick events around the actual {@code tick()} call; the game event
 * dispatcher fires the vanilla game event, honouring a {@code true} return by
 * skipping the rest of the dispatch.
 */
@Mixin(class_3218.class)
public abstract class ServerLevelEventsMixin {
    /**
     * Wraps the tick invocation inside {@code class_3218#method_18762} so a
     * cancelled pre event skips the tick and both firings route through
     * {@link ServerFabricEvents}.
     */
    @WrapOperation(
            method = "method_18762",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5773()V")
    )
    private void theabyss$entityTickEvents(class_1297 entity, Operation<Void> original) {
        // A true result skips both the tick and the post event, so post listeners only see
        // entities that actually ticked.
        if (ServerFabricEvents.entityTickPre(entity)) {
            return;
        }
        // Only the wrapped method_5773 call is replaced; the rest of method_18762 runs as before.
        original.call(entity);
        ServerFabricEvents.entityTickPost(entity);
    }

    /**
     * Cancels the game event dispatch when the event handler reports it as
     * cancelled.
     */
    @Inject(method = "method_32888", at = @At("HEAD"), cancellable = true)
    private void theabyss$vanillaGameEvent(
            class_6880<class_5712> gameEvent,
            class_243 position,
            class_5712.class_7397 context,
            CallbackInfo ci
    ) {
        // Only the context's comp_713 value reaches the handler; the game event holder and the
        // position are never consulted. Cancelling at HEAD stops the whole method body.
        if (ServerFabricEvents.vanillaGameEvent(context.comp_713())) {
            ci.cancel();
        }
    }
}
