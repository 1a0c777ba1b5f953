/*
 * Routes a living entity's effect, damage, death, drop, experience, fall, heal, visibility and
 * item-use paths through LivingFabricEvents. Each hook passes the entity, and the event can veto
 * the step or replace a value. Each damage call is bracketed by a frame pushed onto a per-entity
 * deque. That deque and the last attacking player are exposed through FabricDamageState, so
 * re-entrant damage calls each see their own frame. Two boolean flags carry a veto from one
 * wrapped call to the next call in the same loop step, which depends on those two calls coming in
 * the order the target methods make them.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalFloatRef;

import java.util.ArrayDeque;
import java.util.Iterator;

import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_6880;
import net.valronia.theabyss.fabric.event.FabricDamageFrame;
import net.valronia.theabyss.fabric.event.FabricDamageState;
import net.valronia.theabyss.fabric.event.LivingFabricEvents;

import org.jspecify.annotations.Nullable;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/// Living-entity event hooks: status effects, damage, drops, experience, fall, heal, visibility and item use.
@Mixin(class_1309.class)
public abstract class LivingEntityEventsMixin implements FabricDamageState {
    @Shadow
    @Nullable
    protected class_1657 field_6258;

    @Unique
    private final ArrayDeque<FabricDamageFrame> theabyss$frames = new ArrayDeque<>();
    @Unique
    private boolean theabyss$keptEffect;
    @Unique
    private boolean theabyss$keptRemoval;

    @Override
    public ArrayDeque<FabricDamageFrame> theabyss$damageFrames() {
        return this.theabyss$frames;
    }

    @Override
    public @Nullable class_1657 theabyss$lastHurtByPlayer() {
        return this.field_6258;
    }

    @Unique
    private class_1309 theabyss$self() {
        return (class_1309) (Object) this;
    }

    // ── Status effects ──────────────────────────────────────────────────────

    @WrapOperation(method = "method_37222(Lnet/minecraft/class_1293;Lnet/minecraft/class_1297;)Z",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6049(Lnet/minecraft/class_1293;)Z"))
    private boolean theabyss$effectApplicable(class_1309 entity, class_1293 effect, Operation<Boolean> original,
                                              @Local(argsOnly = true) @Nullable class_1297 source) {
        // The original applicability test is passed as a supplier, so it runs only if
        // effectApplicable calls it. The source may be null.
        return LivingFabricEvents.effectApplicable(entity, effect, source,
            () -> original.call(entity, effect));
    }

    @WrapOperation(method = "method_26082",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6049(Lnet/minecraft/class_1293;)Z"))
    private boolean theabyss$forcedEffectApplicable(class_1309 entity, class_1293 effect, Operation<Boolean> original,
                                                    @Local(argsOnly = true) @Nullable class_1297 source) {
        // The same routing applies to method_26082, so both effect entry points reach one shared
        // decision in effectApplicable.
        return LivingFabricEvents.effectApplicable(entity, effect, source,
            () -> original.call(entity, effect));
    }

    @Inject(method = "method_37222(Lnet/minecraft/class_1293;Lnet/minecraft/class_1297;)Z",
        at = @At(value = "INVOKE", target = "Ljava/util/Map;get(Ljava/lang/Object;)Ljava/lang/Object;", shift = At.Shift.AFTER))
    private void theabyss$effectAdded(class_1293 effect, @Nullable class_1297 source, CallbackInfoReturnable<Boolean> cir) {
        // Runs right after the map lookup in method_37222; only the entity is passed, not the
        // effect being added.
        LivingFabricEvents.effectAdded(this.theabyss$self());
    }

    @Inject(method = "method_6016", at = @At("HEAD"), cancellable = true)
    private void theabyss$effectRemove(class_6880<class_1291> effect, CallbackInfoReturnable<Boolean> cir) {
        // A true result makes method_6016 return false without running any of its body.
        if (LivingFabricEvents.effectRemove(this.theabyss$self())) cir.setReturnValue(false);
    }

    // A vetoed removal skips the removal callback and flags the following iterator removal to be skipped too.
    @WrapOperation(method = "method_6012",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6129(Lnet/minecraft/class_1293;)V"))
    private void theabyss$effectRemoveAll(class_1309 entity, class_1293 effect, Operation<Void> original) {
        // Trace of a veto: the flag is set to true and the callback is skipped; the following
        // iterator removal sees true, clears it and skips, so the effect stays in the map. Without
        // a veto, both calls run normally.
        if (LivingFabricEvents.effectRemove(entity)) {
            this.theabyss$keptRemoval = true;
        } else {
            this.theabyss$keptRemoval = false;
            original.call(entity, effect);
        }
    }

    @WrapOperation(method = "method_6012",
        at = @At(value = "INVOKE", target = "Ljava/util/Iterator;remove()V"))
    private void theabyss$effectRemoveAllKeep(Iterator<?> iterator, Operation<Void> original) {
        if (this.theabyss$keptRemoval) {
            this.theabyss$keptRemoval = false;
        } else {
            original.call(iterator);
        }
    }

    // A kept expired effect stays in the map and skips the following removal callback.
    @WrapOperation(method = "method_6050",
        at = @At(value = "INVOKE", target = "Ljava/util/Iterator;remove()V"))
    private void theabyss$effectExpired(Iterator<?> iterator, Operation<Void> original) {
        // A true result keeps the expired effect in the map and sets the flag, so the removal
        // callback that follows is skipped for this same effect.
        if (LivingFabricEvents.effectExpired(this.theabyss$self())) {
            this.theabyss$keptEffect = true;
        } else {
            this.theabyss$keptEffect = false;
            original.call(iterator);
        }
    }

    @WrapOperation(method = "method_6050",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6129(Lnet/minecraft/class_1293;)V"))
    private void theabyss$effectExpiredRemoved(class_1309 entity, class_1293 effect, Operation<Void> original) {
        if (this.theabyss$keptEffect) {
            this.theabyss$keptEffect = false;
        } else {
            original.call(entity, effect);
        }
    }

    // ── Damage ──────────────────────────────────────────────────────────────

    @WrapMethod(method = "method_5643")
    private boolean theabyss$damageFrame(class_1282 source, float damage, Operation<Boolean> original) {
        class_1309 self = this.theabyss$self();
        // The frame is pushed before the original runs and popped in finally, so the deque stays
        // balanced even when the call throws. The same frame object is handed back to popDamage.
        FabricDamageFrame frame = LivingFabricEvents.pushDamage(self, damage);
        try {
            return original.call(source, damage);
        } finally {
            LivingFabricEvents.popDamage(self, frame);
        }
    }

    @Inject(method = "method_5643",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6113()Z", ordinal = 0),
        cancellable = true)
    private void theabyss$incomingDamage(class_1282 source, float damage, CallbackInfoReturnable<Boolean> cir,
                                         @Local(argsOnly = true) LocalFloatRef amount) {
        // A null result makes method_5643 return false at this point. Otherwise, the amount local
        // is rewritten for the rest of the method; for example, if the event returns 4.0 for an
        // incoming 10.0, everything after this point uses 4.0.
        Float result = LivingFabricEvents.incomingDamage(this.theabyss$self(), source, amount.get());
        if (result == null) {
            cir.setReturnValue(false);
        } else {
            amount.set(result);
        }
    }

    @ModifyArg(method = "method_5643", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6056(F)V"))
    private float theabyss$damageBlocked(float blocked) {
        // Only reports the blocked amount; the value passed to method_6056 is returned unchanged.
        LivingFabricEvents.damageBlocked(this.theabyss$self(), blocked);
        return blocked;
    }

    @ModifyExpressionValue(method = "method_6074",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6036(Lnet/minecraft/class_1282;F)F"))
    private float theabyss$damagePre(float damage, @Local(argsOnly = true) class_1282 source) {
        // Replaces the value that method_6036 returns inside method_6074, so the event's result is
        // what the rest of that method works with.
        return LivingFabricEvents.damagePre(this.theabyss$self(), source, damage);
    }

    @Inject(method = "method_6074", at = @At("RETURN"))
    private void theabyss$damagePost(class_1282 source, float damage, CallbackInfo ci) {
        // Fires at every return of method_6074, after the damage steps above have run, and passes
        // only the entity and the source.
        LivingFabricEvents.damagePost(this.theabyss$self(), source);
    }

    @Inject(method = "method_6078", at = @At("HEAD"), cancellable = true)
    private void theabyss$death(class_1282 source, CallbackInfo ci) {
        // A true result cancels method_6078 entirely.
        if (LivingFabricEvents.death(this.theabyss$self(), source)) ci.cancel();
    }

    // ── Drops / XP / fall / heal ────────────────────────────────────────────

    @WrapMethod(method = "method_16080")
    private void theabyss$deathDrops(class_3218 level, class_1282 source, Operation<Void> original) {
        class_1309 self = this.theabyss$self();
        // When startCapturingDrops returns false, the original runs without a finish call. When it
        // returns true, finishCapturingDrops follows the original.
        if (!LivingFabricEvents.startCapturingDrops(self)) {
            original.call(level, source);
            return;
        }
        original.call(level, source);
        LivingFabricEvents.finishCapturingDrops(self);
    }

    // Rewrites the experience amount passed to the orb award.
    @ModifyArg(method = "method_23883",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1303;method_31493(Lnet/minecraft/class_3218;Lnet/minecraft/class_243;I)V"),
        index = 2)
    private int theabyss$experienceDrop(int experience) {
        // field_6258 may be null and is passed on as it is; the returned value replaces the amount
        // given to method_31493.
        return LivingFabricEvents.experience(this.theabyss$self(), this.field_6258, experience);
    }

    @Inject(method = "method_5747", at = @At("HEAD"), cancellable = true)
    private void theabyss$fall(float fallDistance, float damageModifier, class_1282 source, CallbackInfoReturnable<Boolean> cir) {
        // A true result makes method_5747 return false without running its body.
        if (LivingFabricEvents.fall(this.theabyss$self())) cir.setReturnValue(false);
    }

    @Inject(method = "method_6025", at = @At("HEAD"), cancellable = true)
    private void theabyss$heal(float heal, CallbackInfo ci, @Local(argsOnly = true) LocalFloatRef amount) {
        // A null result leaves the amount unchanged. A result of zero or below cancels the heal,
        // and any other value replaces the amount; for example, 2.0 mapped to 3.5 heals 3.5, while
        // 2.0 mapped to 0 heals nothing.
        Float result = LivingFabricEvents.heal(this.theabyss$self(), amount.get());
        if (result == null) return;
        if (result <= 0) ci.cancel();
        else amount.set(result);
    }

    @ModifyReturnValue(method = "method_18390",
        at = @At("RETURN"))
    private double theabyss$visibility(double visibility) {
        // Every return value of method_18390 passes through the event, which can replace it.
        return LivingFabricEvents.visibility(this.theabyss$self(), visibility);
    }

    // ── useItem ─────────────────────────────────────────────────────────────

    @Inject(method = "method_6019",
        at = @At(value = "FIELD", target = "Lnet/minecraft/class_1309;field_6277:Lnet/minecraft/class_1799;", opcode = Opcodes.PUTFIELD, ordinal = 0),
        cancellable = true)
    private void theabyss$useItemStart(CallbackInfo ci) {
        // Checked just before the first write to field_6277 in method_6019. Cancelling returns
        // before that write and everything after it.
        if (LivingFabricEvents.useItemStart(this.theabyss$self())) ci.cancel();
    }

    @WrapOperation(method = "method_6040",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7910(Lnet/minecraft/class_1937;Lnet/minecraft/class_1309;)Lnet/minecraft/class_1799;"))
    private class_1799 theabyss$useItemFinish(class_1799 stack, class_1937 level, class_1309 entity, Operation<class_1799> original) {
        // The copy is taken before the original runs, so useItemFinish receives the stack as it
        // was and not as the call left it. The original's result is returned unchanged.
        class_1799 copy = stack.method_7972();
        class_1799 result = original.call(stack, level, entity);
        LivingFabricEvents.useItemFinish(entity, copy);
        return result;
    }
}
