/*
 * Raises a row of spike entities across the caster's flattened view and records a Wall so the
 * server tick can enforce it. cast works out the face normal, the along direction and a ground
 * centre. It spawns SPIKES spikes staggered from the middle out, then sends the visuals.
 * onServerTick ages each recorded wall once per tick, drops it at 96 and, from age 3, calls guard.
 * guard finds living creatures inside the wall's slab, pushes them off and hurts each at most once
 * per HURT_EVERY ticks of level time. WALLS is a static list touched only by cast and the tick
 * handler.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.valronia.theabyss.entity.NightbladeSpikeEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.network.NightbladeShakeMessage;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.fx.RingFx;
import net.valronia.theabyss.util.RingMode;

/**
 * The Abyss's secondary: a wall of crystal spikes raised across the caster's view.
 *
 * <p>While it stands, creatures that touch it are pushed back to the side they stand on and hurt, at most once
 * every {@link #HURT_EVERY} ticks each.
 */
@EventBusSubscriber(modid = "theabyss")
public final class CrystalWall {
	/** The number of spikes in the wall. */
	public static final int SPIKES = 11;
	/** How far the spikes are spaced apart. */
	public static final double GAP = 1.1;
	/** How far in front of the caster the wall goes up. */
	public static final double DISTANCE = 3.5;
	/** How long the wall stands, its rise included. */
	public static final int HOLD = 100;
	/** How high above the wall's centre it blocks. */
	public static final double HEIGHT = 2.6;

	/**
	 * Compared against level time stored per creature id in each wall's own lastHurt.
	 */
	private static final int HURT_EVERY = 10;
	/** How far the wall reaches from its plane on either side, before half the creature's width. */
	private static final double THICK = 0.9;

	private CrystalWall() {
	}

	/** The hit for anything that walks into it. */
	public static double damage(final double upgrade) {
		// Delegated to RingDamage.CRYSTAL_WALL for the given upgrade.
		return RingDamage.CRYSTAL_WALL.at(upgrade);
	}

	/** Half the wall's length along its face. */
	public static double halfLength() {
		// From the centre to the outermost spike plus a 0.4 margin: (11 − 1) / 2 · 1.1 + 0.4 =
		// 5.9.
		return (SPIKES - 1) / 2.0 * GAP + 0.4;
	}

	/**
	 * Walls still standing; cast adds them and onServerTick removes them once they age out.
	 */
	private static final List<Wall> WALLS = new ArrayList<>();

	/**
	 * One wall's geometry, owner and damage, fixed at cast, plus its changing age and hurt record.
	 */
	private static final class Wall {
		final class_3218 level;
		final class_3222 caster;
		final class_243 centre;
		/**
		 * Unit horizontal direction running along the wall's face.
		 */
		final class_243 along;
		/**
		 * Unit horizontal facing, perpendicular to along; depth is measured along it.
		 */
		final class_243 normal;
		final float damage;
		/** Age in ticks, in an array so it can be counted up in place. */
		final int[] age;
		/**
		 * Maps a creature id to the level time of its last hit from this wall.
		 */
		final Map<Integer, Long> lastHurt;

		Wall(final class_3218 level, final class_3222 caster, final class_243 centre, final class_243 along, final class_243 normal, final float damage, final int[] age, final Map<Integer, Long> lastHurt) {
			this.level = level;
			this.caster = caster;
			this.centre = centre;
			this.along = along;
			this.normal = normal;
			this.damage = damage;
			this.age = age;
			this.lastHurt = lastHurt;
		}
	}

	static boolean cast(final class_3222 player, final class_1799 stack, final TheabyssModVariables.PlayerVariables vars) {
		final class_3218 level = player.method_51469();
		/* The wall faces along the view direction with the height taken out of it, however high the view is
		 * pointing. */
		final class_243 normal = player.method_5720().method_18805(1, 0, 1).method_1027() < 1.0E-4 ? new class_243(0, 0, 1) : player.method_5720().method_18805(1, 0, 1).method_1029();
		// The normal turned a quarter turn in the horizontal plane, so normal (0, 0, 1) gives
		// along (-1, 0, 0).
		final class_243 along = new class_243(-normal.field_1350, 0, normal.field_1352);
		/* Centred a little out in front of the caster, on the ground. */
		final class_243 centre = Aim.ground(level, player.method_19538().method_1019(normal.method_1021(DISTANCE)).method_1031(0, 2, 0), 6);
		// Yaw of the along direction; the factor is 180/π, turning radians into degrees.
		final float rift = (float) (class_3532.method_15349(along.field_1350, along.field_1352) * 57.2957763671875);
		// Index of the middle spike, which is 5 for 11 spikes.
		final int mid = (SPIKES - 1) / 2;
		for (int i = 0; i < SPIKES; i++) {
			/* Each point stands on the ground under its place in the wall, so the wall follows the slope. */
			final class_243 at = Aim.ground(level, centre.method_1019(along.method_1021((i - mid) * GAP)).method_1031(0, 2, 0), 6);
			final NightbladeSpikeEntity spike = TheabyssModEntities.NIGHTBLADE_SPIKE.get().method_5883(level);
			// A spike that cannot be created is skipped, and the wall is still recorded with a
			// gap.
			if (spike == null)
				continue;
			/* The wall goes up from the middle out, and alternate spikes lean a little either way. */
			final int warmup = 2 + Math.abs(i - mid) * 2;
			spike.method_5814(at.field_1352, at.field_1351, at.field_1350);
			// HOLD minus warmup keeps each spike's rise and stand within the same 100 ticks; the
			// end spike gets 12 + 88. Even spikes lean +8 and odd ones −8.
			spike.setupWall(player, warmup, HOLD - warmup, rift + (i % 2 == 0 ? 8F : -8F));
			level.method_8649(spike);
		}
		/* Tracked so the server tick can push and hurt what touches the wall. */
		WALLS.add(new Wall(level, player, centre, along, normal, (float) damage(vars.ManaDamage), new int[1], new HashMap<>()));

		/* The wall's effects: the client visuals, a wave, a screen shake and the sounds. */
		final List<Double> data = new ArrayList<>(SpellFxMessage.points(centre));
		// Only x and z of along are sent, since its y is always 0.
		data.add(along.field_1352);
		data.add(along.field_1350);
		// The effect lasts HOLD ticks and is tied to the caster's id.
		SpellFxMessage.around(level, centre, 10, List.of(player.method_5628()), data, HOLD);
		RingFx.wave(level, centre.method_1031(0, 0.1, 0), 5, 14, 0xB5F7FF);
		NightbladeShakeMessage.around(level, centre, 14, 0.6F, 0.3F);
		RingVisuals.sound(level, centre, class_3417.field_43154, 1.8F, 0.6F);
		RingVisuals.sound(level, centre, class_3417.field_14742, 0.5F, 1.6F);
		return true;
	}

	@SubscribeEvent
	public static void onServerTick(final ServerTickEvent.Pre event) {
		// An explicit iterator, so expired walls can be removed during the loop.
		var it = WALLS.iterator();
		while (it.hasNext()) {
			final Wall wall = it.next();
			/* The wall guards from its third tick until it expires. */
			final int age = ++wall.age[0];
			// Removed when age reaches 96, so guard runs on ages 3 through 95.
			if (age >= 96) {
				it.remove();
				continue;
			}
			// Ages 1 and 2 are skipped, matching the middle spike's 2-tick warmup.
			if (age < 3)
				continue;
			guard(wall, age);
		}
	}

	private static void guard(final Wall wall, final int tick) {
		final class_3218 level = wall.level;
		final double half = halfLength();
		// A broad search box that grows the centre by half plus 1 sideways and 3.6 vertically, so
		// it covers the wall at any facing; the exact slab test follows.
		final class_238 box = new class_238(wall.centre, wall.centre).method_1009(half + 1, 3.6, half + 1);
		final long now = level.method_8510();
		// The filter drops the dead, the caster, anything for which method_7325 is true and
		// whatever RingMode.spares.
		for (final class_1309 e : level.method_8390(class_1309.class, box, e -> e.method_5805() && e != wall.caster && !e.method_7325() && !RingMode.spares(wall.caster, e))) {
			final class_243 rel = e.method_19538().method_1020(wall.centre);
			// across is the position along the wall, and depth is the signed distance from its
			// plane.
			final double across = rel.method_1026(wall.along);
			final double depth = rel.method_1026(wall.normal);
			// A creature counts only within half along the wall, within THICK plus half its width
			// of the plane, and from 1.5 below to HEIGHT above the centre; a 0.6-wide creature
			// counts within 1.2.
			if (Math.abs(across) > half || Math.abs(depth) > THICK + e.method_17681() * 0.5 || rel.field_1351 > HEIGHT || rel.field_1351 < -1.5)
				continue;
			/* Pushed away from the plane, toward the side it stands on. */
			final double side = depth >= 0 ? 1 : -1;
			// A push of 0.7 along the normal on the creature's own side plus 0.25 up; one exactly
			// on the plane goes to the positive side.
			e.method_18799(wall.normal.method_1021(side * 0.7).method_1031(0, 0.25, 0));
			e.field_6037 = true;
			e.field_6007 = true;
			// The push happens on every tick the creature touches the wall; only the damage is
			// rate-limited.
			final Long last = wall.lastHurt.get(e.method_5628());
			// With HURT_EVERY 10, a creature hit at time 100 is still pushed but not hurt again
			// until time 110.
			if (last != null && now - last < HURT_EVERY)
				continue;
			wall.lastHurt.put(e.method_5628(), now);
			e.field_6008 = 0;
			// The caster is passed as both arguments of the damage source.
			e.method_5643(level.method_48963().method_48815(wall.caster, wall.caster), wall.damage);
			// Effects are centred halfway up the creature.
			final class_243 at = e.method_19538().method_1031(0, e.method_17682() * 0.5, 0);
			RingFx.burst(level, RingVisuals.sparkle(0xB5F7FF, 0.14F, 18).gravity(0.04F), at, 10, 0.2, 0.15);
			RingVisuals.sound(level, at, class_3417.field_26942, 1, 1.2F);
		}
	}
}
