/*
 * Wraps the Function.apply call inside method_45122 so that a resulting class_9248 with a
 * non-stable lifecycle, whose key's namespace is "theabyss", is swapped for a copy carrying
 * Lifecycle.stable(); every other result passes through as returned.
 */
package net.valronia.theabyss.mixin.world;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.serialization.Lifecycle;

import java.util.function.Function;

import net.minecraft.class_5321;
import net.minecraft.class_7655;
import net.minecraft.class_9248;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Registry entries loaded under this mod's namespace are registered with a stable lifecycle; every
 * other entry keeps its original one.
 */
@Mixin(class_7655.class)
public abstract class RegistryDataLoaderStabilityMixin {

    @WrapOperation(method = "method_45122", at = @At(value = "INVOKE", target = "Ljava/util/function/Function;apply(Ljava/lang/Object;)Ljava/lang/Object;"))
    private static Object theabyss$modEntriesStable(Function<Object, Object> function, Object pack, Operation<Object> original,
                                                    @Local class_5321<?> key) {
        // The original apply always runs first, so its work and result are kept and only the
        // returned object may change.
        Object info = original.call(function, pack);
        // The lifecycle test is by reference against Lifecycle.stable(), so an entry that is
        // already stable is returned without being rebuilt.
        if (info instanceof class_9248 registration && registration.comp_2355() != Lifecycle.stable() && "theabyss".equals(key.method_29177().method_12836())) {
            // comp_2354 is carried over unchanged; only the lifecycle is replaced.
            return new class_9248(registration.comp_2354(), Lifecycle.stable());
        }
        return info;
    }
}
