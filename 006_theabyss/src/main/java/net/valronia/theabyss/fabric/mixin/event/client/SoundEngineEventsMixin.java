/*
 * Wraps method_4854 of class_1140 so ClientFabricEvents can replace or drop each class_1113 before
 * the original runs, and can act on a channel once playback is set up. The two thenAccept calls
 * inside method_4854 are wrapped separately by ordinal: the first reports through playSoundSource,
 * the second through playStreamingSource, each only while its listens check is true. The
 * constructor and method_4837 both end by calling soundEngineLoad, so listeners run again after
 * every reload.
 */
package net.valronia.theabyss.fabric.mixin.event.client;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.class_1113;
import net.minecraft.class_1140;
import net.minecraft.class_4235;
import net.valronia.theabyss.fabric.event.ClientFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1140.class)
public abstract class SoundEngineEventsMixin {
    @Shadow
    private boolean field_5563;

    @WrapMethod(method = "method_4854")
    private void theabyss$playSound(class_1113 instance, Operation<Void> original) {
        // While field_5563 is false, no event fires and the call proceeds with the unmodified
        // instance.
        if (!field_5563) {
            original.call(instance);
            return;
        }
        var sound = ClientFabricEvents.playSound(instance);
        // A null result from playSound drops the call entirely: original never runs, so neither
        // thenAccept wrap below is reached.
        if (sound == null) {
            return;
        }
        // The instance returned by playSound, which may differ from the one passed in, is what the
        // wrapped method receives.
        original.call(sound);
    }

    /**
     * Ordinal 0 selects the first thenAccept call; handle is the class_4235.class_4236 local
     * captured at that point.
     */
    @WrapOperation(method = "method_4854", at = { @At(value = "INVOKE", target = "Ljava/util/concurrent/CompletableFuture;thenAccept(Ljava/util/function/Consumer;)Ljava/util/concurrent/CompletableFuture;", ordinal = 0) })
    private <T> CompletableFuture<Void> theabyss$soundSource(CompletableFuture<T> future, Consumer<? super T> action, Operation<CompletableFuture<Void>> original, @Local class_4235.class_4236 handle, @Local(argsOnly = true) class_1113 instance) {
        if (!ClientFabricEvents.listensToSoundSources()) {
            return original.call(future, action);
        }
        // andThen runs the original action first and only then asks handle for the channel; if
        // action throws, the appended step is skipped.
        var wrapped = action.andThen(_object -> handle.method_19735(channel -> ClientFabricEvents.playSoundSource(channel, instance)));
        return original.call(future, wrapped);
    }

    /**
     * Same scheme as the ordinal-0 wrap, but for the second thenAccept call, and reporting through
     * playStreamingSource.
     */
    @WrapOperation(method = "method_4854", at = { @At(value = "INVOKE", target = "Ljava/util/concurrent/CompletableFuture;thenAccept(Ljava/util/function/Consumer;)Ljava/util/concurrent/CompletableFuture;", ordinal = 1) })
    private <T> CompletableFuture<Void> theabyss$streamingSource(CompletableFuture<T> future, Consumer<? super T> action, Operation<CompletableFuture<Void>> original, @Local class_4235.class_4236 handle, @Local(argsOnly = true) class_1113 instance) {
        if (!ClientFabricEvents.listensToStreamingSources()) {
            return original.call(future, action);
        }
        var wrapped = action.andThen(_object -> handle.method_19735(channel -> ClientFabricEvents.playStreamingSource(channel, instance)));
        return original.call(future, wrapped);
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void theabyss$engineCreated(CallbackInfo ci) {
        ClientFabricEvents.soundEngineLoad();
    }

    /**
     * TAIL placement means listeners run only after method_4837 has finished, matching what the
     * constructor hook does on first creation.
     */
    @Inject(method = "method_4837", at = @At("TAIL"))
    private void theabyss$engineReloaded(CallbackInfo ci) {
        ClientFabricEvents.soundEngineLoad();
    }
}
