/*
 * Two hooks on class_7723, both keyed only on the "theabyss" namespace: one forces the per-stem
 * lifecycle from method_45515 to stable, and the other sets the lifecycle passed to the new
 * class_2370 in method_45518 by counting the distinct stem keys outside that namespace. The stems'
 * contents are never inspected.
 */
package net.valronia.theabyss.mixin.world;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.serialization.Lifecycle;

import java.util.stream.Stream;

import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_7723;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Keeps this mod's level stems from marking the world dimensions as experimental.
 */
@Mixin(class_7723.class)
public abstract class WorldDimensionsStabilityMixin {

    /**
     * Stems under this mod's namespace report a stable lifecycle.
     */
    @ModifyReturnValue(method = "method_45515", at = @At("RETURN"))
    private static Lifecycle theabyss$modStemsStable(Lifecycle original, class_5321<class_5363> key, class_5363 stem) {
        // The stem argument is not read; keys in other namespaces keep whatever the target
        // computed.
        return "theabyss".equals(key.method_29177().method_12836()) ? Lifecycle.stable() : original;
    }

    /**
     * The dimension registry is created stable when, leaving out this mod's stems, exactly three
     * stems remain.
     */
    @ModifyArg(method = "method_45518", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2370;<init>(Lnet/minecraft/class_5321;Lcom/mojang/serialization/Lifecycle;)V"), index = 1)
    private Lifecycle theabyss$ignoreModStems(Lifecycle original, @Local(argsOnly = true) class_2378<class_5363> registry) {
        // A value that is already stable needs no counting, so the stream work is skipped.
        if (original == Lifecycle.stable()) {
            return original;
        }
        // Keys from the registry and from comp_1014 are merged and de-duplicated, so a key present
        // in both counts once; e.g. registry {a, b, theabyss:x} plus map {b, c} leaves a, b, c,
        // giving 3.
        long others = Stream.concat(
                registry.method_42021().stream(),
                ((class_7723) (Object) this).comp_1014().keySet().stream()
            )
            .distinct()
            .filter(key -> !"theabyss".equals(key.method_29177().method_12836()))
            .count();
        // Any other count, higher or lower, leaves the original lifecycle in place.
        return others == 3L ? Lifecycle.stable() : original;
    }
}
