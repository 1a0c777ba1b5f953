/*
 * Static targeting helpers shared by the ring spells: the creature a player looks at, the spot a
 * caster aims at, and the ground below a point. Every ray starts at the eyes, runs along the look
 * vector and is cut at the first block, so nothing behind a wall is picked.
 */
package net.valronia.theabyss.ring.secondary;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.valronia.theabyss.util.RingMode;

import org.jspecify.annotations.Nullable;

/** Where a ring spell lands: the aimed creature, the aimed spot, the ground under a point. */
public final class Aim {
	private Aim() {
	}

	/**
	 * The living creature in the player's line of sight within range, or null. The caster, dead
	 * bodies, spectators, players spared by friend mode and summoned seekers are never picked.
	 */
	@Nullable
	public static class_1309 creature(class_3218 level, class_3222 player, double range) {
		class_243 from = player.method_33571();
		class_243 to = blockEnd(level, player, from, range);
		// The search box is the player's box stretched along the ray and grown by 1 on every side.
		class_238 box = player.method_5829().method_18804(to.method_1020(from)).method_1014(1);
		class_3966 hit = class_1675.method_18075(player, from, to, box,
				e -> e != player && e instanceof class_1309 && e.method_5805() && !e.method_7325()
						&& !RingMode.spares(player, e) && !RingMode.summon(e),
				from.method_1025(to));
		return hit != null && hit.method_17782() instanceof class_1309 living ? living : null;
	}

	/**
	 * The point the caster aims at within range: the feet of the creature in the way, else the face
	 * of the block the ray strikes, else the ground below the end of the ray.
	 */
	public static class_243 spot(class_3218 level, class_1309 caster, double range) {
		if (caster instanceof class_3222 player) {
			class_1309 target = creature(level, player, range);
			if (target != null)
				return target.method_19538();
		}
		class_243 from = caster.method_33571();
		class_243 full = from.method_1019(caster.method_5720().method_1021(range));
		class_243 to = blockEnd(level, caster, from, range);
		if (!to.equals(full))
			return to;
		return ground(level, to, (int) Math.ceil(range));
	}

	/**
	 * The ground under a point: scans down at most depth blocks for the first block with a collision
	 * shape and returns the point on its top face. A point inside a block is first lifted out of it,
	 * by at most depth blocks. If no ground is found the point depth blocks down is returned.
	 */
	public static class_243 ground(class_3218 level, class_243 from, int depth) {
		class_2338 start = class_2338.method_49637(from.field_1352, from.field_1351, from.field_1350);
		int up = 0;
		while (up < depth && solid(level, start.method_10086(up)))
			up++;
		for (int i = 0; i <= depth; i++) {
			class_2338 pos = start.method_10086(up).method_10087(i + 1);
			if (solid(level, pos))
				return new class_243(from.field_1352, pos.method_10264() + 1.0D, from.field_1350);
		}
		return new class_243(from.field_1352, start.method_10264() + up - depth, from.field_1350);
	}

	/** The end of the look ray, cut at the first block it strikes. */
	private static class_243 blockEnd(class_3218 level, class_1297 viewer, class_243 from, double range) {
		class_243 to = from.method_1019(viewer.method_5720().method_1021(range));
		class_3965 block = level.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, viewer));
		return block.method_17783() != class_239.class_240.field_1333 ? block.method_17784() : to;
	}

	private static boolean solid(class_3218 level, class_2338 pos) {
		class_2680 state = level.method_8320(pos);
		return !state.method_26215() && !state.method_26220(level, pos).method_1110();
	}
}
