/*
 * Wraps the fluid tag test in the static class_5689.method_32768 so that any fluid with a
 * FluidContact type answers false, whatever tag is tested.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_3611;
import net.minecraft.class_5689;
import net.minecraft.class_6862;
import net.valronia.theabyss.fabric.fluids.FluidContact;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

// Own fluids never pass the dripstone's fluid tag check, even where they carry the tag.
@Mixin(class_5689.class)
public abstract class PointedDripstoneFluidMixin {
    @WrapOperation(method = "method_32768(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Lnet/minecraft/class_3611;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3611;method_15791(Lnet/minecraft/class_6862;)Z"))
    private static boolean theabyss$waterDripBelowOwnFluids(class_3611 fluid, class_6862<class_3611> tag,
            Operation<Boolean> original) {
        // typeOf is checked first, so for own fluids the original method_15791 call is never made,
        // while other fluids get the vanilla answer.
        return FluidContact.typeOf(fluid) == null && original.call(fluid, tag);
    }
}
