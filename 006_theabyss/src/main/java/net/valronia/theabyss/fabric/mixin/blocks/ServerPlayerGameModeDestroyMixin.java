/*
 * Notifies PlayerDestroyListener blocks after a player breaks them in method_14266 of class_3225.
 * Two wraps in that method cooperate through a @Share slot. The first records the state returned
 * by method_9576. The second, around method_8650, reads that state, computes the fluid and harvest
 * flag, lets removal happen and then calls the listener. If method_9576 has not run before
 * method_8650 in an invocation, the slot stays null and the listener is skipped.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3610;
import net.valronia.theabyss.block.hooks.PlayerDestroyListener;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3225.class)
public abstract class ServerPlayerGameModeDestroyMixin {
    /**
     * The player owning this game mode; it is passed to the listener and used for the harvest
     * check.
     */
    @Shadow
    @Final
    protected class_3222 field_14008;

    @WrapOperation(method = "method_14266", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2248;method_9576(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Lnet/minecraft/class_1657;)Lnet/minecraft/class_2680;"))
    private class_2680 theabyss$captureAdjustedState(class_2248 block, class_1937 level, class_2338 pos, class_2680 state, class_1657 player, Operation<class_2680> original, @Share("adjustedState") LocalRef<class_2680> adjustedState) {
        // The state returned by method_9576 is stored, not the incoming one, because that is what
        // the listener later receives.
        class_2680 adjusted = original.call(block, level, pos, state, player);
        adjustedState.set(adjusted);
        return adjusted;
    }

    @WrapOperation(method = "method_14266", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3218;method_8650(Lnet/minecraft/class_2338;Z)Z"))
    private boolean theabyss$afterPlayerDestroy(class_3218 level, class_2338 pos, boolean movedByPiston, Operation<Boolean> original, @Share("adjustedState") LocalRef<class_2680> adjustedState) {
        // This is null when the capture wrap has not run in this invocation.
        class_2680 state = adjustedState.get();
        if (state != null && state.method_26204() instanceof PlayerDestroyListener listener) {
            // The fluid is read before removal, so it reflects the position as it was.
            class_3610 fluid = level.method_8316(pos);
            // Harvest is false when method_14268 returns true; otherwise it is the player's
            // method_7305 verdict on the adjusted state. Both are evaluated before the block is
            // removed.
            boolean willHarvest = !((class_3225) (Object) this).method_14268() && this.field_14008.method_7305(state);
            boolean removed = original.call(level, pos, movedByPiston);
            // The listener runs after removal and receives the removal result's inputs, but not
            // its boolean, which is returned unchanged.
            listener.afterDestroyedByPlayer(state, level, pos, this.field_14008, willHarvest, fluid);
            return removed;
        }
        return original.call(level, pos, movedByPiston);
    }
}
