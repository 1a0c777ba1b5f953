/*
 * Turns ring uses into durability loss at a rate set by the user's ManaUpgrade, so several uses
 * may cost one point. Uses not yet paid for carry over in the stack's custom data under KEY. wear
 * reads that remainder, adds the new uses, takes whole points as damage and stores what is left.
 */
package net.valronia.theabyss.ring;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.valronia.theabyss.compat.NbtCompat;
import net.valronia.theabyss.network.TheabyssModVariables;

public final class RingWear {

	public static final String KEY = "theabyss_wear";

	/** Most uses a single durability point can take. */
	public static final int MAX_LEVEL = 5;

	private RingWear() {
	}

	/** Uses per durability point: 1 at ManaUpgrade 1.0, one more for every 0.1 below, at most MAX_LEVEL. */
	public static int level(double manaUpgrade) {
		// ManaUpgrade 0.8 gives 1 + round(2.0) = 3 uses per point, and 1.0 gives 1. A value of 0.5
		// would give 6 and is clamped to 5. Values above 1.0 give 0 or less and are clamped to 1.
		return class_3532.method_15340(1 + (int) Math.round((1.0 - manaUpgrade) * 10.0), 1, MAX_LEVEL);
	}

	/** A missing user counts as level 1. */
	public static int level(class_1297 user) {
		return user == null ? 1 : level(TheabyssModVariables.getPlayerVariables(user).ManaUpgrade);
	}

	/** The ring itself, not the gauntlet that carries several of them. */
	public static boolean isRing(class_1799 stack) {
		class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
		return "theabyss".equals(id.method_12836())
			&& id.method_12832().startsWith("ring_of_")
			// Items ending in "_attack" are not rings.
			&& !id.method_12832().endsWith("_attack");
	}

	/** Wear that does not yet add up to a durability point, kept in the stack's custom data. */
	public static int pending(class_1799 stack) {
		// A stack without custom data, or without the key, reads as 0 pending wear.
		return NbtCompat.getIntOr(stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461(), KEY, 0);
	}

	/**
	 * Adds {@code uses} of wear: every {@link #level(class_1297)} uses cost one durability point, the
	 * remainder stays on the stack.
	 */
	public static void wear(class_1799 stack, class_3218 level, class_1297 user, int uses) {
		// Empty or undamageable stacks get no pending wear written at all.
		if (stack.method_7960() || !stack.method_7963())
			return;

		int perPoint = level(user);
		int total = pending(stack) + uses;
		// With 3 uses per point, 2 pending and 2 new uses, the total is 4: one point of damage,
		// and 1 stays pending.
		int damage = total / perPoint;

		// The remainder is written even when no damage follows, so partial wear carries over
		// between casts.
		class_9279.method_57452(class_9334.field_49628, stack, tag -> tag.method_10569(KEY, total % perPoint));

		if (damage > 0) {
			// Only a server player is passed as the holder; other users pass null, and the break
			// callback does nothing.
			stack.method_7956(damage, level, user instanceof class_3222 player ? player : null, broken -> {
			});
		}
	}
}
