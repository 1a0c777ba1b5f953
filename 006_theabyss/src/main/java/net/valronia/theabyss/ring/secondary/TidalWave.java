/*
 * Casting adds a travelling wall to a shared static list, and each server tick advances every wall
 * one step and drops the ones that have run their course. The cast fixes a flat unit direction and
 * the caster's position. After that, the wall's position and width follow only from its tick count
 * through front and halfWidth. Each step shoves entities inside a band around the crest forward
 * and up, clears fire along the crest, and plays sounds.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4770;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.util.FallGuard;
import net.valronia.theabyss.util.RingMode;

/**
 * Secondary that sends a wall of water along the ground away from the caster.
 * The wall widens as it travels, carries items and creatures it reaches along
 * with it, and puts out fire under its crest.
 */
@EventBusSubscriber(modid = "theabyss")
public final class TidalWave {

	/** Blocks the wall travels. */
	public static final double LENGTH = 18.0D;
	/** Blocks per tick. */
	public static final double SPEED = 0.6D;
	/** Half-width of the wall at its start, blocks. */
	public static final double HALF_WIDTH = 3.0D;
	/** Half-width growth per travelled block. */
	public static final double SPREAD = 0.15D;
	/** The wall starts this far out, blocks. */
	public static final double START = 1.5D;

	private TidalWave() {
	}

	/**
	 * Lifetime in ticks: ceil((18 - 1.5) / 0.6) = ceil(27.5) = 28, which puts the last front at
	 * 1.5 + 28 × 0.6 = 18.3 blocks.
	 */
	public static int duration() {
		return (int) Math.ceil((LENGTH - START) / SPEED);
	}

	/** The wall's forward front, in blocks travelled. */
	public static double front(double age) {
		return START + age * SPEED;
	}

	/** The wall's half-width once {@code front} blocks are travelled. */
	public static double halfWidth(double front) {
		// Grows linearly, from 3.225 at the 1.5-block start to 5.745 at the 18.3-block last front.
		return HALF_WIDTH + front * SPREAD;
	}

	static boolean cast(class_3222 player, class_1799 ring, TheabyssModVariables.PlayerVariables vars) {
		class_3218 level = player.method_51469();
		class_243 dir = player.method_5720().method_18805(1.0D, 0.0D, 1.0D);
		// Dropping the vertical part leaves a near-zero vector when the caster looks straight up
		// or down, so that case falls back to +Z instead of normalizing nothing.
		dir = dir.method_1027() < 1.0E-4D ? new class_243(0.0D, 0.0D, 1.0D) : dir.method_1029();
		class_243 origin = player.method_19538();
		// The age is a one-element array so the tick handler can raise it inside the immutable
		// record.
		WAVES.add(new Wave(level, player, origin, dir, new int[1]));

		// The direction's X and Z follow the origin's points, so the client effect travels the
		// same way as the server-side wall.
		List<Double> data = new ArrayList<>(SpellFxMessage.points(origin));
		data.add(dir.field_1352);
		data.add(dir.field_1350);
		SpellFxMessage.around(level, origin, 2, List.of(player.method_5628()), data, duration());
		RingVisuals.sound(level, origin, class_3417.field_14876, 1.6F, 0.6F);
		RingVisuals.sound(level, origin, class_3417.field_14834, 1.4F, 0.5F);
		RingVisuals.sound(level, origin, class_3417.field_15127, 0.6F, 1.6F);
		return true;
	}

	private record Wave(class_3218 level, class_3222 caster, class_243 origin, class_243 dir, int[] age) {
	}

	private static final List<Wave> WAVES = new ArrayList<>();

	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Pre event) {
		for (Iterator<Wave> it = WAVES.iterator(); it.hasNext(); ) {
			Wave wave = it.next();
			// Age is raised before the check, so a wave rolls at ages 1 through 28 and is removed
			// on the tick it reaches 29.
			int age = ++wave.age()[0];
			if (age > duration()) {
				it.remove();
				continue;
			}
			roll(wave, age);
		}
	}

	private static void roll(Wave wave, int age) {
		class_3218 level = wave.level();
		class_243 dir = wave.dir();
		// Turns dir 90 degrees in the horizontal plane; it is unit length because dir is.
		class_243 side = new class_243(-dir.field_1350, 0.0D, dir.field_1352);
		double front = front(age);
		double half = halfWidth(front);
		class_243 crest = wave.origin().method_1019(dir.method_1021(front));

		// Carry along whatever the crest reaches.
		class_238 box = new class_238(crest, crest).method_1009(half + 1.0D, 3.0D, half + 1.0D)
				.method_18804(dir.method_1021(-3.5D));
		// The query box only narrows the search to the crest, widened by half + 1 and stretched
		// 3.5 back. The band test below does the exact cut. The caster is left out by the query,
		// and living targets that RingMode spares are skipped.
		for (class_1297 e : level.method_8333(wave.caster(), box, t -> t.method_5805() && !t.method_7325()
				&& (t instanceof class_1542
				|| t instanceof class_1309 && !RingMode.spares(wave.caster(), t)))) {
			class_243 rel = e.method_19538().method_1020(wave.origin());
			double along = rel.method_1026(dir);
			double across = Math.abs(rel.method_1026(side));
			// Keeps entities from 3.4 behind the front to 1.2 ahead of it and within half
			// sideways. At age 10 the front is 7.5 and half is 4.125, so along runs 4.1 to 8.7.
			if (along < front - 3.4D || along > front + 1.2D || across > half) {
				continue;
			}
			// Velocity is replaced, not added: 0.96 along the wave plus 0.32 up each tick, faster
			// than the wall's 0.6.
			e.method_18799(dir.method_1021(0.96D).method_1031(0.0D, 0.32D, 0.0D));
			e.method_38785();
			e.method_5646();
			e.field_6007 = true;
			e.field_6037 = true;
			if (e instanceof class_1309 living) {
				FallGuard.protect(living, 60);
			}
		}

		// Put out fire under the crest.
		class_2338.class_2339 pos = new class_2338.class_2339();
		// Samples the crest one block apart, so the last sample can stop short of +half. A half of
		// 3.225 gives s from -3.225 to 2.775.
		for (double s = -half; s <= half; s++) {
			class_243 at = crest.method_1019(side.method_1021(s));
			for (int dy = -2; dy <= 2; dy++) {
				pos.method_10102(at.field_1352, at.field_1351 + dy, at.field_1350);
				if (level.method_8320(pos).method_26204() instanceof class_4770) {
					level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
					level.method_8396(null, pos, class_3417.field_15102, class_3419.field_15245, 0.6F, 1.4F);
				}
			}
		}

		// The pitch climbs 0.01 per tick, from 0.65 at age 5 to 0.85 at age 25.
		if (age % 5 == 0) {
			RingVisuals.sound(level, crest, class_3417.field_14810, 1.4F, 0.6F + age * 0.01F);
		}
		// Plays once, on the final roll at age 28.
		if (age == duration()) {
			RingVisuals.sound(level, crest, class_3417.field_14737, 1.8F, 0.6F);
		}
	}
}
