/*
 * Decides whether a fatal blow is cancelled by a totem in either hand. Sources that bypass
 * invulnerability go straight to the vanilla supplier. Otherwise hands are checked in enum order:
 * a vanilla totem calls the supplier at most once. An abyss totem passed by the UseCheck loses one
 * item and activate() runs its effect on a copy. A refused abyss totem does not cancel the blow;
 * the final return falls back to the vanilla supplier if it has not been called yet.
 */
package net.valronia.theabyss.item;

import java.util.function.BooleanSupplier;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_174;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_3468;
import net.minecraft.class_5712;
import net.minecraft.class_8103;

/**
 * Totem-style resurrection for The Abyss. Vanilla totems in hand are handled by the given vanilla
 * supplier; an abyss totem in hand pops when its {@link UseCheck} allows it, consuming one item.
 */
public final class AbyssTotemProtection {

	/** Allows every abyss totem to pop. */
	public static final UseCheck ALWAYS = (entity, source, stack, hand) -> true;

	private AbyssTotemProtection() {
	}

	/** Decides whether an abyss totem may pop. */
	@FunctionalInterface
	public interface UseCheck {

		/**
		 * Returning false keeps the totem from being used; the blow may still be cancelled (see
		 * check).
		 */
		boolean allow(class_1309 entity, class_1282 source, class_1799 stack, class_1268 hand);

	}

	/**
	 * @return {@code true} when the fatal blow is cancelled, {@code false} to let it kill.
	 */
	public static boolean check(class_1309 entity, class_1282 source, UseCheck useCheck, BooleanSupplier vanilla) {
		if (source.method_48789(class_8103.field_42242))
			// Sources that bypass invulnerability only get the vanilla handling.
			return vanilla.getAsBoolean();
		// Makes sure the vanilla supplier is called at most once per check, whether from the loop
		// or from the final return.
		boolean vanillaTried = false;
		for (class_1268 hand : class_1268.values()) {
			class_1799 stack = entity.method_5998(hand);
			if (stack.method_31574(class_1802.field_8288)) {
				if (!vanillaTried) {
					vanillaTried = true;
					if (vanilla.getAsBoolean())
						return true;
				}
				continue;
			}
			AbyssTotemEffect protection = AbyssTotemEffect.of(stack);
			if (protection != null) {
				if (useCheck.allow(entity, source, stack, hand)) {
					// The copy is taken before shrinking, so activate() still sees the item when
					// it was the last one.
					class_1799 used = stack.method_7972();
					stack.method_7934(1);
					activate(entity, used, protection);
					return true;
				}
				// Final result is (!vanillaTried && vanilla). A refused totem never cancels the
				// blow by itself; the check moves on to the next hand and then falls through to
				// vanilla.
			}
		}
		// A refused abyss totem does not cancel the blow; vanilla is tried if it has not been yet.
		return !vanillaTried && vanilla.getAsBoolean();
	}

	private static void activate(class_1309 entity, class_1799 used, AbyssTotemEffect protection) {
		if (entity instanceof class_3222 player) {
			player.method_7259(class_3468.field_15372.method_14956(used.method_7909()));
			class_174.field_1204.method_9165(player, used);
			entity.method_32876(class_5712.field_28146);
		}
		// Health is set to 1 first; on the server, apply() then raises it to the maximum.
		entity.method_6033(1.0f);
		protection.apply(entity.method_37908(), used, entity);
		// Sends entity event 35 for the user through the level.
		entity.method_37908().method_8421(entity, (byte) 35);
	}

}
