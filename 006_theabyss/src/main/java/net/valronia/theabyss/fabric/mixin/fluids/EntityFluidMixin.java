/*
 * Gives every class_1297 the state that FluidContact works with through the OwnFluidEntity
 * interface: a map of heights keyed by FluidType, and the type at the eye. method_5876 is
 * bracketed by FluidContact.update at its start and afterUpdate at every return, and its result
 * also reports contact with own fluids. method_5630 calls clearEye first, then updateEye if the
 * eye state is an own fluid. Swimming, crawling, sprint particles and the fire check in
 * method_5784 consult FluidContact, so they depend on these hooks having run earlier.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import it.unimi.dsi.fastutil.objects.Object2DoubleArrayMap;

import java.util.stream.Stream;

import net.minecraft.class_1297;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_6862;
import net.valronia.theabyss.fabric.fluids.FluidContact;
import net.valronia.theabyss.fabric.fluids.OwnFluidEntity;
import net.valronia.theabyss.platform.fluids.FluidType;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The own-fluid bridge on the entity base. Tracks per-type fluid heights and
 * the fluid at the entity's eye, keeps own fluids out of the vanilla fluid
 * tag checks, and hooks swimming, crawling, sprint particles and fire
 * extinguishing so own fluids take part in them.
 */
@Mixin(class_1297.class)
public abstract class EntityFluidMixin implements OwnFluidEntity {
    /**
     * Array map with initial capacity 2; lookups scan linearly, which suits a small number of
     * types per entity. Nothing in this class writes to it; it is only exposed through the
     * interface.
     */
    @Unique
    private final Object2DoubleArrayMap<FluidType> theabyss$fluidHeights = new Object2DoubleArrayMap<>(2);

    /**
     * Null until updateEye records an own fluid at the eye. The value reflects the latest
     * method_5630 scan.
     */
    @Unique
    @Nullable
    private FluidType theabyss$eyeFluid;

    /**
     * Returns the live map rather than a copy, so any change made by a caller is seen by every
     * later read.
     */
    @Override
    public Object2DoubleArrayMap<FluidType> theabyss$fluidHeights() {
        return theabyss$fluidHeights;
    }

    @Override
    public @Nullable FluidType theabyss$eyeFluid() {
        return theabyss$eyeFluid;
    }

    @Override
    public void theabyss$setEyeFluid(@Nullable FluidType type) {
        theabyss$eyeFluid = type;
    }

    /** Own fluids never match the vanilla fluid tags in the height and push check. */
    @WrapOperation(
            method = "method_5692(Lnet/minecraft/class_6862;D)Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3610;method_15767(Lnet/minecraft/class_6862;)Z")
    )
    private boolean theabyss$ownFluidsAreNotVanillaFluids(class_3610 state, class_6862<class_3611> tag, Operation<Boolean> original) {
        // typeOf runs first. A non-null type short-circuits to false without calling the wrapped
        // tag test, so own fluids never count as vanilla fluids here, even if they carry that tag.
        return FluidContact.typeOf(state) == null && original.call(state, tag);
    }

    /**
     * Runs before vanilla's body in method_5876, so own-fluid state is refreshed before any later
     * step of that method reads it.
     */
    @Inject(method = "method_5876", at = @At("HEAD"))
    private void theabyss$ownFluidHeights(CallbackInfoReturnable<Boolean> cir) {
        FluidContact.update((class_1297) (Object) this);
    }

    /**
     * Runs at every return point of method_5876, after vanilla's handling; the boolean result is
     * not read here.
     */
    @Inject(method = "method_5876", at = @At("RETURN"))
    private void theabyss$ownFluidFallAndFire(CallbackInfoReturnable<Boolean> cir) {
        FluidContact.afterUpdate((class_1297) (Object) this);
    }

    /** Also reports contact when the entity touches an own fluid. */
    @ModifyReturnValue(method = "method_5876", at = @At("RETURN"))
    private boolean theabyss$touchingOwnFluids(boolean original) {
        // touching is asked only when vanilla reported no contact; a true from vanilla is returned
        // unchanged.
        return original || FluidContact.touching((class_1297) (Object) this);
    }

    /**
     * Runs before the eye scan below, which calls updateEye only on own fluids, so the clear must
     * come first for each scan.
     */
    @Inject(method = "method_5630", at = @At("HEAD"))
    private void theabyss$clearOwnEyeFluid(CallbackInfo ci) {
        FluidContact.clearEye((class_1297) (Object) this);
    }

    /**
     * When the fluid at the eye is an own fluid, records it as the eye fluid
     * and yields no vanilla tags; vanilla fluids pass through untouched.
     */
    @WrapOperation(
            method = "method_5630",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3610;method_40181()Ljava/util/stream/Stream;")
    )
    private Stream<class_6862<class_3611>> theabyss$ownEyeFluid(class_3610 state, Operation<Stream<class_6862<class_3611>>> original) {
        // Returning an empty stream makes vanilla see no tags at the eye, so its own eye
        // bookkeeping treats an own fluid as no fluid.
        if (FluidContact.typeOf(state) != null) {
            FluidContact.updateEye((class_1297) (Object) this, state);

            return Stream.empty();
        }

        return original.call(state);
    }

    /**
     * Replaces the swimming update while the entity touches an own fluid or
     * has one at its eye, so own fluids that allow swimming count like water.
     */
    @Inject(method = "method_5790", at = @At("HEAD"), cancellable = true)
    private void theabyss$swimInOwnFluids(CallbackInfo ci) {
        class_1297 self = (class_1297) (Object) this;

        // The hook takes over only when an own fluid is involved; otherwise it returns without
        // cancelling and vanilla's update runs.
        if (FluidContact.touching(self) || FluidContact.eye(self) != null) {
            // If method_5681 is true, staying in the swim state needs method_5799, or a present
            // own fluid with canSwim. Both branches also require method_5624 and a false
            // method_5765.
            if (self.method_5681()) {
                self.method_5796(self.method_5624()
                        && (self.method_5799() || FluidContact.present(self, FluidType::canSwim))
                        && !self.method_5765());
            } else {
                // Short-circuits, so the fluid state at method_24515 is read only when method_5869
                // is true. Own fluids are covered separately by canStartSwimming.
                boolean water = self.method_5869()
                        && self.method_37908().method_8316(self.method_24515()).method_15767(class_3486.field_15517);

                self.method_5796(self.method_5624()
                        && (water || FluidContact.canStartSwimming(self))
                        && !self.method_5765());
            }

            // Cancelling skips vanilla's method_5790 entirely, so the method_5796 call above is
            // the only update made on this path.
            ci.cancel();
        }
    }

    /** Reports {@code false} while the entity is in an own fluid that allows swimming. */
    @ModifyReturnValue(method = "method_20448", at = @At("RETURN"))
    private boolean theabyss$noCrawlInOwnFluids(boolean original) {
        // Vanilla's true survives only if no present own fluid allows swimming; a false from
        // vanilla stays false.
        return original && !FluidContact.present((class_1297) (Object) this, FluidType::canSwim);
    }

    /** No sprinting particles while the entity touches an own fluid. */
    @ModifyReturnValue(method = "method_27298", at = @At("RETURN"))
    private boolean theabyss$noSprintParticlesInOwnFluids(boolean original) {
        // Touching any own fluid, whether swimmable or not, suppresses the particles.
        return original && !FluidContact.touching((class_1297) (Object) this);
    }

    // the wetness check in movement also counts own fluids that extinguish fire
    @ModifyExpressionValue(
            method = "method_5784(Lnet/minecraft/class_1313;Lnet/minecraft/class_243;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5637()Z")
    )
    private boolean theabyss$ownFluidsPutOutFire(boolean original) {
        // Any present own fluid whose type reports canExtinguish counts here, even when vanilla's
        // method_5637 returned false.
        return original || FluidContact.present((class_1297) (Object) this, FluidType::canExtinguish);
    }
}
