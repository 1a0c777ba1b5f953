/*
 * Lets EntityFabricEvents.projectileImpact veto the class_1536.method_59860 call that
 * class_1536.method_6958 makes with a hit result.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1536;
import net.minecraft.class_239;
import net.minecraft.class_9109;
import net.valronia.theabyss.fabric.event.EntityFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1536.class)
public abstract class FishingHookImpactMixin {
    @WrapOperation(method = "method_6958", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1536;method_59860(Lnet/minecraft/class_239;)Lnet/minecraft/class_9109;"))
    private class_9109 theabyss$impact(class_1536 projectile, class_239 hit, Operation<class_9109> original) {
        // A true result skips the original call entirely and returns class_9109.field_48347 in its
        // place; false runs the call with the same hook and hit, so its own result is returned.
        if (EntityFabricEvents.projectileImpact(projectile, hit)) {
            return class_9109.field_48347;
        }
        return original.call(projectile, hit);
    }
}
