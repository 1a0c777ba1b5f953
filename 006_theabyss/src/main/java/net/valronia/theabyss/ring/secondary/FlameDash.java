/*
 * Runs a Dash for TICKS ticks at SPEED, hitting each creature near every step once with the dash
 * damage, setting it on fire and knocking it sideways. When the dash ends, its recorded path
 * becomes a Trail in the shared TRAILS list, and its points are sent out for the burning ribbon
 * and the ghost frames. The server tick handler then ages each trail and, every fifth tick, burns
 * creatures within TRAIL_WIDTH of the path until the trail is TRAIL ticks old. cast always returns
 * true, but if the player dies or is removed mid-dash, no trail is ever created.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.fx.RingFx;
import net.valronia.theabyss.util.RingMode;

/** Dashes forward leaving a ribbon of fire that keeps burning for a few seconds. */
@EventBusSubscriber(modid = "theabyss")
public final class FlameDash {

	public static final double SPEED = 1.7;
	public static final int TICKS = 5;
	public static final int TRAIL = 80;

	private static final double TRAIL_WIDTH = 0.9;

	/**
	 * One burning ribbon. age is a one-element array so the tick handler can count up inside the
	 * immutable record, and burnt maps each entity id to the game time it was last burned by this
	 * trail.
	 */
	private record Trail(class_3218 level, class_3222 caster, List<class_243> path, float damage, int[] age,
			Map<Integer, Long> burnt) {
	}

	/**
	 * Shared by all casters. It grows in the dash completion callback and shrinks only in
	 * onServerTick, once a trail's age passes TRAIL.
	 */
	private static final List<Trail> TRAILS = new ArrayList<>();

	private FlameDash() {
	}

	public static double damage(double upgrade) {
		return 3.0 + upgrade;
	}

	static boolean cast(class_3222 player, class_1799 ring, TheabyssModVariables.PlayerVariables vars) {
		class_3218 level = player.method_51469();
		class_243 direction = Dash.ahead(player);
		// The dash hit uses damage(), so ManaDamage 2 gives 5.0, while each trail burn deals 1 +
		// 0.5 * 2 = 2.0.
		float hit = (float) damage(vars.ManaDamage);
		float burn = (float) (1 + 0.5 * vars.ManaDamage);
		// Ids already struck by this dash, so a creature takes the dash hit at most once even
		// though the search repeats at every step.
		Set<Integer> cut = new HashSet<>();

		SpellFxMessage.around(level, player.method_19538(), 16, List.of(player.method_5628()),
				List.of((double) 0xFF5A3C), TICKS);
		RingFx.wave(level, player.method_19538().method_1031(0, 0.1, 0), 3.5F, 10, 0xFF5A3C);
		RingVisuals.sound(level, player.method_19538(), class_3417.field_14970, 1.4F, 0.7F);
		RingVisuals.sound(level, player.method_19538(), class_3417.field_15013, 1.2F, 0.8F);

		Dash.run(player, direction, SPEED, TICKS, at -> {
			RingFx.burst(level, RingVisuals.flame(0xFF5A3C, 0.4F, 12).gravity(-0.02F), at.method_1031(0, 0.6, 0), 6, 0.3,
					0.04);
			for (class_1309 e : level.method_8390(class_1309.class,
					new class_238(at, at).method_1009(1.4, 1.2, 1.4).method_989(0, 0.8, 0),
					v -> v != player && v.method_5805() && !RingMode.spares(player, v) && !cut.contains(v.method_5628()))) {
				cut.add(e.method_5628());
				e.field_6008 = 0;
				e.method_5643(level.method_48963().method_48815(player, player), hit);
				e.method_5639(4.0F);
				// aside points from the step position to the creature, flattened. If the creature
				// stands on that point, it falls back to the dash direction turned sideways:
				// direction (0, 0, 1) gives (-1, 0, 0).
				class_243 aside = e.method_19538().method_1020(at).method_18805(1, 0, 1);
				aside = aside.method_1027() < 1.0e-4 ? new class_243(-direction.field_1350, 0, direction.field_1352)
						: aside.method_1029();
				// The knockback is 0.8 along aside plus 0.35 upward, so in the fallback example
				// the creature is pushed 0.8 toward -x.
				e.method_5762(aside.field_1352 * 0.8, 0.35, aside.field_1350 * 0.8);
				RingVisuals.sound(level, e.method_19538(), class_3417.field_14706, 1.0F, 0.7F);
			}
		}, path -> {
			// The trail starts only when the dash completes, with age 0 and no burns recorded, so
			// its TRAIL ticks count from the end of the dash.
			TRAILS.add(new Trail(level, player, path, burn, new int[1], new HashMap<>()));
			SpellFxMessage.around(level, player.method_19538(), 18, List.of(player.method_5628()),
					SpellFxMessage.points(path.toArray(new class_243[0])), TRAIL);
			// Ghost frames: the colour, then position and yaw for each point of the path.
			List<Double> ghosts = new ArrayList<>();
			ghosts.add((double) 0xFF5A3C);
			for (class_243 p : path) {
				ghosts.add(p.field_1352);
				ghosts.add(p.field_1351);
				ghosts.add(p.field_1350);
				// Every frame uses the player's yaw at the end of the dash, not the yaw they had
				// at that point.
				ghosts.add((double) player.method_36454());
			}
			SpellFxMessage.around(level, player.method_19538(), 17, List.of(player.method_5628()),
					ghosts, 16);
			RingVisuals.sound(level, player.method_19538(), class_3417.field_14993, 1.6F, 0.8F);
		});
		return true;
	}

	/**
	 * Ages each trail by one tick per server tick, so a trail lasts exactly TRAIL ticks. Because
	 * burns are checked only on multiples of 5 and need a gap of 10 game ticks per creature, a
	 * creature standing in the fire is burned at ages 5, 15, 25 and so on, skipping the checks in
	 * between.
	 */
	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		var it = TRAILS.iterator();
		while (it.hasNext()) {
			Trail trail = it.next();
			int age = ++trail.age()[0];
			if (age > TRAIL) {
				it.remove();
				continue;
			}
			if (age % 5 != 0)
				continue;
			List<class_243> path = trail.path();
			// A coarse filter: the box between the first and last path points, grown by 1.4
			// horizontally and 1.5 vertically. distance() then does the exact check against
			// TRAIL_WIDTH.
			class_238 box = new class_238(path.get(0), path.get(path.size() - 1)).method_1009(1.4, 1.5, 1.4);
			long now = trail.level().method_8510();
			for (class_1309 e : trail.level().method_8390(class_1309.class, box,
					v -> v.method_5805() && v != trail.caster() && !RingMode.spares(trail.caster(), v))) {
				if (distance(path, e.method_19538()) > TRAIL_WIDTH)
					continue;
				Long last = trail.burnt().get(e.method_5628());
				if (last != null && now - last < 10)
					continue;
				trail.burnt().put(e.method_5628(), now);
				e.method_5639(4.0F);
				e.method_5643(trail.level().method_48963().method_48794(), trail.damage());
			}
		}
	}

	/**
	 * Horizontal distance from a point to the path, skipping segments more than 1.5 blocks
	 * above or below the point.
	 */
	private static double distance(List<class_243> path, class_243 p) {
		// Stays at Double.MAX_VALUE when no segment qualifies, including a one-point path, so such
		// a creature is never within TRAIL_WIDTH.
		double best = Double.MAX_VALUE;
		for (int i = 0; i + 1 < path.size(); i++) {
			class_243 a = path.get(i), b = path.get(i + 1);
			if (Math.abs(p.field_1351 - (a.field_1351 + b.field_1351) * 0.5) > 1.5)
				continue;
			class_243 ab = new class_243(b.field_1352 - a.field_1352, 0, b.field_1350 - a.field_1350);
			class_243 ap = new class_243(p.field_1352 - a.field_1352, 0, p.field_1350 - a.field_1350);
			double len = ab.method_1027();
			// t is the projection of ap onto ab, clamped to the segment. With a = (0, 0), b = (4,
			// 0) and p = (1, 0.5) in x and z, t = 4 / 16 = 0.25, the closest point is (1, 0) and
			// the distance is 0.5. A zero-length segment uses t = 0, giving the distance to a.
			double t = len < 1.0e-6 ? 0 : Math.max(0, Math.min(1, ap.method_1026(ab) / len));
			best = Math.min(best, ap.method_1020(ab.method_1021(t)).method_1033());
		}
		return best;
	}
}
