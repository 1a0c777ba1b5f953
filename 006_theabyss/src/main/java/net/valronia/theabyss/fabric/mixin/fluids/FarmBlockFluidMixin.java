/*
 * Makes class_2344#method_10126 count the fluids that FluidContact.hydrates accepts wherever it
 * tests for the tag constant class_3486.field_15517. The hook is static because the target method
 * is static. Vanilla results are kept and only extra true cases are added.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_2344;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_6862;
import net.valronia.theabyss.fabric.fluids.FluidContact;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Lets own fluids keep farmland moist. {@code class_2344#method_10126}
 * checks nearby fluids for the hardcoded water tag.
 */
@Mixin(class_2344.class)
public abstract class FarmBlockFluidMixin {
    /**
     * Treats an own fluid that hydrates ({@link FluidContact#hydrates}) as
     * water in the farmland's nearby-water scan.
     */
    @WrapOperation(
            method = "method_10126",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3610;method_15767(Lnet/minecraft/class_6862;)Z")
    )
    private static boolean theabyss$ownFluidsMoistFarmland(
            class_3610 fluid,
            class_6862<class_3611> tag,
            Operation<Boolean> original
    ) {
        // Any other tag passes straight through; hydrates is asked only when vanilla said no and
        // the tag is that exact constant.
        return original.call(fluid, tag)
                || (tag == class_3486.field_15517 && FluidContact.hydrates(fluid));
    }
}
