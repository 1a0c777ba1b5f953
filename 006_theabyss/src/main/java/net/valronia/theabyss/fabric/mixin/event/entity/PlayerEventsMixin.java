/*
 * Hooks the player methods of class_1657 into LivingFabricEvents and PlayerFabricEvents. The
 * death, entity-interaction and attack hooks can cancel their action. The damage hook can replace
 * the damage amount, while the after-damage and wake-up hooks only give notice. Every handler gets
 * the player by casting the mixin instance through theabyss$self.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.valronia.theabyss.fabric.event.LivingFabricEvents;
import net.valronia.theabyss.fabric.event.PlayerFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerEventsMixin {
    /**
     * At runtime the mixin instance is the class_1657 it is applied to. The cast through Object is
     * needed to compile, and it always succeeds.
     */
    @Unique
    private class_1657 theabyss$self() {
        return (class_1657)(Object)this;
    }

    /**
     * Injected at HEAD, so a true result cancels method_6078 before any of its body runs.
     */
    @Inject(method = "method_6078", at = @At("HEAD"), cancellable = true)
    private void theabyss$death(class_1282 source, CallbackInfo ci) {
        if (LivingFabricEvents.death(theabyss$self(), source))
            ci.cancel();
    }

    /**
     * Replaces the value that method_6036 returns inside method_6074, so the rest of method_6074
     * works with the hook's amount; for example, if method_6036 gives 5.0 and the hook returns
     * 2.5, the later code sees 2.5. The source comes from the method's own argument (argsOnly).
     */
    @ModifyExpressionValue(method = "method_6074", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_6036(Lnet/minecraft/class_1282;F)F"))
    private float theabyss$damagePre(float damage, @Local(argsOnly = true) class_1282 source) {
        return LivingFabricEvents.damagePre(theabyss$self(), source, damage);
    }

    /**
     * Fires at every return of method_6074, including early ones, and cannot change its outcome.
     * The damage parameter is the original argument, not the value the hook returned, and it is
     * not passed on.
     */
    @Inject(method = "method_6074", at = @At("RETURN"))
    private void theabyss$damagePost(class_1282 source, float damage, CallbackInfo ci) {
        LivingFabricEvents.damagePost(theabyss$self(), source);
    }

    /**
     * Runs before the first method_5998(hand) call in method_7287. A true result returns
     * field_5811 and skips the rest of the method.
     */
    @Inject(method = "method_7287", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_5998(Lnet/minecraft/class_1268;)Lnet/minecraft/class_1799;", ordinal = 0), cancellable = true)
    private void theabyss$entityInteract(class_1297 entity, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (PlayerFabricEvents.entityInteract(theabyss$self(), hand, entity))
            cir.setReturnValue(class_1269.field_5811);
    }

    @Inject(method = "method_7324", at = @At("HEAD"), cancellable = true)
    private void theabyss$attackEntity(class_1297 entity, CallbackInfo ci) {
        if (PlayerFabricEvents.attackEntity(theabyss$self(), entity))
            ci.cancel();
    }

    /**
     * Notifies at HEAD on every call; the two boolean flags are not passed to the hook.
     */
    @Inject(method = "method_7358", at = @At("HEAD"))
    private void theabyss$wakeUp(boolean forcefulWakeUp, boolean updateLevelList, CallbackInfo ci) {
        PlayerFabricEvents.wakeUp(theabyss$self());
    }
}
