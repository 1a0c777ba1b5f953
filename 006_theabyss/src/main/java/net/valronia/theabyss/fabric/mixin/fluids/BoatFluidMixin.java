/*
 * Widens the fluid tag checks inside four class_1690 methods, and the boarding test in
 * method_5818, to fluids known to FluidContact. Each hook keeps vanilla's result and only adds
 * true cases, so vanilla fluids behave exactly as before.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1690;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_6862;
import net.valronia.theabyss.fabric.fluids.FluidContact;
import net.valronia.theabyss.platform.fluids.FluidType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Boat support on platform-registered fluids. Vanilla's boat checks key on
 * the hardcoded water tag; these hooks add the own fluids that carry boats
 * to those checks.
 */
@Mixin(class_1690.class)
public abstract class BoatFluidMixin {
    /**
     * Treats an own fluid that carries boats as water in the boat's water
     * tag checks.
     */
    @WrapOperation(
            method = {
                    "method_7544",
                    "method_7545",
                    "method_7532",
                    "method_5623"
            },
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3610;method_15767(Lnet/minecraft/class_6862;)Z")
    )
    private boolean theabyss$boatsOnOwnFluids(
            class_3610 fluid,
            class_6862<class_3611> tag,
            Operation<Boolean> original
    ) {
        // The extra case applies only when the queried tag is identical to class_3486.field_15517;
        // any other tag returns vanilla's answer. Short-circuiting skips FluidContact when vanilla
        // already matched. Example: for a state that carriesBoats accepts, with tag field_15517
        // and original false, the result is true.
        return original.call(fluid, tag)
                || (tag == class_3486.field_15517 && FluidContact.carriesBoats(fluid));
    }

    /**
     * Refuses boarding in {@code class_1690#method_5818} while the boat's eye
     * is in an own fluid that supports boating, as vanilla does for water.
     */
    @ModifyExpressionValue(
            method = "method_5818",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1690;method_5777(Lnet/minecraft/class_6862;)Z")
    )
    private boolean theabyss$noBoardingUnderOwnFluids(boolean original) {
        // The original method_5777 result wins first. FluidContact.eyeIn is asked only when that
        // result is false, with FluidType::supportsBoating as the test.
        return original || FluidContact.eyeIn((class_1690) (Object) this, FluidType::supportsBoating);
    }
}
