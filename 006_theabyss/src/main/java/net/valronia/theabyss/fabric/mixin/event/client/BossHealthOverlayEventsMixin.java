/*
 * Wraps two calls inside class_337's method_1796: the per-bar method_1799 and the method_27535
 * text draw. For each bar that is a class_345, ClientFabricEvents.bossEventProgress is asked for
 * an event; a canceled event skips that bar and records the cancel in a shared boolean, which the
 * text wrapper reads on its next call to skip the text as well.
 */
package net.valronia.theabyss.fabric.mixin.event.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;

import net.minecraft.class_1259;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_337;
import net.minecraft.class_345;
import net.valronia.theabyss.fabric.event.ClientFabricEvents;
import net.valronia.theabyss.platform.client.event.CustomizeGuiOverlayEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Fires {@code CustomizeGuiOverlayEvent.BossEventProgress} and skips the bar and name of canceled boss bars. */
@Mixin(class_337.class)
public abstract class BossHealthOverlayEventsMixin {

	@WrapOperation(method = "method_1796", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_337;method_1799(Lnet/minecraft/class_332;IILnet/minecraft/class_1259;)V"))
	private void theabyss$bossEventProgress(
			class_337 instance, class_332 graphics, int x, int y, class_1259 bossEvent,
			Operation<Void> original, @Share("theabyss$bossCanceled") LocalBooleanRef canceled) {
		if (bossEvent instanceof class_345 progress) {
			CustomizeGuiOverlayEvent.BossEventProgress event =
					ClientFabricEvents.bossEventProgress(graphics, progress, x, y, 10 + 9);
			// A null event counts as not canceled, so the bar is drawn as usual.
			if (event != null && event.isCanceled()) {
				canceled.set(true);
				return;
			}
		}
		// Cleared for every bar that is drawn, so a cancel from one bar does not carry over to
		// later text; bars that are not class_345 are never canceled.
		canceled.set(false);
		original.call(instance, graphics, x, y, bossEvent);
	}

	@WrapOperation(method = "method_1796", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_27535(Lnet/minecraft/class_327;Lnet/minecraft/class_2561;III)I"))
	private int theabyss$bossName(
			class_332 graphics, class_327 font, class_2561 text, int x, int y, int color,
			Operation<Integer> original, @Share("theabyss$bossCanceled") LocalBooleanRef canceled) {
		// Returns 0 in place of the draw's int result; the flag holds whatever the most recent bar
		// wrapper set.
		if (canceled.get()) return 0;
		return original.call(graphics, font, text, x, y, color);
	}
}
