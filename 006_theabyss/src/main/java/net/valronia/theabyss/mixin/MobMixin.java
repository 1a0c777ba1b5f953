/*
 * Hooks the move-control call inside class_1308's method_6023 so that Gravity.steer gets the first
 * chance to move the mob each time it runs.
 */
package net.valronia.theabyss.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1308;
import net.minecraft.class_1335;
import net.valronia.theabyss.gravity.Gravity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1308.class)
public abstract class MobMixin {
    @WrapOperation(method = "method_6023", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1335;method_6240()V"))
    private void theabyss$gravitySteer(class_1335 control, Operation<Void> original) {
        // the vanilla move control only runs when gravity did not steer the mob
        if (!Gravity.steer((class_1308) (Object) this)) {
            // The wrapper keeps no state of its own, so the choice is made fresh on every call.
            original.call(control);
        }
    }
}
