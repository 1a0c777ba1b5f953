/*
 * Extends the server level's id lookup, method_31424, so ids not found among regular entities fall
 * back to parts held by FabricParts.
 */
package net.valronia.theabyss.fabric.mixin.entity;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.valronia.theabyss.fabric.entity.FabricParts;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3218.class)
public abstract class ServerLevelPartsMixin {
    /**
     * The vanilla result always wins; FabricParts.part is consulted only when that result is null,
     * and it may itself return null.
     */
    @ModifyReturnValue(
            method = "method_31424",
            at = @At("RETURN")
    )
    private @Nullable class_1297 theabyss$findPart(@Nullable class_1297 original, @Local(argsOnly = true) int id) {
        return original != null ? original : FabricParts.part((class_3218) (Object) this, id);
    }
}
