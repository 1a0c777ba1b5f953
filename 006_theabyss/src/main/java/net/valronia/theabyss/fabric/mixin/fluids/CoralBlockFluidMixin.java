/*
 * Extends the fluid tag test in class_2298.method_9808 so that a fluid state accepted by
 * FluidContact.hydrates satisfies a check for class_3486.field_15517.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_2298;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_6862;
import net.valronia.theabyss.fabric.fluids.FluidContact;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

// Own hydrating fluids keep coral blocks alive as water does.
@Mixin(class_2298.class)
public abstract class CoralBlockFluidMixin {
    @WrapOperation(method = "method_9808", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3610;method_15767(Lnet/minecraft/class_6862;)Z"))
    private boolean theabyss$ownFluidsKeepCoralAlive(class_3610 fluid, class_6862<class_3611> tag,
            Operation<Boolean> original) {
        // For example, an own fluid whose hydrates is true answers true for field_15517, yet still
        // gets the vanilla answer for any other tag passed here.
        return original.call(fluid, tag) || tag == class_3486.field_15517 && FluidContact.hydrates(fluid);
    }
}
