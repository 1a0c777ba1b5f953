/*
 * Static predicates ring effects use to exempt targets: other players when the caster has friend
 * mode on, and the two summoned seeker types.
 */
package net.valronia.theabyss.util;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.valronia.theabyss.entity.SummonedHollowSeekerEntity;
import net.valronia.theabyss.entity.SummonedSeekerEntity;
import net.valronia.theabyss.network.TheabyssModVariables;

/** Targeting checks shared by ring effects. */
public final class RingMode {
	private RingMode() {
	}

	/** True when both are players and the caster has friend mode on. */
	public static boolean spares(class_1297 caster, class_1297 target) {
		// Only a player caster has FriendMode looked up; a non-player caster never spares.
		return target instanceof class_1657 && caster instanceof class_1657 player && TheabyssModVariables.getPlayerVariables(player).FriendMode;
	}

	/** True for the summoned Seeker and Hollow Seeker. */
	public static boolean summon(class_1297 target) {
		return target instanceof SummonedSeekerEntity || target instanceof SummonedHollowSeekerEntity;
	}
}
