/*
 * Extends class_5689's static logic so that AbyssPointedDripstoneBlock states are accepted
 * wherever a state check is made: neighbour direction, falling, tip detection, the tip-search
 * target and growth. Each wrapper calls the original first and ORs in the Abyss predicate, so a
 * true result from the original is never turned false. Drip particles are handled differently: a
 * HEAD injection cancels method_32899 entirely for Abyss blocks.
 */
package net.valronia.theabyss.mixin.blocks;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.Optional;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5689;
import net.valronia.theabyss.block.cave.AbyssPointedDripstoneBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_5689.class)
public abstract class PointedDripstoneSpeleothemMixin {
    // Abyss speleothems also count as neighbours with the given direction
    @WrapOperation(
            method = "method_32770(Lnet/minecraft/class_4538;Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;Z)Lnet/minecraft/class_5691;",
            at = {
                    @At(value = "INVOKE", ordinal = 1, target = "Lnet/minecraft/class_5689;method_32774(Lnet/minecraft/class_2680;Lnet/minecraft/class_2350;)Z"),
                    @At(value = "INVOKE", ordinal = 2, target = "Lnet/minecraft/class_5689;method_32774(Lnet/minecraft/class_2680;Lnet/minecraft/class_2350;)Z")
            })
    private static boolean theabyss$speleothemNeighbour(class_2680 neighbour, class_2350 direction, Operation<Boolean> original) {
        // Only the second and third calls of method_32774 (ordinals 1 and 2) in method_32770 are
        // wrapped. The first call keeps its original result, so an Abyss neighbour matters at just
        // those two checks.
        return original.call(neighbour, direction)
                || AbyssPointedDripstoneBlock.isSpeleothemWithDirection(neighbour, direction);
    }

    // downward-pointing Abyss speleothems fall along with vanilla ones
    @WrapOperation(
            method = "method_32771(Lnet/minecraft/class_2680;Lnet/minecraft/class_3218;Lnet/minecraft/class_2338;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_5689;method_32785(Lnet/minecraft/class_2680;)Z"))
    private static boolean theabyss$fallingSpeleothem(class_2680 state, Operation<Boolean> original) {
        // The direction is fixed to field_11033 rather than taken from the caller, so an Abyss
        // state passes only when it points that way.
        return original.call(state)
                || AbyssPointedDripstoneBlock.isSpeleothemWithDirection(state, class_2350.field_11033);
    }

    @WrapOperation(
            method = "method_32771(Lnet/minecraft/class_2680;Lnet/minecraft/class_3218;Lnet/minecraft/class_2338;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_5689;method_32784(Lnet/minecraft/class_2680;Z)Z"))
    private static boolean theabyss$fallingSpeleothemTip(class_2680 state, boolean includeMergedTip, Operation<Boolean> original) {
        // includeMergedTip is passed unchanged to the Abyss check, so both sides apply the same
        // merged-tip rule.
        return original.call(state, includeMergedTip)
                || AbyssPointedDripstoneBlock.isSpeleothemTip(state, includeMergedTip);
    }

    // the tip search also accepts Abyss tips
    @WrapOperation(
            method = "method_32782(Lnet/minecraft/class_2680;Lnet/minecraft/class_1936;Lnet/minecraft/class_2338;IZ)Lnet/minecraft/class_2338;",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_5689;method_33272(Lnet/minecraft/class_1936;Lnet/minecraft/class_2338;Lnet/minecraft/class_2350$class_2352;Ljava/util/function/BiPredicate;Ljava/util/function/Predicate;I)Ljava/util/Optional;"))
    private static Optional<class_2338> theabyss$speleothemTipTarget(class_1936 level, class_2338 from, class_2350.class_2352 axisDirection, BiPredicate<class_2338, class_2680> pathPredicate, Predicate<class_2680> targetPredicate, int maxSteps, Operation<Optional<class_2338>> original, @Local(argsOnly = true) boolean isTip) {
        // Only the target predicate is widened with or. The start, axis direction, path predicate
        // and maxSteps pass through unchanged, so the search walks the same path with the same
        // step limit. isTip is method_32782's own boolean argument, captured with @Local.
        return original.call(level, from, axisDirection, pathPredicate,
                targetPredicate.or(state -> AbyssPointedDripstoneBlock.isSpeleothemTip(state, isTip)),
                maxSteps);
    }

    // free-hanging Abyss stalactites count as growing tips
    @WrapOperation(
            method = "method_36375(Lnet/minecraft/class_2680;Lnet/minecraft/class_3218;Lnet/minecraft/class_2338;Lnet/minecraft/class_5819;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_5689;method_32783(Lnet/minecraft/class_2680;)Z"))
    private static boolean theabyss$growingSpeleothemTip(class_2680 state, Operation<Boolean> original) {
        // Because || short-circuits, isFreeHangingStalactite is evaluated only when the original
        // check returns false.
        return original.call(state) || AbyssPointedDripstoneBlock.isFreeHangingStalactite(state);
    }

    // Abyss tips spawn their own drip particle instead of the vanilla one
    @Inject(
            method = "method_32899(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;)V",
            at = @At("HEAD"),
            cancellable = true)
    private static void theabyss$abyssDripParticle(class_1937 level, class_2338 pos, class_2680 state, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole original body for Abyss states, so spawnDripParticle
        // is their only particle source; other states continue with ci untouched.
        if (state.method_26204() instanceof AbyssPointedDripstoneBlock) {
            AbyssPointedDripstoneBlock.spawnDripParticle(level, pos, state);
            ci.cancel();
        }
    }
}
