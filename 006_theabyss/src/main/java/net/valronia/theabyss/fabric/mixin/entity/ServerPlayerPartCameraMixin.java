/*
 * Makes the class_3222 camera argument resolve past part entities before method_14224 uses it.
 */
package net.valronia.theabyss.fabric.mixin.entity;

import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.valronia.theabyss.fabric.entity.FabricPartEntity;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_3222.class)
public abstract class ServerPlayerPartCameraMixin {
    /**
     * Rewrites the argument at HEAD, walking getParent() until the value is no longer a
     * FabricPartEntity, so nested parts resolve to their outermost owner; a null camera comes back
     * as null because null is never an instance.
     */
    @ModifyVariable(
            method = "method_14224",
            at = @At("HEAD"),
            argsOnly = true
    )
    private @Nullable class_1297 theabyss$partCamera(@Nullable class_1297 camera) {
        class_1297 result = camera;
        while (result instanceof FabricPartEntity partEntity) {
            result = partEntity.getParent();
        }
        return result;
    }
}
