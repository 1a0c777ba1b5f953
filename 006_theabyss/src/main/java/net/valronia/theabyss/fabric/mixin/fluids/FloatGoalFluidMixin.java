/*
 * Adds an own-fluid depth case to the float goal's method_6264 result for the class_1308 held in
 * field_6429.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1308;
import net.minecraft.class_1347;
import net.valronia.theabyss.fabric.fluids.FluidContact;
import net.valronia.theabyss.platform.fluids.FluidType;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Keeps mobs floating in own fluids that allow swimming.
 */
@Mixin(class_1347.class)
public abstract class FloatGoalFluidMixin {
    /**
     * The shadowed mob reference, read but never assigned here.
     */
    @Shadow @Final
    private class_1308 field_6429;

    /**
     * Also floats while the mob's height in a swimmable own fluid exceeds its
     * fluid jump threshold.
     */
    @ModifyReturnValue(method = "method_6264", at = @At("RETURN"))
    private boolean theabyss$floatInOwnFluids(boolean original) {
        // Floats when the canSwim height from FluidContact is strictly greater than method_29241.
        // Example: with a threshold of 0.4, a height of 0.5 floats and a height of 0.4 does not.
        return original || FluidContact.height(field_6429, FluidType::canSwim)
                > field_6429.method_29241();
    }
}
