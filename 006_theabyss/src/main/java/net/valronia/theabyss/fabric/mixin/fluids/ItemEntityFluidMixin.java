/*
 * Adjusts two values read in class_1542.method_5773: the first method_5799 result and the first
 * method_5861 fluid height. Both consult FluidContact.dominates with the same threshold, so the
 * decision to float and the height used stay in step.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.class_1542;
import net.valronia.theabyss.fabric.fluids.FluidContact;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

// Items float in own fluids, using the own fluid's height where it dominates.
@Mixin(class_1542.class)
public abstract class ItemEntityFluidMixin {
    @ModifyExpressionValue(method = "method_5773", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1542;method_5799()Z", ordinal = 0))
    private boolean theabyss$floatInOwnFluids(boolean original) {
        class_1542 self = (class_1542) (Object) this;
        return original || FluidContact.dominates(self, 0.10000000149011612);
    }

    @ModifyExpressionValue(method = "method_5773", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1542;method_5861(Lnet/minecraft/class_6862;)D", ordinal = 0))
    private double theabyss$ownFluidFloatHeight(double original) {
        class_1542 self = (class_1542) (Object) this;
        // When an own fluid dominates, FluidContact.highest replaces the vanilla height outright,
        // even where the vanilla height is larger.
        return FluidContact.dominates(self, 0.10000000149011612) ? FluidContact.highest(self) : original;
    }
}
