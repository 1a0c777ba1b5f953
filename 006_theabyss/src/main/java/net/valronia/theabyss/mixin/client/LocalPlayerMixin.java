/*
 * Two HEAD injections on class_746 cancel method_3148 and method_30673 completely whenever the
 * GravityEntity gravity id is nonzero. With an id of 0, both run as in vanilla.
 */
package net.valronia.theabyss.mixin.client;

import net.minecraft.class_746;
import net.valronia.theabyss.gravity.GravityEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * При активной гравитации ({@code gravityId != 0}) отменяем автопрыжок
 * и выталкивание игрока.
 */
@Mixin(class_746.class)
public abstract class LocalPlayerMixin {

    @Inject(method = "method_3148", at = @At("HEAD"), cancellable = true)
    private void theabyss$gravityNoAutoJump(float xa, float za, CallbackInfo ci) {
        // The cast only works if class_746 instances implement GravityEntity at runtime; otherwise
        // it throws ClassCastException.
        if (((GravityEntity) this).theabyss$gravityId() != 0) {
            ci.cancel();
        }
    }

    @Inject(method = "method_30673", at = @At("HEAD"), cancellable = true)
    private void theabyss$gravityNoUprightPush(double x, double z, CallbackInfo ci) {
        if (((GravityEntity) this).theabyss$gravityId() != 0) {
            ci.cancel();
        }
    }
}
