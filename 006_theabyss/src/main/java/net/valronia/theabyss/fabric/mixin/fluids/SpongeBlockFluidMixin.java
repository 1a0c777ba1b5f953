/*
 * Widens the fluid tag test inside the static class_2502.method_49829 so that a fluid state
 * FluidContact.hydrates accepts counts for class_3486.field_15517.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_2502;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_6862;
import net.valronia.theabyss.fabric.fluids.FluidContact;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

// Sponges soak up own hydrating fluids as they do water.
@Mixin(class_2502.class)
public abstract class SpongeBlockFluidMixin {
    @WrapOperation(method = "method_49829", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3610;method_15767(Lnet/minecraft/class_6862;)Z"))
    private static boolean theabyss$spongeSoaksOwnFluids(class_3610 fluid, class_6862<class_3611> tag,
            Operation<Boolean> original) {
        // Tags other than field_15517, compared by identity, keep the vanilla result. hydrates is
        // consulted only after the original call returns false.
        return original.call(fluid, tag) || tag == class_3486.field_15517 && FluidContact.hydrates(fluid);
    }
}
