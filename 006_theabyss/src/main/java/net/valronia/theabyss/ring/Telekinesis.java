/*
 * Runs a timed server-side spell: living targets are captured one after another, raised to hover
 * above where each was captured, then all driven down together and damaged on landing. start()
 * builds a Cast and adds it to the static CASTS list, and onServerTick advances each Cast once per
 * server tick. tick() compares the Cast's age with the schedule from launch(), latch() and slam(),
 * then hands each Bound to hold() before the slam tick or to slam() from then on. slam() calls
 * impact() once for each target. TelekinesisMessage sends type 0 with every target when the spell
 * starts and type 1 for each target that is released.
 */
package net.valronia.theabyss.ring;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.valronia.theabyss.network.NightbladeImpactMessage;
import net.valronia.theabyss.network.NightbladeShakeMessage;
import net.valronia.theabyss.network.TelekinesisMessage;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;
import net.valronia.theabyss.ring.fx.RingFx;
import net.valronia.theabyss.util.FallGuard;

/**
 * TELEKINESIS. The targets are seized one after another, lifted above where they stood, held there
 * straining, and then all slammed into the ground at once.
 *
 * <pre>
 *   t=1           caster swings
 *   t=1+2i        target i launch cue
 *   t=1+2i+6      target i captured: anchored, starts rising over LIFT ticks
 *   t=SLAM-16     warning cue
 *   t=SLAM        caster swings, every target is driven down
 *   landing       damage, shock wave, shake, debris, sounds
 * </pre>
 */
@EventBusSubscriber(modid = "theabyss")
public final class Telekinesis {

	public static final int MAX_TARGETS = 12;

	public static final double RADIUS = 30.0;

	/**
	 * Ticks between consecutive targets' launch cues; see launch().
	 */
	public static final int GAP = 2;

	/** Ticks between a target's launch cue and its capture. */
	public static final int FLIGHT = 6;

	/** Ticks a captured target takes to rise to its full height. */
	public static final int LIFT = 22;

	/**
	 * Ticks the last captured target hovers after finishing its rise before the slam; hold() also
	 * divides by it to scale the strain.
	 */
	public static final int HANG = 16;

	/** How far above its capture point a target is lifted. */
	public static final double HEIGHT = 7.0;

	/**
	 * SLAM_SPEED is the downward speed set on every descent tick. SLAM_MAX is the most descent
	 * ticks before impact is forced, and also the warning lead time and part of the cast's end
	 * time.
	 */
	public static final double SLAM_SPEED = 3.2;
	public static final int SLAM_MAX = 16;

	public static final int COLOUR = 0x9A3CF0;

	/**
	 * Every cast in progress, across all levels; entries leave only through the server tick
	 * handler, once tick() returns false.
	 */
	private static final List<Cast> CASTS = new ArrayList<>();

	private Telekinesis() {
	}

	/**
	 * Tick of target i's launch cue is 1 + 2i, so index 0 launches on tick 1 and index 11 on tick
	 * 23.
	 */
	public static int launch(int index) {
		return 1 + index * GAP;
	}

	/**
	 * Capture comes FLIGHT ticks after the launch cue, so index 0 is captured on tick 7.
	 */
	public static int latch(int index) {
		return launch(index) + FLIGHT;
	}

	/** When this cast's slam fires, measured from its first tick. */
	public static int slam(int count) {
		// For 3 targets, latch(2) = 1 + 4 + 6 = 11, so the slam falls on 11 + 22 + 16 = 49 and the
		// warning on 33. An empty list still gives tick 43, but such a cast ends on its first tick
		// because nothing is busy.
		return latch(count - 1) + LIFT + HANG;
	}

	/** One bound target's flight. */
	private static final class Bound {

		final class_1309 target;
		final int index;

		/** Horizontal anchor the target is held over. */
		class_243 anchor;

		/** Y at capture (base of the rise), and last tick's y (stall detection). */
		double startY;
		double lastY;

		/** Slammed down, dead or gone: nothing left to do for this target. */
		boolean landed;

		Bound(class_1309 target, int index) {
			this.target = target;
			this.index = index;
		}
	}

	/**
	 * State of one spell: a fixed level, caster, damage and slam tick. age is incremented before
	 * each tick() call, so the first tick sees 1. blowLanded limits the impact message to the
	 * cast's first landing.
	 */
	private static final class Cast {

		final class_3218 level;
		final class_1309 caster;
		final List<Bound> bound = new ArrayList<>();
		final float damage;
		final int slamTick;

		int age;
		boolean blowLanded;

		Cast(class_3218 level, class_1309 caster, List<class_1309> targets, float damage) {
			this.level = level;
			this.caster = caster;
			this.damage = damage;
			for (int i = 0; i < targets.size(); i++)
				bound.add(new Bound(targets.get(i), i));
			// The slam tick is derived from the list size, so indices 0..n-1 line up with the
			// schedule.
			this.slamTick = slam(targets.size());
		}
	}

	/** Starts a telekinesis on {@code targets}, in the given order. */
	public static void start(class_3218 level, class_1309 caster, List<class_1309> targets, float damage) {
		// The new cast sits at age 0 and does nothing until the next server tick.
		CASTS.add(new Cast(level, caster, targets, damage));

		TelekinesisMessage.around(level, caster.method_19538(), new TelekinesisMessage(0, caster.method_5628(), targets.stream().map(class_1297::method_5628).toList()));
		class_243 c = caster.method_19538();
		sound(level, c, class_3417.field_15203, 1.0F, 0.55F);
		sound(level, c, class_3417.field_50101, 1.6F, 0.6F);
	}

	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Pre event) {
		// Removing through the iterator lets finished casts drop out during the loop without a
		// concurrent modification error.
		Iterator<Cast> it = CASTS.iterator();
		while (it.hasNext()) {
			Cast cast = it.next();
			cast.age++;
			if (!tick(cast))
				it.remove();
		}
	}

	/** @return {@code false} once the cast is finished */
	private static boolean tick(Cast cast) {
		class_3218 level = cast.level;
		int age = cast.age;

		// Set only when some target is still alive, in this level and not landed; if none is, the
		// cast ends this tick.
		boolean busy = false;

		// The caster swings on the first tick and again on the slam.
		if (age == 1 && cast.caster.method_5805())
			cast.caster.method_23667(RingMagic.swingHand(cast.caster), true);

		// Warning cue ahead of the slam.
		if (age == cast.slamTick - SLAM_MAX) {
			sound(level, cast.caster.method_19538(), class_3417.field_38831, 1.6F, 1.25F);
		}

		if (age == cast.slamTick) {
			sound(level, cast.caster.method_19538(), class_3417.field_38830, 1.4F, 0.75F);
			if (cast.caster.method_5805())
				cast.caster.method_23667(RingMagic.swingHand(cast.caster), true);
		}

		for (Bound b : cast.bound) {
			if (b.landed)
				continue;

			class_1309 t = b.target;
			// A target that died or left the level is dropped without damage. It still gets the
			// same type 1 release message that impact() sends.
			if (!t.method_5805() || t.method_37908() != level) {
				b.landed = true;
				TelekinesisMessage.around(level, t.method_19538(), new TelekinesisMessage(1, cast.caster.method_5628(), List.of(t.method_5628())));
				continue;
			}
			busy = true;

			int launch = launch(b.index);
			int latch = latch(b.index);

			// Launch sounds play at the caster, not the target; the first has a random pitch
			// between 0.55 and 0.70.
			if (age == launch) {
				sound(level, cast.caster.method_19538(), class_3417.field_24063, 1.4F, 0.55F + level.method_8409().method_43057() * 0.15F);
				sound(level, cast.caster.method_19538(), class_3417.field_15001.comp_349(), 0.9F, 0.6F);
			}

			// Nothing touches the target during FLIGHT.
			if (age < latch)
				continue;

			RingVisuals.cursedTick(level, t);

			// Capture records the anchor and both heights once. Every latch tick comes before the
			// slam tick, so hold() and slam() always find them set.
			if (age == latch) {
				b.anchor = t.method_19538();
				b.startY = t.method_23318();
				b.lastY = t.method_23318();
				sound(level, t.method_19538(), class_3417.field_24062, 1.6F, 0.5F);
				sound(level, t.method_19538(), class_3417.field_14833, 0.5F, 0.6F);

				// Spare the target fall damage until well after the slam.
				FallGuard.protect(t, cast.slamTick - age + SLAM_MAX + 40);
			}

			// before the slam, since counts ticks from capture; from the slam on, it counts from
			// the slam tick, starting at 0.
			if (age < cast.slamTick) {
				hold(cast, b, age - latch);
			} else {
				slam(cast, b, age - cast.slamTick);
			}
		}

		// Ends once nothing is left in flight, or shortly after the slam.
		return busy && age < cast.slamTick + SLAM_MAX + 4;
	}

	/** Pulls one target toward its anchor, rising over LIFT ticks and straining once it hangs. */
	private static void hold(Cast cast, Bound b, int since) {
		class_1309 t = b.target;

		// Smoothstep rise to HEIGHT above the capture point.
		double k = Math.min(1.0, since / (double) LIFT);
		// At since 11, k = 0.5 and ease = 0.5, so wantY = startY + 3.5. From since 22 on, ease
		// stays 1 and the target aims for startY + 7.
		double ease = k * k * (3 - 2 * k);
		double wantY = b.startY + HEIGHT * ease;
		double jitterX = 0;
		double jitterZ = 0;

		if (since > LIFT) {
			// Strain climbs from 0 to 1 over HANG ticks after the rise. At since 30 it is 0.5, so
			// each horizontal jitter lies within ±0.04.
			double strain = Math.min(1.0, (since - LIFT) / (double) HANG);
			jitterX = (t.method_59922().method_43058() - 0.5) * 0.16 * strain;
			jitterZ = (t.method_59922().method_43058() - 0.5) * 0.16 * strain;
			wantY += Math.sin(since * 1.7) * 0.04;

			if (since % 5 == 0)
				sound(cast.level, t.method_19538(), class_3417.field_24064, 0.8F, 0.5F + (float) strain * 0.4F);
		} else if (since % 6 == 0) {
			sound(cast.level, t.method_19538(), class_3417.field_24064, 0.9F, 0.6F);
		}

		// Spring toward the anchor and the eased height, turning slowly.
		class_243 pos = t.method_19538();
		// Each tick the velocity closes 45% of the horizontal gap and 55% of the vertical gap,
		// plus a constant 0.04 upward. A target 2 blocks under wantY gets 1.14 upward.
		t.method_18800(
				(b.anchor.field_1352 - pos.field_1352) * 0.45 + jitterX,
				(wantY - pos.field_1351) * 0.55 + 0.04,
				(b.anchor.field_1350 - pos.field_1350) * 0.45 + jitterZ);
		t.method_38785();

		// Yaw advances 6 degrees per tick, and body and head yaw are copied from it.
		t.method_36456(t.method_36454() + 6.0F);
		t.method_5636(t.method_36454());
		t.method_5847(t.method_36454());
		sync(t);
	}

	/** Drives a target downward until it lands, stalls or runs out of time. */
	private static void slam(Cast cast, Bound b, int since) {
		class_1309 t = b.target;
		// Stuck means the target fell less than 0.05 since the previous tick. It is not tested
		// before since 3, so the first pushes have time to act.
		boolean stuck = since > 2 && b.lastY - t.method_23318() < 0.05;

		// Impact is not checked at since 0, so every target is pushed down at least once. At
		// SLAM_MAX ticks impact is forced, even in mid-air.
		if (since > 0 && (t.method_24828() || stuck || since >= SLAM_MAX)) {
			impact(cast, b);
			return;
		}

		b.lastY = t.method_23318();
		t.method_18800(0, -SLAM_SPEED, 0);
		t.method_38785();
		sync(t);
	}

	/** The landing: damage, shock wave, shake, debris and sounds. */
	private static void impact(Cast cast, Bound b) {
		// Marked first, so tick() skips this target from now on.
		b.landed = true;

		class_3218 level = cast.level;
		class_1309 t = b.target;
		class_243 at = t.method_19538();

		t.method_18800(0, 0, 0);
		t.method_38785();
		sync(t);
		t.field_6008 = 0;

		// The caster is both the direct and the attributing entity, and every target takes the
		// same cast damage.
		t.method_5643(level.method_48963().method_48815(cast.caster, cast.caster), cast.damage);

		// Only a cast's first landing may send the impact message, and only on a coin flip. It
		// goes to players within 48 blocks (squared distance 2304).
		if (!cast.blowLanded) {
			cast.blowLanded = true;
			if (level.method_8409().method_43056()) {
				for (class_3222 p : level.method_18456())
					if (p.method_5707(at) <= 48 * 48)
						NightbladeImpactMessage.send(p, false);
			}
		}

		TelekinesisMessage.around(level, at, new TelekinesisMessage(1, cast.caster.method_5628(), List.of(t.method_5628())));
		RingFx.wave(level, at.method_1031(0, 0.1, 0), 5.5F, 18, COLOUR);
		NightbladeShakeMessage.around(level, at, 18.0, 0.8F, 0.45F);

		// Debris uses the block half a block under the landing point; nothing is spawned when that
		// block is air.
		class_2680 ground = level.method_8320(class_2338.method_49637(at.field_1352, at.field_1351 - 0.5, at.field_1350));
		if (!ground.method_26215())
			level.method_14199(new class_2388(class_2398.field_11217, ground), at.field_1352, at.field_1351 + 0.1, at.field_1350, 36, 0.9, 0.1, 0.9, 0.25);

		sound(level, at, class_3417.field_49924, 1.8F, 0.75F);
		sound(level, at, class_3417.field_15152.comp_349(), 0.9F, 0.55F + level.method_8409().method_43057() * 0.1F);
		sound(level, at, class_3417.field_24065, 1.4F, 0.5F);
	}

	/**
	 * Called after every velocity change in hold(), slam() and impact().
	 */
	private static void sync(class_1309 t) {
		t.field_6007 = true;
		t.field_6037 = true;
	}

	/**
	 * Pitch is clamped to 0.5..2.0, so a requested 0.45 plays at 0.5; volume passes through
	 * unchanged.
	 */
	private static void sound(class_3218 level, class_243 at, class_3414 sound, float volume, float pitch) {
		level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, sound, class_3419.field_15248, volume, class_3532.method_15363(pitch, 0.5F, 2.0F));
	}
}
