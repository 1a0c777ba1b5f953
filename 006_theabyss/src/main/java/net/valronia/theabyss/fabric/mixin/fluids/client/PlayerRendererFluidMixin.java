/*
 * Widens one boolean test inside the player renderer's method_4212 so that the rotation code taken
 * for a player in water also runs when FluidContact finds the player in a fluid whose FluidType
 * allows swimming. The value of the targeted method_5799 call is rewritten in place, and no other
 * part of the render method changes.
 */
package net.valronia.theabyss.fabric.mixin.fluids.client;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1007;
import net.minecraft.class_742;
import net.valronia.theabyss.fabric.fluids.FluidContact;
import net.valronia.theabyss.platform.fluids.FluidType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1007.class)
public abstract class PlayerRendererFluidMixin {
    /**
     * Lets a player in one of our swimmable fluids take the same rotation
     * branch as a player in water.
     */
    @ModifyExpressionValue(
        method = "method_4212(Lnet/minecraft/class_742;Lnet/minecraft/class_4587;FFFF)V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_742;method_5799()Z"))
    private boolean theabyss$swimPoseInOwnFluids(boolean original, @Local(argsOnly = true) class_742 player) {
        // Short-circuit order keeps the original result first: when the vanilla check is already
        // true, FluidContact is never queried, so the fluid lookup only runs for players outside
        // water.
        return original || FluidContact.present(player, FluidType::canSwim);
    }
}
