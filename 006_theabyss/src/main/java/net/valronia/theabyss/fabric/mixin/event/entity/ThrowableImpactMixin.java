/*
 * Adds an EntityFabricEvents.projectileImpact hook to the hit result that method_49997 returns
 * inside method_5773 of class_1682.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.class_1676;
import net.minecraft.class_1682;
import net.minecraft.class_239;
import net.minecraft.class_3965;
import net.valronia.theabyss.fabric.event.EntityFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1682.class)
public abstract class ThrowableImpactMixin {
    @ModifyExpressionValue(method = "method_5773", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1675;method_49997(Lnet/minecraft/class_1297;Ljava/util/function/Predicate;)Lnet/minecraft/class_239;"))
    private class_239 theabyss$impact(class_239 hit) {
        class_1676 self = (class_1676)(Object)this;
        // A true result swaps the hit for a class_3965 built with method_17778 from the hit's
        // method_17784 location, the projectile's method_5735 and its method_24515. The rest of
        // method_5773 then handles that value instead of the original hit; on false the original
        // hit passes through unchanged.
        if (EntityFabricEvents.projectileImpact(self, hit))
            return class_3965.method_17778(hit.method_17784(), self.method_5735(), self.method_24515());
        return hit;
    }
}
