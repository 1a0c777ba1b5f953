/*
 * Adds a LivingFabricEvents.changeTarget hook just before method_47249 in method_47123 of
 * class_4824. A true result returns false and skips that call and the rest of the method.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_4824;
import net.valronia.theabyss.fabric.event.LivingFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4824.class)
public abstract class StartAttackingTargetMixin {
    /**
     * The handler is static because method_47123 is static. body comes from the method's
     * arguments, while target is a local captured by type, which works only while a single
     * class_1309 local exists at that point.
     */
    @Inject(
        method = "method_47123", cancellable = true,
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_7906;method_47249(Ljava/lang/Object;)V")
    )
    private static void theabyss$changeTarget(CallbackInfoReturnable<Boolean> cir, @Local(argsOnly = true) class_1308 body, @Local class_1309 target) {
        if (LivingFabricEvents.changeTarget(body, target))
            cir.setReturnValue(false);
    }
}
