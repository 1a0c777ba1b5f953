/*
 * Wraps the method_14218 call inside method_12067 of class_3244, so PossessionManager.captureInput
 * sees each player's strafe, forward and jump values first. When it returns true, the call runs
 * with zeros and false for those, keeping only sneaking. Otherwise the original values pass
 * through untouched.
 */
package net.valronia.theabyss.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.valronia.theabyss.possession.PossessionManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3244.class)
public abstract class ServerGamePacketListenerPossessionInputMixin {
    @WrapOperation(
            method = "method_12067(Lnet/minecraft/class_2851;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;method_14218(FFZZ)V")
    )
    private void theabyss$possessionInput(class_3222 player, float xxa, float zza, boolean jumping, boolean sneaking, Operation<Void> original) {
        // Captured input drives the possessed entity; the player itself gets no movement or jump.
        if (PossessionManager.captureInput(player, xxa, zza, jumping)) {
            original.call(player, 0.0F, 0.0F, false, sneaking);
            return;
        }
        original.call(player, xxa, zza, jumping, sneaking);
    }
}
