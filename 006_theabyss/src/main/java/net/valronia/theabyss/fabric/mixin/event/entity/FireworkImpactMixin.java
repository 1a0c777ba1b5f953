/*
 * At the head of class_1676.method_7488, lets EntityFabricEvents.projectileImpact veto the hit,
 * but only for instances that are class_1671; other class_1676 instances are never reported.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import net.minecraft.class_1671;
import net.minecraft.class_1676;
import net.minecraft.class_239;
import net.valronia.theabyss.fabric.event.EntityFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1676.class)
public abstract class FireworkImpactMixin {
    @Inject(method = "method_7488", at = @At("HEAD"), cancellable = true)
    private void theabyss$fireworkImpact(class_239 hit, CallbackInfo ci) {
        if ((Object) this instanceof class_1671 firework && EntityFabricEvents.projectileImpact(firework, hit)) {
            // Cancelling skips all of method_7488's handling of that class_239.
            ci.cancel();
        }
    }
}
