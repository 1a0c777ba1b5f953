/*
 * Hooks the ServerFabricEvents lifecycle into MinecraftServer. Inside method_3748 there is a pre
 * event at its class_8915.method_54755 call and a post event at its TAIL. Each class_3218 level
 * tick in method_3813 gets a post event, and method_29741 gets stopping and stopped events.
 * Stopping fires at the first write of field_4561, and stopped fires later at the method_3821
 * call.
 */
package net.valronia.theabyss.fabric.mixin.event.server;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.function.BooleanSupplier;

import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.fabric.event.ServerFabricEvents;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public abstract class MinecraftServerEventsMixin {

    @Inject(method = "method_3748", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_8915;method_54755()V"))
    private void theabyss$serverTickPre(BooleanSupplier hasTimeLeft, CallbackInfo ci) {
        // Fires when the injected call is reached, not at method start, so any code before
        // method_54755 in method_3748 has already run.
        ServerFabricEvents.serverTickPre();
    }

    @Inject(method = "method_3748", at = @At("TAIL"))
    private void theabyss$serverTickPost(BooleanSupplier hasTimeLeft, CallbackInfo ci) {
        // TAIL lands before the final return only, so an early return from method_3748 skips the
        // post event.
        ServerFabricEvents.serverTickPost((MinecraftServer) (Object) this);
    }

    @WrapOperation(
        method = "method_3813",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3218;method_18765(Ljava/util/function/BooleanSupplier;)V")
    )
    private void theabyss$levelTickPost(class_3218 level, BooleanSupplier haveTime, Operation<Void> original) {
        original.call(level, haveTime);
        ServerFabricEvents.levelTickPost(level);
    }

    /**
     * ordinal = 0 picks the first PUTFIELD of field_4561 in method_29741, so later writes do not
     * fire the stopping event again.
     */
    @Inject(method = "method_29741", at = @At(value = "FIELD", target = "Lnet/minecraft/server/MinecraftServer;field_4561:Z", opcode = Opcodes.PUTFIELD, ordinal = 0))
    private void theabyss$serverStopping(CallbackInfo ci) {
        ServerFabricEvents.serverStopping((MinecraftServer) (Object) this);
    }

    @Inject(method = "method_29741", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/MinecraftServer;method_3821()V"))
    private void theabyss$serverStopped(CallbackInfo ci) {
        ServerFabricEvents.serverStopped();
    }
}
