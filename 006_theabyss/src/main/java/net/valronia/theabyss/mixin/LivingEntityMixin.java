/*
 * Runs living-entity travel and jump math in the gravity-local frame, and adjusts step height,
 * fall handling, sight and walk animation when gravity is turned. At the head of method_6091, the
 * method_18798 vector goes through Gravity.toLocal and the shared framed flag is set; EntityMixin
 * reads that flag in method_5724 and method_5784. The return hook converts back and clears the
 * flag. method_6043 gets the same round trip without touching the framed flag. The private travel
 * and jump flags make each return hook undo only what its own head hook did.
 */
package net.valronia.theabyss.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3959;
import net.minecraft.class_8080;
import net.valronia.theabyss.gravity.Gravity;
import net.valronia.theabyss.gravity.GravityEntity;
import net.valronia.theabyss.mixin.accessor.WalkAnimationStateAccessor;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gravity handling for living entities.
 *
 * <ul>
 *   <li>{@link #theabyss$gravityTravelIn}/{@code theabyss$gravityTravelOut} — run {@code method_6091}
 *       in the gravity-local frame.</li>
 *   <li>{@link #theabyss$gravityJumpIn(CallbackInfo)}/{@code theabyss$gravityJumpOut} — same for
 *       {@code method_6043}.</li>
 *   <li>{@link #theabyss$gravityStep} — no step-up while gravity is turned.</li>
 *   <li>{@link #theabyss$gravityFall} — skips the fall check while gravity is turned.</li>
 *   <li>{@link #theabyss$gravitySight} — line of sight as a world ray between the turned eyes.</li>
 *   <li>{@link #theabyss$gravityWalk} — world delta rotated into the local frame; its horizontal
 *       length drives the walk animation.</li>
 * </ul>
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
    @Shadow
    @Final
    public class_8080 field_42108;

    @Shadow
    protected abstract void method_48565(float amount);

    @Unique
    private boolean theabyss$travelFramed;
    @Unique
    private boolean theabyss$jumpFramed;

    @Inject(method = "method_6091", at = @At("HEAD"))
    private void theabyss$gravityTravelIn(class_243 input, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        GravityEntity gravity = (GravityEntity) self;
        // Recorded on every call, including gravity id 0 and nested calls.
        gravity.theabyss$setLastTravel(self.field_6012);
        // An already framed entity holds a local vector, so rotating it again would turn it twice.
        if (gravity.theabyss$gravityId() == 0 || gravity.theabyss$framed()) {
            return;
        }
        gravity.theabyss$setFramed(true);
        theabyss$travelFramed = true;
        self.method_18799(Gravity.toLocal(self.method_18798(), Gravity.of(self)));
    }

    @Inject(method = "method_6091", at = @At("RETURN"))
    private void theabyss$gravityTravelOut(class_243 input, CallbackInfo ci) {
        if (!theabyss$travelFramed) {
            return;
        }
        theabyss$travelFramed = false;
        class_1309 self = (class_1309) (Object) this;
        ((GravityEntity) self).theabyss$setFramed(false);
        self.method_18799(Gravity.toWorld(self.method_18798(), Gravity.of(self)));
    }

    /**
     * Runs {@code method_6043} with the velocity in the gravity-local frame, so the jump boost points
     * away from the gravity direction once rotated back.
     */
    @Inject(method = "method_6043", at = @At("HEAD"))
    private void theabyss$gravityJumpIn(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        GravityEntity gravity = (GravityEntity) self;
        // Inside a framed travel step the vector is already local, so the round trip is skipped.
        if (gravity.theabyss$gravityId() == 0 || gravity.theabyss$framed()) {
            return;
        }
        theabyss$jumpFramed = true;
        self.method_18799(Gravity.toLocal(self.method_18798(), Gravity.of(self)));
    }

    @Inject(method = "method_6043", at = @At("RETURN"))
    private void theabyss$gravityJumpOut(CallbackInfo ci) {
        if (!theabyss$jumpFramed) {
            return;
        }
        theabyss$jumpFramed = false;
        class_1309 self = (class_1309) (Object) this;
        self.method_18799(Gravity.toWorld(self.method_18798(), Gravity.of(self)));
    }

    /**
     * Step-up height is zero while gravity is turned.
     */
    @ModifyReturnValue(method = "method_49476", at = @At("RETURN"))
    private float theabyss$gravityStep(float original) {
        return ((GravityEntity) this).theabyss$gravityId() != 0 ? 0.0f : original;
    }

    @Inject(method = "method_5623", at = @At("HEAD"), cancellable = true)
    private void theabyss$gravityFall(double ya, boolean onGround, class_2680 onState, class_2338 pos, CallbackInfo ci) {
        // Any nonzero gravity id skips the vanilla method_5623 body and calls method_38785 in its
        // place.
        if (((GravityEntity) this).theabyss$gravityId() != 0) {
            ((class_1309) (Object) this).method_38785();
            ci.cancel();
        }
    }

    @WrapMethod(method = "method_6057(Lnet/minecraft/class_1297;)Z")
    private boolean theabyss$gravitySight(class_1297 target, Operation<Boolean> original) {
        class_1309 self = (class_1309) (Object) this;
        boolean selfTurned = ((GravityEntity) self).theabyss$gravityId() != 0;
        boolean targetTurned = ((GravityEntity) target).theabyss$gravityId() != 0;
        // The vanilla check runs when neither entity is turned, or when the two are in different
        // worlds.
        if (!selfTurned && !targetTurned || target.method_37908() != self.method_37908()) {
            return original.call(target);
        }
        // Ray from this entity's eyes to the target's eyes, both taken along their gravity.
        class_3959.class_3960 block = class_3959.class_3960.field_17558;
        class_3959.class_242 fluid = class_3959.class_242.field_1348;
        double eyeHeight = target.method_23320();
        class_243 from = self.method_33571();
        // A turned target uses its eye point from method_33571 when method_23320 returns the same
        // height again. Otherwise the ray ends at the target's x/z at that height.
        class_243 to = targetTurned && eyeHeight == target.method_23320()
                ? target.method_33571()
                : new class_243(target.method_23317(), eyeHeight, target.method_23321());
        // Beyond 128.0 the check fails without casting a ray.
        if (to.method_1022(from) > 128.0) {
            return false;
        }
        // Sight holds only when the clip result type is field_1333.
        return self.method_37908().method_17742(new class_3959(from, to, block, fluid, self)).method_17783() == class_239.class_240.field_1333;
    }

    @Inject(method = "method_29242", at = @At("HEAD"), cancellable = true)
    private void theabyss$gravityWalk(boolean useY, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (((GravityEntity) self).theabyss$gravityId() == 0) {
            return;
        }
        // Walk speed is the length of the local X/Z displacement. For example, local (0.3, 0.5,
        // 0.4) gives 0.5, so motion along the local Y axis is ignored.
        class_2350 g = Gravity.of(self);
        class_243 moved = Gravity.toLocal(new class_243(self.method_23317() - self.field_6014,
                self.method_23318() - self.field_6036,
                self.method_23321() - self.field_5969), g);
        if (!self.method_5765() && self.method_5805()) {
            this.method_48565((float) Math.sqrt(moved.field_1352 * moved.field_1352 + moved.field_1350 * moved.field_1350));
        } else {
            // Passengers, or entities for which method_5805 is false, have all three
            // walk-animation values zeroed.
            WalkAnimationStateAccessor walk = (WalkAnimationStateAccessor) this.field_42108;
            walk.theabyss$setSpeedOld(0.0f);
            walk.theabyss$setSpeed(0.0f);
            walk.theabyss$setPosition(0.0f);
        }
        // Cancelling stops the vanilla body from overwriting the animation with the world-space
        // delta.
        ci.cancel();
    }
}
