/*
 * Widens the fluid tag test inside class_2967.method_10135. A fluid state that
 * FluidContact.carriesBoats accepts now passes when the tag tested is class_3486.field_15517.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_2967;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_6862;
import net.valronia.theabyss.fabric.fluids.FluidContact;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

// Dispensers place boats on own fluids that carry boats, as they do on water.
@Mixin(class_2967.class)
public abstract class BoatDispenseFluidMixin {
    @WrapOperation(method = "method_10135", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3610;method_15767(Lnet/minecraft/class_6862;)Z"))
    private boolean theabyss$dispenseBoatsOntoOwnFluids(class_3610 fluid, class_6862<class_3611> tag,
            Operation<Boolean> original) {
        // The tag is compared by reference, so tests against any other tag keep the vanilla
        // answer. The original call always runs first.
        return original.call(fluid, tag) || tag == class_3486.field_15517 && FluidContact.carriesBoats(fluid);
    }
}
