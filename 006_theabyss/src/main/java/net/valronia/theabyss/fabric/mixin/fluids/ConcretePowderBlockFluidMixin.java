/*
 * Widens one fluid tag test in the static class_2292.method_9799. A fluid state that
 * FluidContact.hydrates accepts now passes a test against class_3486.field_15517.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_2292;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_6862;
import net.valronia.theabyss.fabric.fluids.FluidContact;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

// Concrete powder hardens next to own hydrating fluids as it does next to water.
@Mixin(class_2292.class)
public abstract class ConcretePowderBlockFluidMixin {
    @WrapOperation(method = "method_9799", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3610;method_15767(Lnet/minecraft/class_6862;)Z"))
    private static boolean theabyss$ownFluidsHardenConcrete(class_3610 fluid, class_6862<class_3611> tag,
            Operation<Boolean> original) {
        // && binds tighter than ||, so this reads as original || (tag match && hydrates). hydrates
        // is asked only when the original test fails and the tag is field_15517.
        return original.call(fluid, tag) || tag == class_3486.field_15517 && FluidContact.hydrates(fluid);
    }
}
