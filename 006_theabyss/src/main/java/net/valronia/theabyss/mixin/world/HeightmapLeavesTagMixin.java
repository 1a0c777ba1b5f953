/*
 * Wraps the predicate returned by method_16402 so that, for class_2902.class_2903.field_13203
 * alone, states in class_3481.field_15503 are also rejected, and keeps the last original and its
 * wrapper in two static fields so repeated calls hand back the same wrapper instance.
 */
package net.valronia.theabyss.mixin.world;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import java.util.function.Predicate;

import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The no-leaves motion-blocking heightmap also skips every block in the leaves tag, not only those
 * the original predicate skips. The wrapped predicate is memoized so the same instance is returned
 * while the original stays the same.
 */
@Mixin(class_2902.class_2903.class)
public abstract class HeightmapLeavesTagMixin {

    /**
     * The cache is shared by every constant, but only field_13203 ever writes it; the key is the
     * original predicate's identity, so a different original from the target replaces the wrapper.
     */
    @Unique private static Predicate<class_2680> theabyss$source;
    @Unique private static Predicate<class_2680> theabyss$wrapped;

    @ModifyReturnValue(method = "method_16402", at = @At("RETURN"))
    private Predicate<class_2680> theabyss$leavesByTag(Predicate<class_2680> original) {
        // Every other heightmap type gets the original predicate untouched.
        if (((Object) this) != class_2902.class_2903.field_13203) {
            return original;
        }
        // A state now passes only if the original accepts it and it is not in the tag; e.g. a
        // state the original accepts but that carries the tag yields false.
        if (theabyss$source != original || theabyss$wrapped == null) {
            theabyss$wrapped = state -> original.test(state) && !state.method_26164(class_3481.field_15503);
            theabyss$source = original;
        }
        return theabyss$wrapped;
    }
}
