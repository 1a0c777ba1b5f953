/*
 * Hooks class_3222 into LivingFabricEvents and PlayerFabricEvents. Only the death hook can cancel;
 * the dimension-change, container-open and clone hooks only give notice. The container-open hook
 * fires from two different menu paths, so listeners see both as one event.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.sugar.Local;

import java.util.OptionalInt;

import net.minecraft.class_1263;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1496;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_5321;
import net.minecraft.class_5454;
import net.valronia.theabyss.fabric.event.LivingFabricEvents;
import net.valronia.theabyss.fabric.event.PlayerFabricEvents;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public abstract class ServerPlayerEventsMixin {
    @Unique
    private class_3222 theabyss$self() {
        return (class_3222)(Object)this;
    }

    /**
     * Because of shift = AFTER, the first method_32876 call has already run by the time the hook
     * decides. Canceling skips only the rest of method_6078, not that call.
     */
    @Inject(
        method = "method_6078", cancellable = true,
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;method_32876(Lnet/minecraft/class_6880;)V", ordinal = 0, shift = At.Shift.AFTER)
    )
    private void theabyss$death(class_1282 source, CallbackInfo ci) {
        if (LivingFabricEvents.death(theabyss$self(), source))
            ci.cancel();
    }

    @Inject(
        method = "method_5731(Lnet/minecraft/class_5454;)Lnet/minecraft/class_1297;",
        at = @At(value = "FIELD", target = "Lnet/minecraft/class_3222;field_13979:I", opcode = Opcodes.PUTFIELD, shift = At.Shift.AFTER)
    )
    private void theabyss$changedDimension(class_5454 transition, CallbackInfoReturnable<class_1297> cir, @Local class_5321<class_1937> lastDimension) {
        PlayerFabricEvents.changedDimension(theabyss$self(), lastDimension, transition.comp_2820().method_27983());
    }

    /**
     * Fires just before OptionalInt.of in method_17355, so it is reached only on the path that
     * builds that value; any return that skips that call does not notify.
     */
    @Inject(method = "method_17355", at = @At(value = "INVOKE", target = "Ljava/util/OptionalInt;of(I)Ljava/util/OptionalInt;"))
    private void theabyss$menuOpen(class_3908 provider, CallbackInfoReturnable<OptionalInt> cir) {
        PlayerFabricEvents.containerOpen(theabyss$self());
    }

    /**
     * Fires at TAIL, after method_7291 has finished, and cannot cancel it.
     */
    @Inject(method = "method_7291", at = @At("TAIL"))
    private void theabyss$horseMenuOpen(class_1496 horse, class_1263 container, CallbackInfo ci) {
        PlayerFabricEvents.containerOpen(theabyss$self());
    }

    /**
     * this is the new player and oldPlayer the one passed in; restoreAll is not passed to the
     * hook.
     */
    @Inject(method = "method_14203(Lnet/minecraft/class_3222;Z)V", at = @At("TAIL"))
    private void theabyss$clone(class_3222 oldPlayer, boolean restoreAll, CallbackInfo ci) {
        PlayerFabricEvents.clone(theabyss$self(), oldPlayer);
    }
}
