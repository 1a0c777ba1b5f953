/*
 * Wraps the method_8652 call inside method_2899 of class_636. After a PlayerDestroyListener
 * block's position has been overwritten, the block is notified with the old state, the player from
 * field_3712 and the fluid state captured earlier in that method.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3610;
import net.minecraft.class_636;
import net.valronia.theabyss.block.hooks.PlayerDestroyListener;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_636.class)
public abstract class MultiPlayerGameModeDestroyMixin {
    /**
     * This shadowed final reference is used only to reach field_1724, which the code checks for
     * null.
     */
    @Shadow
    @Final
    private class_310 field_3712;

    @WrapOperation(method = "method_2899", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8652(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;I)Z"))
    private boolean theabyss$afterPlayerDestroy(class_1937 level, class_2338 pos, class_2680 replacement, int flags, Operation<Boolean> original, @Local(ordinal = 0) class_2680 oldState, @Local class_3610 fluid) {
        // Both conditions are required. Without a listener, or with a null field_1724, the call
        // goes through untouched.
        if (oldState.method_26204() instanceof PlayerDestroyListener listener && this.field_3712.field_1724 != null) {
            // Replacement runs first so the listener observes the updated world. The harvest
            // argument is always false here.
            boolean changed = original.call(level, pos, replacement, flags);
            listener.afterDestroyedByPlayer(oldState, level, pos, this.field_3712.field_1724, false, fluid);
            return changed;
        }
        return original.call(level, pos, replacement, flags);
    }
}
