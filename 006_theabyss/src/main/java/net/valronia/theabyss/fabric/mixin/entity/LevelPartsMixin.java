/*
 * Keeps a per-level map from int ids to extra class_1297 objects and merges those objects into the
 * results of two bounding-box entity queries, so they are found alongside the entities the level
 * already tracks. FabricPartLevel exposes the map to other code, which fills it. Both hooks leave
 * the results untouched when the map is empty.
 */
package net.valronia.theabyss.fabric.mixin.entity;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_5575;
import net.valronia.theabyss.fabric.entity.FabricPartLevel;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1937.class)
public abstract class LevelPartsMixin implements FabricPartLevel {
    /**
     * Int-keyed so lookups by id avoid boxing; it is a plain open hash map with no
     * synchronization.
     */
    @Unique
    private final Int2ObjectMap<class_1297> theabyss$partMap = new Int2ObjectOpenHashMap<>();

    @Override
    public Int2ObjectMap<class_1297> theabyss$parts() {
        return this.theabyss$partMap;
    }

    /**
     * Takes the list method_8333 is about to return and appends each mapped part that is not the
     * excluded instance (by reference), whose method_5829 box intersects bb per method_994, and
     * that the selector accepts. The list is changed in place, so the returned list must be
     * mutable.
     */
    @ModifyReturnValue(
            method = "method_8333(Lnet/minecraft/class_1297;Lnet/minecraft/class_238;Ljava/util/function/Predicate;)Ljava/util/List;",
            at = @At("RETURN")
    )
    private List<class_1297> theabyss$addParts(List<class_1297> output, @Local(argsOnly = true) @Nullable class_1297 except, @Local(argsOnly = true) class_238 bb, @Local(argsOnly = true) Predicate<? super class_1297> selector) {
        if (this.theabyss$partMap.isEmpty()) {
            return output;
        }
        for (class_1297 part : this.theabyss$partMap.values()) {
            if (part != except && part.method_5829().method_994(bb) && selector.test(part)) {
                output.add(part);
            }
        }
        return output;
    }

    /**
     * Injected at TAIL, after the vanilla pass has filled output, so parts are appended last and
     * the maxResults cap applies to the combined list.
     */
    @Inject(
            method = "method_47575(Lnet/minecraft/class_5575;Lnet/minecraft/class_238;Ljava/util/function/Predicate;Ljava/util/List;I)V",
            at = @At("TAIL")
    )
    private <T extends class_1297> void theabyss$addTypedParts(class_5575<class_1297, T> type, class_238 bb, Predicate<? super T> selector, List<? super T> output, int maxResults, CallbackInfo ci) {
        if (this.theabyss$partMap.isEmpty()) {
            return;
        }
        for (class_1297 part : this.theabyss$partMap.values()) {
            // method_31796 yields null for parts that are not of the requested type, and those are
            // skipped.
            T cast = type.method_31796(part);
            if (cast != null && cast.method_5829().method_994(bb) && selector.test(cast)) {
                if (output.size() >= maxResults) {
                    return;
                }
                output.add(cast);
                // Stops as soon as output reaches maxResults; for example, with maxResults 3 and
                // two vanilla hits, only the first matching part is added.
                if (output.size() >= maxResults) {
                    return;
                }
            }
        }
    }
}
