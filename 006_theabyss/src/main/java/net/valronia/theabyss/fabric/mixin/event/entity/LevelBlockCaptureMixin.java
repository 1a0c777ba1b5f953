/*
 * Records block changes made while capture is on, using three hooks around the chunk call inside
 * method_30092. Just before the call, a snapshot is requested and pushed on a stack. Right after
 * the call, the entry is popped, and the snapshot is either dropped or marked for a notify skip.
 * The first current-state read after that then returns null once for the captured change. Other
 * code turns capture and restore on and reads the collected list through the
 * FabricBlockCaptureState accessors. Each push pairs with one pop, so nested placements inside the
 * chunk call stay matched because the stack is last-in, first-out.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.valronia.theabyss.fabric.event.FabricBlockCaptureState;
import net.valronia.theabyss.fabric.event.FabricBlockSnapshot;
import net.valronia.theabyss.fabric.event.LevelFabricEvents;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/// Level half of placement capture: capture state, snapshots taken while capturing, and the notify skip for captured blocks.
@Mixin(class_1937.class)
public abstract class LevelBlockCaptureMixin implements FabricBlockCaptureState {
    /**
     * Pushed when snapshotBeforeSet returns null, so every capturing chunk call still gets exactly
     * one stack entry to pop. ArrayDeque rejects null elements, so a plain null could not stand in
     * for this.
     */
    @Unique
    private static final Object THEABYSS_NO_SNAPSHOT = new Object();

    @Unique
    private boolean theabyss$capture;
    @Unique
    private boolean theabyss$restore;
    @Unique
    private boolean theabyss$skipNotify;
    @Unique
    private final List<FabricBlockSnapshot> theabyss$captured = new ArrayList<>();
    /// One entry per nested capturing placement: a `FabricBlockSnapshot`, or the no-snapshot marker.
    @Unique
    private final ArrayDeque<Object> theabyss$pending = new ArrayDeque<>();

    @Override
    public boolean theabyss$capturing() {
        return this.theabyss$capture;
    }

    @Override
    public void theabyss$setCapturing(boolean capturing) {
        this.theabyss$capture = capturing;
    }

    @Override
    public boolean theabyss$restoring() {
        return this.theabyss$restore;
    }

    @Override
    public void theabyss$setRestoring(boolean restoring) {
        this.theabyss$restore = restoring;
    }

    @Override
    public List<FabricBlockSnapshot> theabyss$snapshots() {
        return this.theabyss$captured;
    }

    // ── Capturing placements ────────────────────────────────────────────────

    // Takes the snapshot right before the chunk applies the new state.
    @ModifyArg(method = "method_30092(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;II)Z",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2818;method_12010(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Z)Lnet/minecraft/class_2680;"),
        index = 0)
    private class_2338 theabyss$snapshotBlock(class_2338 pos, @Local(argsOnly = true, ordinal = 0) int flags) {
        // Nothing is pushed when capture is off, and the pop side checks the same flag, so a call
        // made without capture leaves the stack untouched.
        if (this.theabyss$capture) {
            FabricBlockSnapshot snapshot = LevelFabricEvents.snapshotBeforeSet((class_1937) (Object) this, pos, flags);
            // The push happens before the chunk call runs. A placement nested inside that call
            // pushes and pops its own entry on top and is finished before the outer entry is
            // popped.
            this.theabyss$pending.push(snapshot != null ? snapshot : THEABYSS_NO_SNAPSHOT);
        }
        // The position is returned unchanged; this hook exists only to run at this point, before
        // the chunk applies the state.
        return pos;
    }

    @ModifyExpressionValue(method = "method_30092(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;II)Z",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2818;method_12010(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Z)Lnet/minecraft/class_2680;"))
    private @Nullable class_2680 theabyss$capturedBlock(@Nullable class_2680 old) {
        // The isEmpty check means pop never throws when capture was switched on after the push
        // side had already run for this call.
        if (!this.theabyss$capture || this.theabyss$pending.isEmpty()) return old;
        // Marker entries fall through, leaving the old state and the notify flag unchanged. For
        // example: capture is on and snapshot S is pushed; the chunk returns the previous state P,
        // so S is popped and skipNotify becomes true. If the chunk returns null instead, S is
        // dropped and no skip is set.
        if (this.theabyss$pending.pop() instanceof FabricBlockSnapshot snapshot) {
            if (old == null) // nothing was changed, so the snapshot is not needed
                LevelFabricEvents.dropSnapshot((class_1937) (Object) this, snapshot);
            else
                // Captured change: skip the following notify.
                this.theabyss$skipNotify = true;
        }
        // The old state is always passed back unchanged, so the surrounding method's own handling
        // of a null or non-null result still applies.
        return old;
    }

    // First state read after the chunk update; returning null skips the notify for a captured change.
    @ModifyExpressionValue(method = "method_30092(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;II)Z",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8320(Lnet/minecraft/class_2338;)Lnet/minecraft/class_2680;", ordinal = 0))
    private @Nullable class_2680 theabyss$skipCapturedNotify(class_2680 current) {
        // The flag is cleared on first use, so only this one read is affected. Ordinal 0 limits
        // the hook to the first such read in method_30092, and later reads see the real state.
        if (this.theabyss$skipNotify) {
            this.theabyss$skipNotify = false;
            return null;
        }
        return current;
    }
}
