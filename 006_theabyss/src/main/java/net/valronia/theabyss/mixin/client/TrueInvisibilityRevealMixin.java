/*
 * Adjusts the boolean that class_922.method_4056 returns for a class_1309.
 */
package net.valronia.theabyss.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1309;
import net.minecraft.class_922;
import net.valronia.theabyss.client.fx.TrueInvisibilityClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Сущности, раскрытые {@link TrueInvisibilityClient}, остаются видимыми. */
@Mixin(class_922.class)
public abstract class TrueInvisibilityRevealMixin {

	@ModifyReturnValue(
			method = "method_4056",
			at = @At("RETURN")
	)
	private boolean theabyss$revealNearby(boolean visible, class_1309 entity) {
		// Because this is an OR, the mixin can only make an entity visible. It never hides one
		// that vanilla already shows.
		return visible || TrueInvisibilityClient.revealed(entity);
	}
}
