/*
 * Wraps the method_10316 call made from class_2404's method_9615 and method_9612. It answers true
 * without running that call whenever the block's fluid field_11279 maps to a FluidContact type.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2404;
import net.minecraft.class_2680;
import net.minecraft.class_3609;
import net.valronia.theabyss.fabric.fluids.FluidContact;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

// Liquid blocks of own fluids skip the vanilla neighbour reaction check and always go on.
@Mixin(class_2404.class)
public abstract class LiquidBlockFluidMixin {
    @Shadow
    @Final
    protected class_3609 field_11279;

    @WrapOperation(method = {"method_9615", "method_9612"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2404;method_10316(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;)Z"))
    private boolean theabyss$noReactionForOwnFluids(class_2404 block, class_1937 level, class_2338 pos, class_2680 state,
            Operation<Boolean> original) {
        // A non-null type marks one of the own fluids. The original call is then skipped entirely,
        // so none of its effects run.
        if (FluidContact.typeOf(field_11279) != null) return true;
        return original.call(block, level, pos, state);
    }
}
