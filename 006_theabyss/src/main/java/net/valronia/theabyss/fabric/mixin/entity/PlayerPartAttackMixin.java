/*
 * Redirects player attacks aimed at a FabricPartEntity to that part's parent.
 */
package net.valronia.theabyss.fabric.mixin.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.valronia.theabyss.fabric.entity.FabricPartEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1657.class)
public abstract class PlayerPartAttackMixin {
    /**
     * Rewrites the class_1297 local stored in method_7324 so later code sees the parent; other
     * targets pass through unchanged, and only one level of parent is resolved.
     */
    @ModifyVariable(
            method = "method_7324",
            at = @At(value = "STORE", ordinal = 0),
            ordinal = 1
    )
    private class_1297 theabyss$partHurtTarget(class_1297 hurtTarget) {
        return hurtTarget instanceof FabricPartEntity partEntity ? partEntity.getParent() : hurtTarget;
    }
}
