/*
 * Lets EntityFabricEvents.projectileImpact replace the hit result that class_1675.method_55054
 * returns inside class_1668.method_5773.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.class_1668;
import net.minecraft.class_1676;
import net.minecraft.class_239;
import net.minecraft.class_3965;
import net.valronia.theabyss.fabric.event.EntityFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1668.class)
public abstract class HurtingProjectileImpactMixin {
    @ModifyExpressionValue(method = "method_5773", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1675;method_55054(Lnet/minecraft/class_1297;Ljava/util/function/Predicate;Lnet/minecraft/class_3959$class_3960;)Lnet/minecraft/class_239;"))
    private class_239 theabyss$impact(class_239 hit) {
        // The cast through Object is needed because the mixin class is not declared as class_1676;
        // at runtime this is the class_1668 instance.
        class_1676 self = (class_1676) (Object) this;
        if (EntityFabricEvents.projectileImpact(self, hit)) {
            // On true, the hit is swapped for a class_3965 built from the old hit's method_17784
            // value and this projectile's method_5735 and method_24515.
            return class_3965.method_17778(hit.method_17784(), self.method_5735(), self.method_24515());
        }
        return hit;
    }
}
