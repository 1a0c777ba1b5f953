/*
 * Extends a block-identity test in method_6296 of the nested class class_1463$class_1470 so that
 * abyss farmland also passes.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.valronia.theabyss.fabric.blocks.FabricSoil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The nested target is named by its binary name string rather than by a class literal.
 */
@Mixin(targets = "net/minecraft/class_1463$class_1470")
public abstract class RabbitRaidGardenFarmlandMixin {
    /**
     * ordinal = 0 limits the wrap to the first such comparison in the method; later ones keep
     * vanilla behaviour.
     */
    @WrapOperation(method = "method_6296", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2680;method_27852(Lnet/minecraft/class_2248;)Z", ordinal = 0))
    private boolean theabyss$modFarmland(class_2680 state, class_2248 block, Operation<Boolean> original) {
        return original.call(state, block) || FabricSoil.isAbyssFarmland(state);
    }
}
