/*
 * Mounts a player on a mob while a thread-local marker names that player as the silent rider for
 * the length of the mount call, which isSilent lets other code check. The previous marker is
 * restored afterward, so nested calls keep the outer rider.
 */
package net.valronia.theabyss.possession;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_3222;

/**
 * Mounts a possessing player on a mob while marking the player as the silent
 * rider for the duration of the mount call.
 */
public final class PossessionRide {

	private static final ThreadLocal<class_1297> SILENT_RIDER = new ThreadLocal<>();

	private PossessionRide() {
	}

	/** Whether this exact rider is currently being mounted silently. */
	public static boolean isSilent(class_1297 rider) {
		return rider != null && SILENT_RIDER.get() == rider;
	}

	/**
	 * Mounts through vanilla's riding rules with the silent flag raised;
	 * fails for mob types that cannot be saved.
	 */
	static boolean start(class_3222 player, class_1308 mob) {
		// Mob types that cannot be saved are refused before any mount attempt.
		if (!mob.method_5864().method_5893())
			return false;
		class_1297 previous = SILENT_RIDER.get();
		SILENT_RIDER.set(player);
		try {
			return player.method_5873(mob, true);
		} finally {
			if (previous == null)
				SILENT_RIDER.remove();
			else
				SILENT_RIDER.set(previous);
		}
	}
}
