/*
 * Widens one boolean test inside class_1665.method_5773 so that fluids checked through
 * FluidContact can turn it true.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.class_1665;
import net.valronia.theabyss.fabric.fluids.FluidContact;
import net.valronia.theabyss.platform.fluids.FluidType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

// Own fluids that can extinguish put out burning arrows like water does.
@Mixin(class_1665.class)
public abstract class AbstractArrowFluidMixin {
    @ModifyExpressionValue(method = "method_5773", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1665;method_5721()Z"))
    private boolean theabyss$ownFluidsPutOutArrows(boolean original) {
        class_1665 self = (class_1665) (Object) this;
        // Short-circuits: a true method_5721 result skips FluidContact.present. Otherwise any
        // fluid it reports for this arrow whose canExtinguish holds makes the result true.
        return original || FluidContact.present(self, FluidType::canExtinguish);
    }
}
