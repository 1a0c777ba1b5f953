/*
 * Targets the inner class class_4019$class_4026 by name and widens its method_6264 result with an
 * own-fluid depth test on the shadowed field_17976.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1297;
import net.minecraft.class_4019;
import net.valronia.theabyss.fabric.fluids.FluidContact;
import net.valronia.theabyss.platform.fluids.FluidType;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Keeps foxes floating in own fluids that allow swimming.
 */
@Mixin(targets = "net/minecraft/class_4019$class_4026")
public abstract class FoxFloatGoalFluidMixin {
    @Shadow @Final
    class_4019 field_17976;

    /** Also floats once the fox is deeper than 0.25 in a swimmable own fluid. */
    @ModifyReturnValue(method = "method_6264", at = @At("RETURN"))
    private boolean theabyss$foxFloatsInOwnFluids(boolean original) {
        // Uses a fixed 0.25 rather than a per-mob threshold, so a height of exactly 0.25 does not
        // float. The cast through Object lets field_17976 be passed as class_1297.
        return original || FluidContact.height((class_1297) (Object) field_17976, FluidType::canSwim) > 0.25D;
    }
}
