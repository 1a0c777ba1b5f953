/*
 * Lets ClientFabricEvents.cameraAngles replace the yaw and pitch and add a roll when class_4184's
 * method_19321 sets its rotation, with the roll stored per camera through FabricCameraRoll. Every
 * method_19325 call first resets that stored roll to zero, so order matters: the first wrapper
 * stores the roll only after calling the original, and the second reads it before calling the
 * original, then reapplies it negated.
 */
package net.valronia.theabyss.fabric.mixin.event.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_4184;
import net.valronia.theabyss.fabric.client.FabricCameraRoll;
import net.valronia.theabyss.fabric.event.ClientFabricEvents;
import net.valronia.theabyss.platform.client.event.ViewportEvent;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires {@code ViewportEvent.ComputeCameraAngles} when the camera sets its rotation. The first
 * {@code method_19325} call in {@code method_19321} gets the event's yaw and pitch and then its
 * roll; the second call gets the negated roll stored for the camera.
 */
@Mixin(class_4184.class)
public abstract class CameraEventsMixin {

	/**
	 * Fixed source vectors; applyRoll rotates each into field_18714, field_18715 and field_18716
	 * and leaves these three unchanged.
	 */
	@Shadow @Final private static Vector3f field_52123;
	@Shadow @Final private static Vector3f field_52124;
	@Shadow @Final private static Vector3f field_52125;
	@Shadow @Final private Quaternionf field_21518;
	@Shadow @Final private Vector3f field_18714;
	@Shadow @Final private Vector3f field_18715;
	@Shadow @Final private Vector3f field_18716;
	/**
	 * Used by applyRoll as angles in degrees, field_18718 in the yaw term and field_18717 in the
	 * pitch term of rotationYXZ.
	 */
	@Shadow private float field_18717;
	@Shadow private float field_18718;

	/**
	 * Runs before every method_19325 call, including the two wrapped ones, so a roll never
	 * outlives the rotation call that follows it.
	 */
	@Inject(method = "method_19325(FF)V", at = @At("HEAD"))
	private void theabyss$resetRoll(float yRot, float xRot, CallbackInfo ci) {
		FabricCameraRoll.set((class_4184) (Object) this, 0.0f);
	}

	@WrapOperation(
			method = "method_19321",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4184;method_19325(FF)V", ordinal = 0))
	private void theabyss$cameraAngles(
			class_4184 instance, float yRot, float xRot, Operation<Void> original,
			@Local(argsOnly = true) float partialTicks) {
		ViewportEvent.ComputeCameraAngles event = ClientFabricEvents.cameraAngles(
				instance, partialTicks, yRot, xRot);
		// With no event the rotation is set from the original angles and no roll is stored.
		if (event == null) {
			original.call(instance, yRot, xRot);
			return;
		}
		original.call(instance, event.getYaw(), event.getPitch());
		// Must follow the original call, because the HEAD hook on method_19325 would otherwise
		// zero the roll just stored.
		theabyss$applyRoll(event.getRoll());
	}

	@WrapOperation(
			method = "method_19321",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4184;method_19325(FF)V", ordinal = 1))
	private void theabyss$mirroredRoll(class_4184 instance, float yRot, float xRot, Operation<Void> original) {
		// Read before the original call because the HEAD hook on method_19325 zeroes the stored
		// roll.
		float roll = FabricCameraRoll.get(instance);
		original.call(instance, yRot, xRot);
		// Example: a stored roll of 5 is applied here as -5, and -5 becomes the stored value.
		theabyss$applyRoll(-roll);
	}

	/** Rebuilds the rotation with the given roll and recomputes the camera's direction vectors. */
	private void theabyss$applyRoll(float roll) {
		// A zero roll leaves the rotation method_19325 produced untouched and keeps the stored
		// value at the zero the HEAD hook wrote.
		if (roll == 0.0f) return;
		FabricCameraRoll.set((class_4184) (Object) this, roll);
		// Yaw becomes π minus yaw in radians while pitch and roll are negated; for example yaw 90
		// and roll 10 give about 1.5708 and -0.1745 radians.
		field_21518.rotationYXZ(3.1415927f - field_18718 * 0.017453292f, -field_18717 * 0.017453292f, -roll * 0.017453292f);
		field_52123.rotate(field_21518, field_18714);
		field_52124.rotate(field_21518, field_18715);
		field_52125.rotate(field_21518, field_18716);
	}
}
