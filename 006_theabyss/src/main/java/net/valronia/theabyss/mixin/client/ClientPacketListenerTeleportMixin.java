/*
 * Wraps the method_18800(DDD) call inside class_634.method_11157. The class_2708 packet argument
 * is captured through @Local so that each call can be decided by its packet.
 */
package net.valronia.theabyss.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1657;
import net.minecraft.class_2708;
import net.minecraft.class_634;
import net.valronia.theabyss.util.AbyssTeleport;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Для телепортов, которым {@link AbyssTeleport} велит сохранять движение,
 * игрок сохраняет текущую скорость вместо скорости из пакета.
 */
@Mixin(class_634.class)
public abstract class ClientPacketListenerTeleportMixin {

	@WrapOperation(
			method = "method_11157",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_18800(DDD)V")
	)
	private void theabyss$keepMotion(class_1657 player, double x, double y, double z,
			Operation<Void> original,
			@Local(argsOnly = true) class_2708 packet) {
		// When keepsMotion is true, the call still runs, but it gets the player's current
		// field_1352, field_1351 and field_1350 in place of the packet's x, y and z.
		if (AbyssTeleport.keepsMotion(packet)) {
			// Подставляем текущую скорость игрока
			var motion = player.method_18798();
			original.call(player, motion.field_1352, motion.field_1351, motion.field_1350);
			// This return is needed. Without it the original would run a second time with the
			// packet values.
			return;
		}
		original.call(player, x, y, z);
	}
}
