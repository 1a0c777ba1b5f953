/*
 * Schedules lightning in the Abyss dimension on the server, one bolt every 30 to 45 seconds. The
 * due tick is kept per dimension in a static map and checked against the level's game time after
 * each level tick. The first check only schedules a strike. Once a strike is due, the next one is
 * scheduled at once. Then a random non-spectator player is picked, and a bolt is placed at the top
 * block of a random point 24 to 96 blocks away from them horizontally.
 */
package net.valronia.theabyss.weather;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.tick.LevelTickEvent;

@EventBusSubscriber(modid = "theabyss")
public final class AbyssStorm {

	public static final class_5321<class_1937> THE_ABYSS = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("theabyss", "the_abyss"));

	/**
	 * At 20 ticks per second, the gap is 600 to 900 ticks.
	 */
	private static final int MIN_GAP_TICKS = 20 * 30;
	private static final int MAX_GAP_TICKS = 20 * 45;
	private static final double MIN_DISTANCE = 24.0D;
	private static final double MAX_DISTANCE = 96.0D;

	/**
	 * The map is static and never cleared, so entries outlive a level within the same process.
	 */
	private static final Map<class_5321<class_1937>, Long> NEXT_STRIKE = new HashMap<>();

	private AbyssStorm() {
	}

	@SubscribeEvent
	public static void onLevelTick(LevelTickEvent.Post event) {
		// Only the server level whose key matches THE_ABYSS goes on; client levels and other
		// dimensions return at once.
		if (!(event.getLevel() instanceof class_3218 level) || !level.method_27983().equals(THE_ABYSS))
			return;

		long now = level.method_8510();
		Long next = NEXT_STRIKE.get(level.method_27983());
		// A due tick more than 900 ticks ahead can't come from gap(), so it is replaced. For
		// example, if game time went back so that now=1000 and next=3000, the 2000-tick wait is
		// dropped for a fresh 600 to 900.
		if (next == null || next - now > MAX_GAP_TICKS) {
			NEXT_STRIKE.put(level.method_27983(), now + gap(level.method_8409()));
			return;
		}
		if (now < next)
			return;
		// The strike is rescheduled before players are checked, so a tick with no players still
		// pushes the schedule forward.
		NEXT_STRIKE.put(level.method_27983(), now + gap(level.method_8409()));

		List<class_3222> players = level.method_18766(p -> !p.method_7325());
		if (players.isEmpty())
			return;
		strikeNear(level, players.get(level.method_8409().method_43048(players.size())));
	}

	private static int gap(class_5819 random) {
		// Picks a whole number between the two bounds, so the result is always within 600..900.
		return class_3532.method_15395(random, MIN_GAP_TICKS, MAX_GAP_TICKS);
	}

	private static void strikeNear(class_3218 level, class_3222 player) {
		class_5819 r = level.method_8409();
		double angle = r.method_43058() * Math.PI * 2.0D;
		// The radius is uniform along the line, not over the area, so points near 24 blocks are
		// denser per block than points near 96.
		double radius = MIN_DISTANCE + r.method_43058() * (MAX_DISTANCE - MIN_DISTANCE);
		// The player's Y is used only to build the block position; the heightmap lookup below
		// replaces the height.
		class_2338 base = class_2338.method_49637(player.method_23317() + Math.cos(angle) * radius, player.method_23318(), player.method_23321() + Math.sin(angle) * radius);
		// If the target position is not loaded, no bolt spawns this time, and the schedule has
		// already moved on.
		if (!level.method_8477(base))
			return;
		class_2338 ground = level.method_8598(class_2902.class_2903.field_13197, base);

		class_1538 bolt = class_1299.field_6112.method_5883(level);
		// Entity creation can return null, in which case nothing is spawned.
		if (bolt != null) {
			bolt.method_29495(class_243.method_24955(ground));
			bolt.method_29498(true);
			level.method_8649(bolt);
		}
	}

}
