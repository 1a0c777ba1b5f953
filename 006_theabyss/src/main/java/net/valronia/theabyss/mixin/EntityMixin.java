/*
 * Makes class_1297 follow a per-entity gravity id. When the id is nonzero, the box, eye position,
 * view vectors and sampled block below are rebuilt along the class_2350 that method_10143 gives
 * for that id. Movement can also run in a gravity-local frame. LivingEntityMixin sets the framed
 * flag around method_6091. While it is set, method_5724 input is rotated into local space, and
 * method_5784 rotates its displacement and the method_18798 vector to world space at entry, then
 * back at return. Every method_5784 call snapshots the position and the requested displacement, so
 * the return hook can rebuild the blocked mask.
 */
package net.valronia.theabyss.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1297;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4048;
import net.valronia.theabyss.gravity.Gravity;
import net.valronia.theabyss.gravity.GravityEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps an entity's bounding box, eyes, view vectors and movement in line with its gravity direction.
 *
 * <ul>
 *   <li>{@link #theabyss$framed} — set while a travel step runs in the gravity-local frame.</li>
 *   <li>{@link #theabyss$moveFramed} — set only while a framed displacement has been rotated to world
 *       space; gates the rotate-back at the end of the move.</li>
 * </ul>
 */
@Mixin(class_1297.class)
public abstract class EntityMixin implements GravityEntity {
    @Shadow
    private class_243 field_22467;
    @Shadow
    private class_4048 field_18065;
    @Shadow
    private float field_18066;
    @Shadow
    private boolean field_5952;
    @Shadow
    public boolean field_5976;
    @Shadow
    public boolean field_5992;
    @Shadow
    public boolean field_36331;
    @Shadow
    public boolean field_34927;
    @Shadow
    public double field_6014;
    @Shadow
    public double field_6036;
    @Shadow
    public double field_5969;

    @Shadow
    private static class_243 method_18795(class_243 input, float speed, float yRot) {
        throw new AssertionError();
    }

    /**
     * Id passed to method_10143 by theabyss$dir. A value of 0 makes every hook in this class keep
     * the vanilla result.
     */
    @Unique
    private int theabyss$gravity;
    @Unique
    private boolean theabyss$framed;
    @Unique
    private boolean theabyss$moveFramed;
    /**
     * Bitmask rewritten at the end of every method_5784 call. It holds one bit, at 1 <<
     * method_10146, for each world direction whose requested component was cut short. It is 0 when
     * nothing was blocked.
     */
    @Unique
    private int theabyss$blocked;
    /**
     * Only stored and returned here; LivingEntityMixin writes field_6012 into it at the head of
     * every method_6091 call.
     */
    @Unique
    private int theabyss$lastTravel;
    /**
     * Position at the head of method_5784; the return hook subtracts it to get the displacement
     * actually made.
     */
    @Unique
    private double theabyss$fromX;
    @Unique
    private double theabyss$fromY;
    @Unique
    private double theabyss$fromZ;
    /**
     * Requested displacement at the head of method_5784, already rotated to world space when the
     * move is framed.
     */
    @Unique
    private double theabyss$wantX;
    @Unique
    private double theabyss$wantY;
    @Unique
    private double theabyss$wantZ;
    /**
     * Set together with the steer vector by theabyss$setSteer. When true,
     * theabyss$gravityMoveRelative builds its push from the steer vector instead of from the
     * input.
     */
    @Unique
    private boolean theabyss$steering;
    @Unique
    private double theabyss$steerX;
    @Unique
    private double theabyss$steerY;
    @Unique
    private double theabyss$steerZ;

    @Override
    public int theabyss$gravityId() {
        return theabyss$gravity;
    }

    @Override
    public void theabyss$setGravityId(int id) {
        theabyss$gravity = id;
    }

    @Override
    public boolean theabyss$framed() {
        return theabyss$framed;
    }

    @Override
    public void theabyss$setFramed(boolean framed) {
        theabyss$framed = framed;
    }

    @Override
    public int theabyss$blocked() {
        return theabyss$blocked;
    }

    @Override
    public int theabyss$lastTravel() {
        return theabyss$lastTravel;
    }

    @Override
    public void theabyss$setLastTravel(int tick) {
        theabyss$lastTravel = tick;
    }

    @Override
    public void theabyss$setSteer(double x, double y, double z, boolean on) {
        theabyss$steerX = x;
        theabyss$steerY = y;
        theabyss$steerZ = z;
        theabyss$steering = on;
    }

    @Unique
    private class_2350 theabyss$dir() {
        return class_2350.method_10143(theabyss$gravity);
    }

    @ModifyReturnValue(method = "method_33332()Lnet/minecraft/class_238;", at = @At("RETURN"))
    private class_238 theabyss$gravityBox(class_238 original) {
        // Falls back to the vanilla box when field_18065 is null, even with gravity turned.
        if (theabyss$gravity == 0 || this.field_18065 == null) {
            return original;
        }
        return Gravity.box(this.field_22467, theabyss$dir(), this.field_18065.comp_2185(), this.field_18065.comp_2186());
    }

    @ModifyReturnValue(method = "method_23320", at = @At("RETURN"))
    private double theabyss$gravityEyeY(double original) {
        if (theabyss$gravity == 0) {
            return original;
        }
        // Offsets the position's Y against the direction's Y step. For example, at y=10 with
        // field_18066=1.5, a Y step of 1 gives 8.5, a step of -1 gives 11.5, and a sideways
        // direction leaves 10.
        return this.field_22467.field_1351 - theabyss$dir().method_10164() * this.field_18066;
    }

    @ModifyReturnValue(method = "method_33571()Lnet/minecraft/class_243;", at = @At("RETURN"))
    private class_243 theabyss$gravityEye(class_243 original) {
        if (theabyss$gravity == 0) {
            return original;
        }
        class_2350 g = theabyss$dir();
        // The same offset is applied on all three axes, so the eye sits field_18066 from the
        // position, opposite the direction vector.
        return new class_243(this.field_22467.field_1352 - g.method_10148() * this.field_18066,
                this.field_22467.field_1351 - g.method_10164() * this.field_18066,
                this.field_22467.field_1350 - g.method_10165() * this.field_18066);
    }

    @ModifyReturnValue(method = "method_5836(F)Lnet/minecraft/class_243;", at = @At("RETURN"))
    private class_243 theabyss$gravityEyeAt(class_243 original, float partialTick) {
        if (theabyss$gravity == 0) {
            return original;
        }
        class_2350 g = theabyss$dir();
        // Same offset as the eye position, but applied to coordinates that method_16436 blends
        // between the old (field_6014, field_6036, field_5969) and current values by partialTick.
        return new class_243(class_3532.method_16436(partialTick, this.field_6014, this.field_22467.field_1352) - g.method_10148() * this.field_18066,
                class_3532.method_16436(partialTick, this.field_6036, this.field_22467.field_1351) - g.method_10164() * this.field_18066,
                class_3532.method_16436(partialTick, this.field_5969, this.field_22467.field_1350) - g.method_10165() * this.field_18066);
    }

    @ModifyReturnValue(method = {"method_5828", "method_5720", "method_5663", "method_18864"}, at = @At("RETURN"))
    private class_243 theabyss$gravityView(class_243 original) {
        // Only class_1657 instances get rotated view vectors; other entities keep the vanilla
        // ones.
        if (theabyss$gravity == 0 || !((Object) this instanceof class_1657)) {
            return original;
        }
        return Gravity.toWorld(original, theabyss$dir());
    }

    @ModifyReturnValue(method = "method_23314", at = @At("RETURN"))
    private class_2338 theabyss$gravityBelow(class_2338 original) {
        if (theabyss$gravity == 0) {
            return original;
        }
        class_2350 g = theabyss$dir();
        // Samples a point just over half a block along the gravity direction. For example,
        // position y 64.0 with a Y step of -1 samples y 63.499999.
        return class_2338.method_49637(this.field_22467.field_1352 + g.method_10148() * 0.500001,
                this.field_22467.field_1351 + g.method_10164() * 0.500001,
                this.field_22467.field_1350 + g.method_10165() * 0.500001);
    }

    /**
     * While a non-player is framed, the relative-move input is turned into a world-space vector
     * (or taken from the steering direction), rotated into the gravity-local frame, and only its
     * X/Z part is added to the velocity.
     */
    @Inject(method = "method_5724", at = @At("HEAD"), cancellable = true)
    private void theabyss$gravityMoveRelative(float speed, class_243 input, CallbackInfo ci) {
        // Players, unframed entities and gravity id 0 keep the vanilla method_5724 path.
        if (!theabyss$framed || theabyss$gravity == 0 || (Object) this instanceof class_1657) {
            return;
        }
        class_1297 self = (class_1297) (Object) this;
        class_2350 g = theabyss$dir();
        class_243 wanted;
        if (theabyss$steering) {
            // Push strength is the input length capped at 1, times speed. For example, length 1.4
            // with speed 0.1 gives 0.1, and length 0.5 gives 0.05. The steer vector is not
            // normalised here, so its length scales the push too.
            double amount = Math.min(1.0, input.method_1033()) * speed;
            wanted = new class_243(theabyss$steerX * amount, theabyss$steerY * amount, theabyss$steerZ * amount);
        } else {
            // Without steering, the vanilla input conversion uses the method_36454 angle, and the
            // result goes through Gravity.with with g's axis and 0.0 before rotation.
            wanted = Gravity.with(method_18795(input, speed, self.method_36454()), g.method_10166(), 0.0);
        }
        class_243 local = Gravity.toLocal(wanted, g);
        self.method_18799(self.method_18798().method_1031(local.field_1352, 0.0, local.field_1350));
        // Cancelling stops the vanilla body from adding the input a second time.
        ci.cancel();
    }

    /**
     * Entry: when framed, rotate the incoming local displacement and the current velocity to world
     * space and flag {@link #theabyss$moveFramed}; then snapshot the position and the intended
     * world displacement for the checks at the exit.
     */
    @ModifyVariable(method = "method_5784", at = @At("HEAD"), argsOnly = true)
    private class_243 theabyss$gravityMoveIn(class_243 delta) {
        class_1297 self = (class_1297) (Object) this;
        // Recomputed on every call, so the exit hook rotates back only the moves this head
        // actually rotated.
        theabyss$moveFramed = theabyss$framed && theabyss$gravity != 0;
        if (theabyss$moveFramed) {
            class_2350 g = theabyss$dir();
            delta = Gravity.toWorld(delta, g);
            self.method_18799(Gravity.toWorld(self.method_18798(), g));
            self.method_38785();
        }
        // The snapshot is taken for framed and unframed moves alike, because the exit hook fills
        // the blocked mask for every call.
        this.theabyss$fromX = this.field_22467.field_1352;
        this.theabyss$fromY = this.field_22467.field_1351;
        this.theabyss$fromZ = this.field_22467.field_1350;
        this.theabyss$wantX = delta.field_1352;
        this.theabyss$wantY = delta.field_1351;
        this.theabyss$wantZ = delta.field_1350;
        return delta;
    }

    /**
     * Exit: record which world directions blocked the move, and when framed rotate the velocity back
     * into the local frame and recompute the collision and ground flags from the local intended and
     * actual displacement.
     */
    @Inject(method = "method_5784", at = @At("RETURN"))
    private void theabyss$gravityMoveOut(class_1313 type, class_243 movement, CallbackInfo ci) {
        // Actual world displacement of this call.
        double ax = this.field_22467.field_1352 - this.theabyss$fromX;
        double ay = this.field_22467.field_1351 - this.theabyss$fromY;
        double az = this.field_22467.field_1350 - this.theabyss$fromZ;
        // Each axis contributes at most one bit: X uses field_11034 and field_11039, Y uses
        // field_11036 and field_11033, and Z uses field_11035 and field_11043.
        this.theabyss$blocked = theabyss$bit(this.theabyss$wantX, ax, class_2350.field_11034, class_2350.field_11039)
                | theabyss$bit(this.theabyss$wantY, ay, class_2350.field_11036, class_2350.field_11033)
                | theabyss$bit(this.theabyss$wantZ, az, class_2350.field_11035, class_2350.field_11043);
        // Unframed moves end here, with only the mask updated and the vanilla flags left as set.
        if (!theabyss$moveFramed) {
            return;
        }
        theabyss$moveFramed = false;
        class_1297 self = (class_1297) (Object) this;
        class_2350 g = theabyss$dir();
        self.method_18799(Gravity.toLocal(self.method_18798(), g));
        class_243 want = Gravity.toLocal(new class_243(this.theabyss$wantX, this.theabyss$wantY, this.theabyss$wantZ), g);
        class_243 moved = Gravity.toLocal(new class_243(ax, ay, az), g);
        // Flags are judged in the local frame with a 1.0E-5 tolerance. For example, a local want Y
        // of -0.08 that ends with moved Y 0 sets field_5992, field_36331 and field_5952. A blocked
        // upward want of 0.4 sets only field_5992.
        boolean vertical = Math.abs(want.field_1351 - moved.field_1351) > 1.0E-5;
        this.field_5992 = vertical;
        this.field_36331 = vertical && want.field_1351 < 0.0;
        this.field_5976 = Math.abs(want.field_1352 - moved.field_1352) > 1.0E-5
                || Math.abs(want.field_1350 - moved.field_1350) > 1.0E-5;
        // Always cleared on framed moves.
        this.field_34927 = false;
        this.field_5952 = this.field_36331;
        self.method_38785();
    }

    /**
     * A bit is set only when the request is beyond the 1.0E-7 dead zone and the move falls short
     * by more than 1.0E-6. For example, want 0.3 with moved 0.1 sets the positive bit, while moved
     * 0.2999995 sets nothing. A move that goes past the wanted amount never sets a bit.
     */
    @Unique
    private static int theabyss$bit(double want, double moved, class_2350 positive, class_2350 negative) {
        if (want > 1.0E-7 && moved < want - 1.0E-6) {
            return 1 << positive.method_10146();
        }
        if (want < -1.0E-7 && moved > want + 1.0E-6) {
            return 1 << negative.method_10146();
        }
        return 0;
    }
}
