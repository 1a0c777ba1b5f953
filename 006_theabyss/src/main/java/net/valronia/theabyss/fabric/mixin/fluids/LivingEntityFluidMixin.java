/*
 * Makes class_1309 entities in own fluids act as in water. A cancellable HEAD injection into
 * method_6091 hands movement to the fluid type's move. Value hooks in method_6007 and method_5670
 * adjust jumping, breathing, mounting and extinguishing. All lookups go through FluidContact, and
 * the FluidType flags canDrown and canExtinguish pick which fluids count.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1432;
import net.minecraft.class_243;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.valronia.theabyss.fabric.fluids.FluidContact;
import net.valronia.theabyss.platform.fluids.FluidType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityFluidMixin {
    @Shadow
    protected abstract boolean method_29920();

    // Entities inside one of the own fluids move by that fluid's move(); when it handles the movement,
    // the vanilla travel is cancelled.
    @Inject(method = "method_6091(Lnet/minecraft/class_243;)V", at = @At("HEAD"), cancellable = true)
    private void theabyss$travelInOwnFluids(class_243 input, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        // Returns early when method_5787 is false or method_5799 is true, so vanilla travel runs
        // unchanged in those cases.
        if (!self.method_5787() || self.method_5799()) return;
        class_3610 state = self.method_37908().method_8316(self.method_24515());
        FluidType type = FluidContact.typeOf(state);
        // A null type is a fluid FluidContact does not know, and a height of zero or less means
        // the entity has no depth in it, so vanilla travel runs.
        if (type == null || FluidContact.height(self, type) <= 0) return;
        if (!method_29920() || self.method_26319(state)) return;
        // Example: a base gravity of 0.08 with zero or downward vertical speed and the
        // class_1294.field_5906 effect becomes min(0.08, 0.01) = 0.01. With upward speed it stays
        // 0.08.
        double gravity = self.method_56989();
        // Slow falling caps gravity while not moving upward.
        if (self.method_18798().field_1351 <= 0.0 && self.method_6059(class_1294.field_5906))
            gravity = Math.min(gravity, 0.01);
        if (type.move(self, input, gravity)) {
            // Reached only when move reports that it handled the step. method_29242 gets whether
            // the entity is a class_1432, and the cancel then skips the whole vanilla method_6091
            // body.
            self.method_29242(self instanceof class_1432);
            ci.cancel();
        }
    }

    // Outside lava, own fluids higher than the vanilla fluid height set the jump height.
    @ModifyExpressionValue(method = "method_6007",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_5861(Lnet/minecraft/class_6862;)D", ordinal = 1))
    private double theabyss$jumpHeightInOwnFluids(double original) {
        class_1309 self = (class_1309) (Object) this;
        double own = FluidContact.highest(self);
        // Example: original 0.2 and own 0.5 give 0.5, but in lava per method_5771, or with own
        // 0.1, the original 0.2 stays.
        return own > original && !self.method_5771() ? own : original;
    }

    // Being in an own fluid outside lava counts as being in water for jumping.
    @ModifyExpressionValue(method = "method_6007",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_5799()Z", ordinal = 0))
    private boolean theabyss$jumpInOwnFluids(boolean original) {
        if (original) return true;
        class_1309 self = (class_1309) (Object) this;
        return FluidContact.highest(self) > 0.0 && !self.method_5771();
    }

    // Eyes in an own fluid that can drown count as eyes in water for breathing.
    @ModifyExpressionValue(method = "method_5670",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_5777(Lnet/minecraft/class_6862;)Z"))
    private boolean theabyss$breatheInOwnFluids(boolean original) {
        class_1309 self = (class_1309) (Object) this;
        return original || FluidContact.eyeIn(self, FluidType::canDrown);
    }

    @ModifyExpressionValue(method = "method_5670",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6094()Z"))
    private boolean theabyss$noBreathingInOwnFluids(boolean original) {
        class_1309 self = (class_1309) (Object) this;
        // Mirrors the hook above: while the eyes are in a canDrown own fluid the method_6094
        // result is forced false, so both checks in method_5670 agree.
        return original && !FluidContact.eyeIn(self, FluidType::canDrown);
    }

    @ModifyExpressionValue(method = "method_5670",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_49693()Z"))
    private boolean theabyss$stayMountedInOwnFluids(boolean original) {
        class_1309 self = (class_1309) (Object) this;
        // Calls method_5777 directly, outside the wrapped call site, so the breathing hook above
        // does not widen it and own fluids never satisfy this test.
        return original && self.method_5777(class_3486.field_15517);
    }

    // Own fluids that can extinguish put out burning entities.
    @ModifyExpressionValue(method = "method_5670",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_5637()Z"))
    private boolean theabyss$ownFluidsExtinguish(boolean original) {
        class_1309 self = (class_1309) (Object) this;
        return original || FluidContact.present(self, FluidType::canExtinguish);
    }
}
