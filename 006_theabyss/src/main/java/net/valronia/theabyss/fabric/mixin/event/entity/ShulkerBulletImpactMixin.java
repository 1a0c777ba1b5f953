/*
 * Wraps the call to method_59860 inside method_5773 of class_1678. When
 * EntityFabricEvents.projectileImpact returns true, that call is skipped and
 * class_9109.field_48347 is returned in its place.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1678;
import net.minecraft.class_239;
import net.minecraft.class_9109;
import net.valronia.theabyss.fabric.event.EntityFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1678.class)
public abstract class ShulkerBulletImpactMixin {
    @WrapOperation(method = "method_5773", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1678;method_59860(Lnet/minecraft/class_239;)Lnet/minecraft/class_9109;"))
    private class_9109 theabyss$impact(class_1678 projectile, class_239 hit, Operation<class_9109> original) {
        // A false result runs the original call with the same projectile and hit, so behaviour is
        // unchanged when no hook objects.
        if (EntityFabricEvents.projectileImpact(projectile, hit))
            return class_9109.field_48347;
        return original.call(projectile, hit);
    }
}
