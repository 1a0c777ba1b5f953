/*
 * Lets listeners stop a llama spit projectile's hit handling. The wrap asks EntityFabricEvents
 * first and, on true, returns field_48347 instead of calling the hit method.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1673;
import net.minecraft.class_239;
import net.minecraft.class_9109;
import net.valronia.theabyss.fabric.event.EntityFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/// Projectile impact event for llama spit: listeners can cancel the hit handling.
@Mixin(class_1673.class)
public abstract class LlamaSpitImpactMixin {
    @WrapOperation(method = "method_5773",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1673;method_59860(Lnet/minecraft/class_239;)Lnet/minecraft/class_9109;"))
    private class_9109 theabyss$impact(class_1673 projectile, class_239 hit, Operation<class_9109> original) {
        // On false, the original hit call runs with the same projectile and hit result, and its
        // result is returned.
        if (EntityFabricEvents.projectileImpact(projectile, hit)) return class_9109.field_48347;
        return original.call(projectile, hit);
    }
}
