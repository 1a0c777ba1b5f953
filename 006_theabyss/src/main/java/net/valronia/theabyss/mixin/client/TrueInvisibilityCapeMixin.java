/*
 * Applies one wrap to the method_5767 call inside both class_972.method_4177 and
 * class_978.method_4181, which share a signature. The original result is kept unless
 * TrueInvisibilityClient.revealed reports the player, in which case the check yields false.
 */
package net.valronia.theabyss.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_742;
import net.minecraft.class_972;
import net.minecraft.class_978;
import net.valronia.theabyss.client.fx.TrueInvisibilityClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Adds one ANDed condition to the invisibility check of both layers: a player counts as
 * invisible there only while {@link TrueInvisibilityClient} does not reveal them.
 */
@Mixin({class_972.class, class_978.class})
public abstract class TrueInvisibilityCapeMixin {

	@WrapOperation(method = {
			"method_4177(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;ILnet/minecraft/class_742;FFFFFF)V",
			"method_4181(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;ILnet/minecraft/class_742;FFFFFF)V"
	}, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_742;method_5767()Z"))
	private boolean theabyss$revealCape(class_742 player, Operation<Boolean> original) {
		// Invisible and not revealed gives true, and invisible but revealed gives false. Not
		// invisible gives false and skips the revealed lookup entirely.
		return original.call(player) && !TrueInvisibilityClient.revealed(player);
	}
}
