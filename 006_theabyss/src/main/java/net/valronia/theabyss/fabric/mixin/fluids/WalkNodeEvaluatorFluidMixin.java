/*
 * Lets FluidType decide the class_7 result of the static class_14#method_58 at positions holding
 * an own fluid. The hook runs at HEAD, and once it sets a value, vanilla's body never runs.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import net.minecraft.class_14;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_7;
import net.valronia.theabyss.fabric.fluids.FluidContact;
import net.valronia.theabyss.platform.fluids.FluidType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Pathfinding through own fluids: when the fluid at the position is an own
 * fluid whose type defines a path type, that path type is returned instead
 * of vanilla's.
 */
@Mixin(class_14.class)
public abstract class WalkNodeEvaluatorFluidMixin {
    @Inject(method = "method_58(Lnet/minecraft/class_1922;Lnet/minecraft/class_2338;)Lnet/minecraft/class_7;", at = @At("HEAD"), cancellable = true)
    private static void theabyss$ownFluidPathType(class_1922 level, class_2338 pos, CallbackInfoReturnable<class_7> cir) {
        // Only the fluid state at pos is read, never the block, so an own fluid decides the result
        // whatever block holds it.
        FluidType type = FluidContact.typeOf(level.method_8316(pos));
        class_7 path = type == null ? null : type.getPathType();

        // A null from either typeOf or getPathType leaves cir untouched, and vanilla computes the
        // path type as usual.
        if (path != null) {
            cir.setReturnValue(path);
        }
    }
}
