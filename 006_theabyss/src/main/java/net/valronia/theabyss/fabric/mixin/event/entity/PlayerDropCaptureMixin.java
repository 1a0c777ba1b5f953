/*
 * Intercepts the method_8649 call inside class_3222.method_7329(class_1799, boolean, boolean) and
 * gives LivingFabricEvents.captureDrop first claim on a class_1542.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.valronia.theabyss.fabric.event.LivingFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3222.class)
public abstract class PlayerDropCaptureMixin {
    @WrapOperation(method = "method_7329(Lnet/minecraft/class_1799;ZZ)Lnet/minecraft/class_1542;", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8649(Lnet/minecraft/class_1297;)Z"))
    private boolean theabyss$capturePlayerDrop(class_1937 level, class_1297 drop, Operation<Boolean> original) {
        // A captured drop returns true as though method_8649 had succeeded, yet the original call
        // never runs. Anything that is not a class_1542, or is not captured, goes through
        // unchanged.
        if (drop instanceof class_1542 item && LivingFabricEvents.captureDrop((class_3222) (Object) this, item)) {
            return true;
        }
        return original.call(level, drop);
    }
}
