/*
 * Extends the fluid tag test in class_2523.method_9558 so that fluid states FluidContact.hydrates
 * accepts satisfy a check against class_3486.field_15517.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_2523;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_6862;
import net.valronia.theabyss.fabric.fluids.FluidContact;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

// Sugar cane accepts own hydrating fluids next to its base as it does water.
@Mixin(class_2523.class)
public abstract class SugarCaneBlockFluidMixin {
    @WrapOperation(method = "method_9558", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3610;method_15767(Lnet/minecraft/class_6862;)Z"))
    private boolean theabyss$ownFluidsFeedSugarCane(class_3610 fluid, class_6862<class_3611> tag,
            Operation<Boolean> original) {
        // The original runs first and wins when true, so fluids the vanilla test accepts still
        // pass, while an own fluid whose hydrates is false still fails.
        return original.call(fluid, tag) || tag == class_3486.field_15517 && FluidContact.hydrates(fluid);
    }
}
