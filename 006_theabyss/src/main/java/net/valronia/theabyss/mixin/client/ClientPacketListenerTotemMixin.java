/*
 * Widens one item-identity test inside method_19691 of class_634. A stack passes when the original
 * method_31574 match succeeds, or when AbyssTotemEffect.of returns a non-null effect for it.
 */
package net.valronia.theabyss.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_634;
import net.valronia.theabyss.item.AbyssTotemEffect;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Client-side totem check: besides the vanilla item match, any stack carrying an
 * {@link net.valronia.theabyss.item.AbyssTotemEffect} is accepted as a totem.
 */
@Mixin(class_634.class)
public abstract class ClientPacketListenerTotemMixin {

	@WrapOperation(method = "method_19691", at = @At(value = "INVOKE",
			target = "Lnet/minecraft/class_1799;method_31574(Lnet/minecraft/class_1792;)Z"))
	private static boolean theabyss$abyssTotem(class_1799 stack, class_1792 item, Operation<Boolean> original) {
		// Short-circuit order matters here. original.call runs first, so AbyssTotemEffect.of is
		// only consulted when the original item match is false.
		return original.call(stack, item) || AbyssTotemEffect.of(stack) != null;
	}
}
