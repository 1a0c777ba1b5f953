/*
 * Makes the fluid tag test inside class_1540.method_5773 also accept fluid states that
 * FluidContact.hydrates approves. This applies only when the tag tested is class_3486.field_15517.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1540;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_6862;
import net.valronia.theabyss.fabric.fluids.FluidContact;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

// Falling blocks treat own hydrating fluids as water, so falling concrete powder hardens in them.
@Mixin(class_1540.class)
public abstract class FallingBlockEntityFluidMixin {
    @WrapOperation(method = "method_5773", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3610;method_15767(Lnet/minecraft/class_6862;)Z"))
    private boolean theabyss$ownFluidsHardenFallingConcrete(class_3610 fluid, class_6862<class_3611> tag,
            Operation<Boolean> original) {
        // A true method_15767 result is always kept, so this can only turn false answers into
        // true, never the reverse.
        return original.call(fluid, tag) || tag == class_3486.field_15517 && FluidContact.hydrates(fluid);
    }
}
