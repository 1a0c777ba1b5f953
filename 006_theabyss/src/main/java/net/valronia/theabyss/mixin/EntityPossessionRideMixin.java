/*
 * Two wrappers on class_1297 ask PossessionRide.isSilent whether to drop side effects. In
 * method_5873, the stream forEach is skipped when the entity the method runs on is silent. In
 * method_5627, the game-event call is skipped when the departing passenger is silent. In every
 * other case, both wrappers forward to the original call.
 */
package net.valronia.theabyss.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.class_1297;
import net.minecraft.class_5712;
import net.minecraft.class_6880;
import net.valronia.theabyss.possession.PossessionRide;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1297.class)
public abstract class EntityPossessionRideMixin {
    // Skip the passenger triggers while PossessionRide reports this entity's
    // ride as silent.
    @WrapOperation(
            method = "method_5873(Lnet/minecraft/class_1297;Z)Z",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/util/stream/Stream;forEach(Ljava/util/function/Consumer;)V"))
    private void theabyss$possessionRideTriggers(Stream<class_1297> stream, Consumer<? super class_1297> consumer, Operation<Void> original) {
        // The check is made once on this entity, not on the stream's elements, so while it is
        // silent the consumer runs for none of them.
        if (PossessionRide.isSilent((class_1297) (Object) this)) {
            return;
        }
        original.call(stream, consumer);
    }

    // Suppress the game event on dismount when the passenger's ride is silent.
    @WrapOperation(
            method = "method_5627(Lnet/minecraft/class_1297;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1297;method_32875(Lnet/minecraft/class_6880;Lnet/minecraft/class_1297;)V"))
    private void theabyss$possessionRideEvent(class_1297 vehicle, class_6880<class_5712> event, class_1297 passenger, Operation<Void> original) {
        // Here the passenger argument is what gets checked, not the entity the method runs on.
        // When it is not silent, the vehicle, event and passenger reach the original call
        // unchanged.
        if (PossessionRide.isSilent(passenger)) {
            return;
        }
        original.call(vehicle, event, passenger);
    }
}
