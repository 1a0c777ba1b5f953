/*
 * Defines the boss's moves as small state machines. Each NightbladeMove subclass gives a cooldown
 * per phase and scores a NightbladeCombat.Situation so the caller can pick among moves. It then
 * runs through start, one tick call per tick with a rising tick count t, and stop. Most timing
 * hangs on fixed t thresholds, so t must rise by exactly one per call. Moves keep their per-use
 * state in instance fields and reset it in start. The static helpers and the Blinker and Lunge
 * helpers are shared building blocks, reused by SignatureStrike, BlinkDance and EclipseCircle.
 */
package net.valronia.theabyss.boss.nightblade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2183;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.valronia.theabyss.entity.NightbladeBladeEntity;
import net.valronia.theabyss.entity.NightbladeBossEntity;
import net.valronia.theabyss.entity.NightbladeSpikeEntity;
import net.valronia.theabyss.entity.SeekerEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModParticleTypes;

/**
 * The Nightblade's move set. Each move scores the current situation on its own terms.
 */
final class NightbladeMoves {
	/**
	 * The class holds only static members and nested moves, and the private constructor keeps it
	 * from being instantiated.
	 */
	private NightbladeMoves() {
	}

	static List<NightbladeMove> all() {
		// Every call builds new instances, so the per-use fields of one list are never shared with
		// another list.
		return List.of(
			new SignatureStrike(), new BlinkDance(), new GravityRift(), new RepulseBurst(), new MirrorImages(),
			new EclipseCircle(), new GroundSlam(), new FangLines(), new StormMarks(), new StormField(),
			new ShadowStep(), new CrescentSweep(), new SummonSeekers(), new CounterStance(), new BladeBoomerang());
	}

	// Moves used by mirror images, ready right away.
	static List<NightbladeMove> mirrorMoves() {
		NightbladeMove signature = new SignatureStrike();
		NightbladeMove dance = new BlinkDance();
		// Setting cooldownLeft after construction discards whatever the constructor put there, so
		// a mirror can open with either move on its first decision.
		signature.cooldownLeft = 0;
		dance.cooldownLeft = 0;
		return List.of(signature, dance);
	}

	private static void look(NightbladeCombat c, class_1297 at) {
		// Two calls point her at the entity: one aims at the entity's method_33571 point, the
		// other passes 90 for both turn limits. Nearly every tick method calls this so she keeps
		// facing her target while winding up.
		c.boss.method_5702(class_2183.class_2184.field_9851, at.method_33571());
		c.boss.method_5988().method_6226(at, 90f, 90f);
	}

	private static void swing(NightbladeCombat c, class_1268 hand) {
		// Moves alternate hands by step parity to give a left-right flurry.
		c.boss.method_23667(hand, true);
	}

	/** One frame of linear travel from one point to another over the given number of steps. */
	private static void dashStep(NightbladeCombat c, class_243 from, class_243 to, int step, int steps) {
		// The fraction is (step + 1) / steps, so the last step lands exactly on to. With 5 steps,
		// step 0 lands 20% along and step 4 lands 100%.
		class_243 position = from.method_35590(to, (step + 1) / (double) steps);
		// Settle on a free spot near the interpolated position, if there is one.
		class_243 free = c.freeSpotNear(position, 3);
		// When freeSpotNear finds nothing she is not moved this frame, but the velocity below is
		// still set.
		if (free != null)
			c.boss.method_5814(free.field_1352, free.field_1351, free.field_1350);
		// The velocity is the whole displacement divided by steps, the per-frame travel. It
		// matches the jump just made, so her motion looks continuous between frames.
		c.boss.method_18799(to.method_1020(from).method_1021(1.0 / steps));
		c.boss.field_6007 = true;
	}

	// Horizontal unit vector, falling back to +Z when the vector is (nearly) vertical.
	private static class_243 horizontal(class_243 v) {
		// The second component is dropped before normalising. For example, (3, 5, 4) becomes (3,
		// 0, 4) and then (0.6, 0, 0.8).
		class_243 flat = new class_243(v.field_1352, 0, v.field_1350);
		// A squared length under 1.0E-6 means a flat length under 0.001. A vector straight up or
		// down therefore yields (0, 0, 1) and never a zero vector.
		return flat.method_1027() < 1.0E-6 ? new class_243(0, 0, 1) : flat.method_1029();
	}

	/** Knocks the victim along the given horizontal direction. */
	private static void push(NightbladeCombat c, class_1309 victim, class_243 direction, double power) {
		// The two horizontal components are negated before the call. Callers pass the direction
		// the victim should travel, such as the vector pointing away from her.
		victim.method_6005(power, -direction.field_1352, -direction.field_1350);
		victim.field_6007 = true;
	}

	/**
	 * Timed blinks to offsets around the target, one segment per offset, snapped to the
	 * ground when {@code grounded} is set.
	 */
	private static final class Blinker {
		/**
		 * Each offset is read in the target's frame by around(): the first component goes
		 * sideways, the third goes along her line to the target, and the second is height, used
		 * only when not grounded.
		 */
		final List<class_243> offsets = new ArrayList<>();
		private int start;
		private int segmentTicks;
		private int segment;
		private boolean grounded;
		private class_243 from;
		private class_243 to;
		private boolean animated;

		Blinker animated() {
			this.animated = true;
			return this;
		}

		/**
		 * Must be called before tick, and segmentTicks must be positive because tick divides by
		 * it. Setting segment to -1 makes the first tick always start segment 0.
		 */
		void begin(int startTick, int segmentTicks, boolean grounded) {
			this.start = startTick;
			this.segmentTicks = segmentTicks;
			this.grounded = grounded;
			this.segment = -1;
		}

		int duration() {
			// For example, four offsets at four ticks each take 16 ticks.
			return offsets.size() * segmentTicks;
		}

		/**
		 * Advances one frame. Returns true once every segment has been travelled.
		 */
		boolean tick(NightbladeCombat c, class_1309 target, int t) {
			// With start 8 and segmentTicks 4, t = 13 gives index 1. Callers only tick from start
			// onward, so the index is never negative.
			int index = (t - start) / segmentTicks;
			// Returns true on every later call too, so callers can test it once per tick.
			if (index >= offsets.size())
				return true;
			if (index != segment) {
				this.segment = index;
				// From and destination are taken when a segment opens, so each blink re-aims at
				// wherever the target is then, not at its position when the move began.
				this.from = c.boss.method_19538();
				this.to = around(c, target, offsets.get(index));
				c.sound(NightbladeCombat.dashSound(), 0.9f, 1.1f + c.boss.method_59922().method_43057() * 0.5f);
				if (animated)
					c.animate(index % 2 == 0 ? "signature_blink_a" : "signature_blink_b", true, 0);
			}
			// The step within the segment runs 0 to segmentTicks - 1, so each segment ends on its
			// destination before the next one starts.
			dashStep(c, from, to, (t - start) % segmentTicks, segmentTicks);
			return false;
		}

		private class_243 around(NightbladeCombat c, class_1309 target, class_243 offset) {
			// Forward is the flat direction from her current position to the target, and side is
			// forward turned a quarter turn in the horizontal plane. A negative third offset puts
			// her between her old spot and the target, and a positive one puts her beyond it. For
			// example, (0, 0, -4) puts her four blocks short of the target along that line.
			class_243 forward = horizontal(target.method_19538().method_1020(c.boss.method_19538()));
			class_243 side = new class_243(-forward.field_1350, 0, forward.field_1352);
			class_243 point = target.method_19538().method_1019(side.method_1021(offset.field_1352))
				.method_1019(forward.method_1021(offset.field_1350));
			if (grounded) {
				// When grounded, the offset's height is ignored and the spot is dropped to the
				// ground found from the target's height. When no ground is found (NaN), the
				// target's own height is used.
				double y = c.groundY(point.field_1352, target.method_23318(), point.field_1350);
				return new class_243(point.field_1352, Double.isNaN(y) ? target.method_23318() : y, point.field_1350);
			}
			// When not grounded, the offset's height is added to the target's height at that
			// point.
			return point.method_1031(0, offset.field_1351, 0);
		}
	}

	/**
	 * The closing strike: a {@value #STEPS}-step dash through the target's predicted position,
	 * hitting each enemy in its path once.
	 */
	private static final class Lunge {
		/**
		 * Any enemy in range during these frames can be hit, but each one only once; the hit set
		 * holds their entity ids.
		 */
		private static final int STEPS = 5;
		private final Set<Integer> hit = new HashSet<>();
		private boolean parryable;
		private boolean parried;
		private class_243 from;
		private class_243 to;
		private int start = -1;
		private float damage;

		/**
		 * Must run before tick. It clears the hit set and fixes the path for the whole lunge.
		 */
		void begin(NightbladeCombat c, class_1309 target, int t, float damage) {
			this.hit.clear();
			this.start = t;
			this.damage = damage;
			this.from = c.boss.method_19538();
			// The aim is the target's box centre led by twice its velocity as reported by
			// targetVelocity, then lowered by half her height so that her centre, not her feet,
			// passes through it.
			class_243 aim = target.method_5829().method_1005()
				.method_1019(c.targetVelocity().method_1021(2))
				.method_1023(0, c.boss.method_17682() * 0.5, 0);
			// The end point lies 2.5 past the aim along her line of travel, so she overshoots
			// through the target instead of stopping on it.
			this.to = aim.method_1019(aim.method_1020(from).method_1029().method_1021(2.5));
			c.sound(NightbladeCombat.dashSound(), 1.4f, 0.8f);
			if (parryable) {
				// Cue the parry window for about when the dash reaches the target.
				c.animate("signature_lunge", true, 0);
				double stepLength = to.method_1020(from).method_1033() / STEPS;
				double reach = c.boss.method_17681() * 0.5 + 1 + target.method_17681() * 0.5;
				double distance = target.method_5829().method_1005().method_1022(c.boss.method_5829().method_1005());
				// Estimates the step at which she reaches the target. Example: centres 10 apart,
				// both widths 0.6 (reach 1.6), and a 12.5 path (step length 2.5) give ceil(8.4 /
				// 2.5) = 4, so the cue is 5. The 0.1 floor keeps the division finite when from
				// equals to.
				int arrive = (int) Math.ceil(Math.max(0, distance - reach) / Math.max(0.1, stepLength));
				c.parryCue(target, arrive + 1);
			}
		}

		boolean started() {
			// A start of -1 marks a lunge that has not begun since the last reset.
			return start >= 0;
		}

		/**
		 * Clears the start and the parry result but keeps the parryable flag; begin clears the hit
		 * set.
		 */
		void reset() {
			this.start = -1;
			this.parried = false;
		}

		Lunge parryable() {
			this.parryable = true;
			return this;
		}

		/** True when this strike ended on a parry, not at finish. */
		boolean wasParried() {
			return parried;
		}

		/** Steps the dash and swings. Returns true when finished or a player parried the blade. */
		boolean tick(NightbladeCombat c, net.minecraft.class_3218 level, int t) {
			// Callers begin the lunge on the tick its blinks finish and first tick it on the next
			// one. Step therefore starts at 1 there, and the dash covers its path in frames from
			// 40% onward.
			int step = t - start;
			// Finishes exactly STEPS ticks after begin, whether or not anything was hit.
			if (step >= STEPS)
				return true;
			dashStep(c, from, to, step, STEPS);
			swing(c, step % 2 == 0 ? class_1268.field_5808 : class_1268.field_5810);
			class_243 direction = to.method_1020(from).method_1029();
			// Each enemy is hit at most once per lunge.
			for (class_1309 victim : c.enemiesIn(c.boss.method_5829().method_1014(1.0))) {
				// A repeat id is skipped, so a victim who stays in the inflated box across frames
				// takes damage only once per lunge.
				if (!hit.add(victim.method_5628()))
					continue;
				// A successful parry ends the whole lunge at once. Enemies later in this frame's
				// list are not hit, and the parrying player's id is already in the hit set.
				if (parryable && victim instanceof class_3222 player && NightbladeParry.consume(player)) {
					parried = true;
					c.parried(level, player);
					return true;
				}
				// The base damage given to begin is passed through c.scaled, and the victim is
				// then pushed along the dash direction.
				victim.method_5643(c.meleeDamage(), c.scaled(damage));
				push(c, victim, direction, 1.2);
				c.impactFrame(victim);
				c.sound(NightbladeCombat.nightbladeSound(), 1.5f, 0.8f);
				c.particles(level, class_2398.field_11227, victim.method_23317(), victim.method_23318() + 1, victim.method_23321(), 1, 0, 0, 0, 0);
			}
			return false;
		}
	}

	/**
	 * Her signature: a charge, a run of blinks around the target and a parryable lunge.
	 * A parried lunge leaves her staggered.
	 */
	static final class SignatureStrike extends NightbladeMove {
		/**
		 * The Blinker plays blink animations and the Lunge cues the parry window; SignatureStrike
		 * is the only move that uses a parryable lunge.
		 */
		private final Blinker blinker = new Blinker().animated();
		private final Lunge lunge = new Lunge().parryable();
		private boolean aerial;
		private int recoverStart;
		private int recovery;
		private int segmentTicks;

		SignatureStrike() {
			super("signature_strike", 1, 160);
		}

		@Override
		int cooldown(int phase) {
			// Phase 1 waits 420, phase 2 waits 320, and any other phase waits 240.
			return phase == 1 ? 420 : phase == 2 ? 320 : 240;
		}

		@Override
		float score(NightbladeCombat c, NightbladeCombat.Situation s) {
			// Scores 0 inside 3 or beyond 22 blocks, and while the storm rages or the blade is
			// out.
			if (s.distance() < 3 || s.distance() > 22 || c.stormRaging() || c.bladeOut())
				return 0f;
			// Example: target in a field and not reachable scores 3 + 2.5 + 1 = 6.5; a reachable
			// target on the ground scores 3.
			return 3f + (s.field() ? 2.5f : 0) + (s.reachable() ? 0 : 1f);
		}

		@Override
		void start(NightbladeCombat c, net.minecraft.class_3218 level, NightbladeCombat.Situation s) {
			// The && binds tighter than ||, so the mirror's coin flip only matters when the target
			// is neither airborne nor in a field.
			this.aerial = s.airborne() || s.field() || c.isMirror() && c.boss.method_59922().method_43056();
			lunge.reset();
			recoverStart = -1;
			blinker.offsets.clear();
			if (aerial) {
				// Aerial offsets carry heights because the Blinker is begun ungrounded in this
				// case.
				blinker.offsets.add(new class_243(4, 3, 0));
				blinker.offsets.add(new class_243(-4, 2, 0));
				blinker.offsets.add(new class_243(0, 4, -4));
				blinker.offsets.add(new class_243(4.5, 1.5, 1));
			} else {
				// Ground offsets keep zero height; the Blinker drops each spot to the ground
				// anyway.
				blinker.offsets.add(new class_243(4, 0, 0.5));
				blinker.offsets.add(new class_243(-4, 0, 0.5));
				blinker.offsets.add(new class_243(0, 0, -4));
				blinker.offsets.add(new class_243(3.5, 0, -2));
			}
			if (s.phase() == 3)
				blinker.offsets.add(aerial ? new class_243(0, 3, 4) : new class_243(-3, 0, 2.5));
			// Phase 3 runs five blinks at 3 ticks each (15 ticks); earlier phases run four at 4
			// each (16 ticks).
			this.segmentTicks = s.phase() == 3 ? 3 : 4;
			// Blinks start at tick 8, after the charge.
			blinker.begin(8, segmentTicks, !aerial);
			c.sound(NightbladeCombat.modSound("spell_of_telekinetic"), 1.2f, 0.8f);
			c.animate("signature_charge", true, 0);
		}

		@Override
		boolean tick(NightbladeCombat c, net.minecraft.class_3218 level, class_1309 target, int t) {
			// After a parry she stops tracking the target while staggered.
			if (!lunge.wasParried())
				look(c, target);
			// Ticks 0 to 7 are the charge, with particles on even ticks.
			if (t < 8) {
				if (t % 2 == 0)
					c.particles(level, TheabyssModParticleTypes.END_SWORD_PT.get(),
						c.boss.method_23317(), c.boss.method_23318() + 1, c.boss.method_23321(), 3, 0.3, 0.5, 0.3, 0.02);
				return false;
			}
			if (t == 8) {
				// The flag turned on here and the dashing state are turned off again when the
				// lunge ends, and in stop.
				c.boss.method_5875(true);
				c.boss.setDashing(true);
				// The first cue covers the whole blink run plus 3 ticks.
				c.parryCue(target, blinker.offsets.size() * segmentTicks + 3);
			}
			// Cue again as the last blink begins.
			if (t == 8 + (blinker.offsets.size() - 1) * segmentTicks)
				c.parryCue(target, segmentTicks + 3);
			if (!lunge.started()) {
				// The lunge begins on the same tick the blinker reports done, with base damage 14.
				if (blinker.tick(c, target, t))
					lunge.begin(c, target, t, 14);
				return false;
			}
			if (recoverStart < 0) {
				// Example on the ground in phase 1: the blinker finishes at tick 24, the lunge
				// ends at 29, and recovery of 18 ends the move at tick 47.
				if (lunge.tick(c, level, t)) {
					recoverStart = t;
					c.boss.setDashing(false);
					c.boss.method_5875(false);
					// A clean finish stops her and recovers for 18 ticks on the ground or 25 in
					// the air. A parry picks either a 100-tick or a 40-tick stagger on a coin
					// flip.
					if (!lunge.wasParried()) {
						c.boss.method_18799(class_243.field_1353);
						c.animate("signature_recover", false, 20);
						recovery = aerial ? 25 : 18;
					} else if (c.boss.method_59922().method_43056()) {
						c.animate("stagger_long", false, 100);
						recovery = 100;
					} else {
						c.animate("stagger", false, 36);
						recovery = 40;
					}
				}
				return false;
			}
			if (lunge.wasParried())
				c.boss.method_18799(c.boss.method_18798().method_18805(0.6, 1, 0.6));
			return t - recoverStart >= recovery;
		}

		@Override
		void stop(NightbladeCombat c) {
			// Clears both flags in case the move ends before the lunge does.
			c.boss.setDashing(false);
			c.boss.method_5875(false);
		}
	}

	/**
	 * Random blinks around the target; half the time the dance ends in a lunge, otherwise it
	 * hands over to a follow-up move.
	 */
	static final class BlinkDance extends NightbladeMove {
		private final Blinker blinker = new Blinker();
		private final Lunge lunge = new Lunge();
		private boolean finishWithStrike;
		private int recoverStart;

		BlinkDance() {
			super("blink_dance", 1, 220);
		}

		@Override
		int cooldown(int phase) {
			// Phase 1 waits 300, phase 2 waits 240, and any other phase waits 180.
			return phase == 1 ? 300 : phase == 2 ? 240 : 180;
		}

		@Override
		float score(NightbladeCombat c, NightbladeCombat.Situation s) {
			// Scores 2 within 14 blocks, plus 1 when the target is in a field; 0 beyond.
			return s.distance() <= 14 ? 2f + (s.field() ? 1 : 0) : 0f;
		}

		@Override
		void start(NightbladeCombat c, net.minecraft.class_3218 level, NightbladeCombat.Situation s) {
			boolean aerial = s.airborne() || s.field();
			// Phase 1 blinks 6 times, phase 2 blinks 7 times, and any other phase blinks 9 times.
			int count = s.phase() == 1 ? 6 : s.phase() == 2 ? 7 : 9;
			blinker.offsets.clear();
			double angle = c.boss.method_59922().method_43058() * Math.PI * 2;
			for (int i = 0; i < count; i++) {
				// Random turns accumulate into a wandering path.
				angle += Math.toRadians(70 + c.boss.method_59922().method_43058() * 150);
				// The radius is 3 to 6 blocks, and the height is 0.5 to 3.5 when aerial, else 0.
				double radius = 3 + c.boss.method_59922().method_43058() * 3;
				double height = aerial ? 0.5 + c.boss.method_59922().method_43058() * 3 : 0;
				blinker.offsets.add(new class_243(Math.cos(angle) * radius, height, Math.sin(angle) * radius));
			}
			// Blinks start at tick 4 and take 3 ticks each; in phase 1, six blinks take 18 ticks.
			blinker.begin(4, 3, !aerial);
			// The ending strike is a 50/50 call.
			this.finishWithStrike = c.boss.method_59922().method_43056();
			lunge.reset();
			recoverStart = -1;
			c.sound(NightbladeCombat.dashSound(), 1f, 0.7f);
		}

		@Override
		boolean tick(NightbladeCombat c, net.minecraft.class_3218 level, class_1309 target, int t) {
			look(c, target);
			if (t < 4)
				return false;
			// The flags are set once, on the first blink tick.
			if (t == 4) {
				c.boss.method_5875(true);
				c.boss.setDashing(true);
			}
			// Once the lunge has begun, this branch runs it and then a fixed 14-tick recovery.
			if (lunge.started() || recoverStart >= 0) {
				if (recoverStart < 0) {
					if (lunge.tick(c, level, t)) {
						recoverStart = t;
						c.boss.setDashing(false);
						c.boss.method_5875(false);
						c.boss.method_18799(class_243.field_1353);
					}
					return false;
				}
				return t - recoverStart >= 14;
			}
			if (blinker.tick(c, target, t)) {
				if (finishWithStrike)
					lunge.begin(c, target, t, 11);
				else {
					// No strike: hand over to a follow-up move.
					c.followUp(3, true);
					return true;
				}
			}
			return false;
		}

		@Override
		void stop(NightbladeCombat c) {
			c.boss.setDashing(false);
			c.boss.method_5875(false);
		}
	}

	/** After a short lift, starts the arena around the target. */
	static final class GravityRift extends NightbladeMove {
		/**
		 * The arena starts on this tick and the move ends 6 ticks later.
		 */
		private static final int LIFT = 12;

		GravityRift() {
			super("gravity_rift", 1, 200);
		}

		@Override
		int cooldown(int phase) {
			// Phase 1 waits 460, phase 2 waits 400, and any other phase waits 340.
			return phase == 1 ? 460 : phase == 2 ? 400 : 340;
		}

		@Override
		float score(NightbladeCombat c, NightbladeCombat.Situation s) {
			// Never scores while an arena is active or the storm rages, beyond 18 blocks, or
			// against an airborne target.
			if (c.arenaActive() || c.stormRaging() || s.distance() > 18 || s.airborne())
				return 0f;
			// Scores 3.1, or 3.7 with two or more enemies near.
			return 3.1f + (s.enemiesNear() >= 2 ? 0.6f : 0);
		}

		@Override
		void start(NightbladeCombat c, net.minecraft.class_3218 level, NightbladeCombat.Situation s) {
			c.animate("arena_lift", false, 20);
			c.sound(NightbladeCombat.modSound("spell_of_telekinetic"), 1.6f, 0.5f);
			c.sound(class_3417.field_14703, 1.2f, 0.5f);
		}

		@Override
		boolean tick(NightbladeCombat c, net.minecraft.class_3218 level, class_1309 target, int t) {
			look(c, target);
			// During the lift, particles mark both her spot and the target's on even ticks.
			if (t < LIFT && t % 2 == 0) {
				c.particles(level, TheabyssModParticleTypes.END_SWORD_PT.get(),
					c.boss.method_23317(), c.boss.method_23318() + 0.2, c.boss.method_23321(), 6, 1.5, 0.1, 1.5, 0.05);
				c.particles(level, class_2398.field_23190, target.method_23317(), target.method_23318() + 0.2, target.method_23321(), 6, 0.6, 0.1, 0.6, 0.1);
			}
			if (t == LIFT) {
				// The arena is centred on the target at this moment, and the follow-up is queued
				// on the same tick.
				c.startArena(level, target);
				c.followUp(10, false);
			}
			return t >= 18;
		}
	}

	/** Point-blank pulse: every enemy close to her is knocked away. */
	static final class RepulseBurst extends NightbladeMove {
		RepulseBurst() {
			super("repulse_burst", 1, 60);
		}

		@Override
		int cooldown(int phase) {
			// Phase 1 waits 200, phase 2 waits 160, and any other phase waits 120.
			return phase == 1 ? 200 : phase == 2 ? 160 : 120;
		}

		@Override
		float score(NightbladeCombat c, NightbladeCombat.Situation s) {
			// Needs a target within 4.5 blocks and magicReady; two or more enemies near raise 2.4
			// to 3.2.
			return s.distance() <= 4.5 && c.magicReady()
				? 2.4f + (s.enemiesNear() >= 2 ? 0.8f : 0)
				: 0f;
		}

		@Override
		void start(NightbladeCombat c, net.minecraft.class_3218 level, NightbladeCombat.Situation s) {
			c.sound(NightbladeCombat.modSound("spell_of_misc"), 1.2f, 1.2f);
		}

		@Override
		boolean tick(NightbladeCombat c, net.minecraft.class_3218 level, class_1309 target, int t) {
			look(c, target);
			if (t == 6) {
				swing(c, class_1268.field_5810);
				c.sound(class_3417.field_15152.comp_349(), 0.7f, 1.4f);
				c.sound(class_3417.field_14858, 1.2f, 1.2f);
				// Sixteen particles at 22.5-degree steps draw a ring of radius 2 around her.
				for (int i = 0; i < 16; i++) {
					double angle = i * Math.PI / 8;
					c.particles(level, class_2398.field_47494,
						c.boss.method_23317() + Math.cos(angle) * 2, c.boss.method_23318() + 0.8, c.boss.method_23321() + Math.sin(angle) * 2,
						1, 0, 0, 0, 0);
				}
				// Each enemy within 5 takes base 3 magic damage, is knocked straight away from her
				// with power 2.2 and gets 0.3 extra upward speed on top of the knockback.
				for (class_1309 victim : c.enemiesAround(5)) {
					class_243 away = horizontal(victim.method_19538().method_1020(c.boss.method_19538()));
					victim.method_5643(c.magicDamage(), c.scaled(3));
					push(c, victim, away, 2.2);
					victim.method_18799(victim.method_18798().method_1031(0, 0.3, 0));
				}
				// The follow-up is queued in the same tick as the burst.
				c.followUp(4, true);
			}
			return t >= 12;
		}
	}

	/** Two (five in phase 3) mirror doubles spawn around her. */
	static final class MirrorImages extends NightbladeMove {
		MirrorImages() {
			super("mirror_images", 2, 400);
		}

		@Override
		int cooldown(int phase) {
			// Phase 2 waits 900 and any other phase waits 700.
			return phase == 2 ? 900 : 700;
		}

		@Override
		float score(NightbladeCombat c, NightbladeCombat.Situation s) {
			// Not while any mirror is still alive nearby.
			boolean mirrorsAlive = !c.boss.method_37908()
				.method_8390(NightbladeBossEntity.class, c.boss.method_5829().method_1014(40), NightbladeBossEntity::isMirror)
				.isEmpty();
			return s.distance() <= 18 && !mirrorsAlive ? 2.2f : 0f;
		}

		@Override
		void start(NightbladeCombat c, net.minecraft.class_3218 level, NightbladeCombat.Situation s) {
			c.sound(class_3417.field_14738, 1.6f, 0.7f);
		}

		@Override
		boolean tick(NightbladeCombat c, net.minecraft.class_3218 level, class_1309 target, int t) {
			look(c, target);
			// Ticks 0 to 9 are the wind-up.
			if (t < 10) {
				if (t % 2 == 0)
					c.particles(level, class_2398.field_11237, c.boss.method_23317(), c.boss.method_23318() + 1, c.boss.method_23321(), 4, 0.4, 0.8, 0.4, 0.01);
				return false;
			}
			if (t == 10) {
				int count = c.phase() == 3 ? 5 : 2;
				// The base angle is her bearing to the target turned 90 degrees, so the first slot
				// is beside her, not in front. With two mirrors the slots are 180 degrees apart,
				// one on each side.
				double base = Math.atan2(target.method_23321() - c.boss.method_23321(), target.method_23317() - c.boss.method_23317()) + Math.PI / 2;
				for (int i = 0; i < count; i++) {
					double angle = base + i * Math.PI * 2 / count;
					// Slots sit 3 blocks from her, evenly spaced; with five, they are 72 degrees
					// apart.
					class_243 wanted = c.boss.method_19538().method_1031(Math.cos(angle) * 3, 0, Math.sin(angle) * 3);
					// Skip a mirror that has no free spot near its slot.
					class_243 at = c.freeSpotNear(wanted, 3);
					if (at == null)
						continue;
					// The last value grows with the slot index: 4 and 18 for two mirrors, or 4,
					// 12, 20, 28 and 36 for five.
					NightbladeBossEntity.spawnMirror(level, c.boss, at, target, c.phase(), 4 + i * (count > 2 ? 8 : 14));
					c.particles(level, class_2398.field_11237, at.field_1352, at.field_1351 + 1, at.field_1350, 16, 0.3, 0.8, 0.3, 0.02);
				}
				c.sound(class_3417.field_14941, 1.6f, 0.8f);
				swing(c, class_1268.field_5808);
				c.followUp(10, false);
			}
			// The follow-up is queued at tick 10 and the move ends at 14.
			return t >= 14;
		}
	}

	/**
	 * She rises while a ring of images circles the target. The images strike one by one in
	 * shuffled order, players dissolve the ones they look at, and once all are gone she lunges.
	 */
	static final class EclipseCircle extends NightbladeMove {
		/**
		 * The images' circle keeps RADIUS from the centre and floats HEIGHT above it. The gaze
		 * cone is never narrower than GAZE_DEGREES, and look sweeps are sampled about every
		 * SWEEP_STEP_DEGREES.
		 */
		private static final double GAZE_DEGREES = 9;
		private static final double SWEEP_STEP_DEGREES = 4;
		private static final double RADIUS = 6;
		private static final double HEIGHT = 2.5;
		private static final int STRIKE_TICKS = 5;
		/**
		 * Images is indexed by slot and may hold null for a failed spawn, which keeps indexes
		 * equal to slot numbers. Order holds the slot indexes still due to strike.
		 */
		private final List<NightbladeBossEntity> images = new ArrayList<>();
		private final List<Integer> order = new ArrayList<>();
		private final Lunge lunge = new Lunge();
		/**
		 * The hit set is reused by every image strike and cleared when each new strike begins.
		 */
		private final Set<Integer> hit = new HashSet<>();
		private class_243 centre;
		private class_243 rise;
		private class_243 riseFrom;
		private double turn;
		private int interval;
		private int firstStrike;
		/**
		 * A value of -1 in striking means no image is dashing; otherwise it is the slot index of
		 * the one that is.
		 */
		private int striking = -1;
		private int strikeStart;
		private class_243 strikeFrom;
		private class_243 strikeTo;
		private int recoverStart;
		private int count;
		/**
		 * Holds each watching player's look vector from the previous tick, keyed by entity id, so
		 * a turn between ticks can be swept.
		 */
		private final Map<Integer, class_243> lastLook = new HashMap<>();

		EclipseCircle() {
			super("eclipse_circle", 2, 600);
		}

		@Override
		int cooldown(int phase) {
			// Phase 2 waits 1000 and any other phase waits 800.
			return phase == 2 ? 1000 : 800;
		}

		@Override
		float score(NightbladeCombat c, NightbladeCombat.Situation s) {
			// Scores 2.8 within 16 blocks, and 0 while the storm rages or the blade is out.
			return c.stormRaging() || c.bladeOut() || s.distance() > 16 ? 0f : 2.8f;
		}

		@Override
		void start(NightbladeCombat c, net.minecraft.class_3218 level, NightbladeCombat.Situation s) {
			images.clear();
			order.clear();
			lunge.reset();
			striking = -1;
			recoverStart = -1;
			turn = 0;
			centre = s.target().method_19538();
			// Phase 3 makes 16 images; other phases make 12.
			this.count = s.phase() == 3 ? 16 : 12;
			this.lastLook.clear();
			// Phase 3 starts a strike every 5 ticks; other phases every 7.
			interval = s.phase() == 3 ? 5 : 7;
			riseFrom = c.boss.method_19538();
			// She rises toward a free spot 6 above her. If there is none, rise equals riseFrom and
			// she hovers in place.
			class_243 above = c.freeSpotNear(riseFrom.method_1031(0, 6, 0), 3);
			rise = above != null ? above : riseFrom;
			c.boss.method_5875(true);
			c.sound(class_3417.field_15203, 1f, 0.6f);
			c.sound(NightbladeCombat.modSound("spell_of_telekinetic"), 1.4f, 0.5f);
		}

		private class_243 slot(int index) {
			// With 12 images the slots are 30 degrees apart, and turn rotates the whole ring.
			double angle = turn + index * Math.PI * 2 / count;
			return centre.method_1031(Math.cos(angle) * RADIUS, HEIGHT, Math.sin(angle) * RADIUS);
		}

		@Override
		boolean tick(NightbladeCombat c, net.minecraft.class_3218 level, class_1309 target, int t) {
			look(c, target);
			// The centre eases 12% of the way toward the target each tick, so the ring follows a
			// moving target with some lag.
			centre = centre.method_35590(target.method_19538(), 0.12);
			// 0.02 radians per tick makes a full turn of the ring in about 314 ticks.
			turn += 0.02;
			if (t < 12) {
				// Ticks 0 to 11 carry her up to the rise point.
				dashStep(c, riseFrom, rise, t, 12);
				return false;
			}
			if (t == 12)
				summon(c, level);
			// The first strike comes 14 ticks after the images appear.
			if (t == 12)
				this.firstStrike = t + 14;
			// Placement comes before the gaze check, so players are tested against the images'
			// positions for this tick.
			placeImages(target);
			gazeAt(c, level);
			if (!lunge.started()) {
				// Images strike one at a time; once none are left she lunges herself.
				if (striking < 0 && !order.isEmpty() && t >= firstStrike && (t - firstStrike) % interval == 0)
					beginStrike(c, target, t);
				if (striking >= 0)
					strike(c, level, t);
				// When order is empty and no image is dashing she lunges herself, with base damage
				// 12. If every spawn failed, this happens one tick after firstStrike.
				if (t > firstStrike && order.isEmpty() && striking < 0) {
					c.boss.setDashing(true);
					lunge.begin(c, target, t, 12);
				}
				return false;
			}
			if (recoverStart < 0) {
				if (lunge.tick(c, level, t)) {
					recoverStart = t;
					c.boss.setDashing(false);
					c.boss.method_5875(false);
					c.boss.method_18799(class_243.field_1353);
				}
				return false;
			}
			// The move ends 25 ticks after the lunge.
			return t - recoverStart >= 25;
		}

		private void summon(NightbladeCombat c, net.minecraft.class_3218 level) {
			for (int i = 0; i < count; i++) {
				class_243 at = slot(i);
				// A null result is still added to images to keep indexes aligned, but it is never
				// queued to strike.
				NightbladeBossEntity image = NightbladeBossEntity.spawnPuppet(level, c.boss, at);
				images.add(image);
				if (image != null) {
					order.add(i);
					c.particles(level, class_2398.field_11237, at.field_1352, at.field_1351 + 1, at.field_1350, 10, 0.3, 0.6, 0.3, 0.02);
				}
			}
			// The strike order is shuffled with a generator seeded from the boss's own random
			// source.
			Collections.shuffle(order, new Random(c.boss.method_59922().method_43055()));
			c.sound(class_3417.field_14941, 1.8f, 0.6f);
			c.shake(level, 24, 1.2f, 0.8f);
		}

		private void placeImages(class_1309 target) {
			for (int i = 0; i < images.size(); i++) {
				NightbladeBossEntity image = images.get(i);
				// The image that is striking is left alone so its dash is not pulled back to its
				// slot.
				if (image == null || !image.method_5805() || i == striking)
					continue;
				class_243 at = slot(i);
				// Every other living image is moved onto its turning slot each tick and turned to
				// the target.
				image.method_5814(at.field_1352, at.field_1351, at.field_1350);
				image.method_5702(class_2183.class_2184.field_9851, target.method_33571());
				image.method_5847(image.method_36454());
				image.method_5636(image.method_36454());
				image.field_6007 = true;
			}
		}

		// Images that a nearby player looks at (with line of sight) dissolve. The look is
		// swept from last tick's direction to this tick's, so fast turns still count.
		private void gazeAt(NightbladeCombat c, net.minecraft.class_3218 level) {
			List<class_243> eyes = new ArrayList<>();
			List<List<class_243>> sweeps = new ArrayList<>();
			List<class_1657> watchers = new ArrayList<>();
			// Only players within 32 count as watchers, and their look vectors are collected
			// first, once per tick.
			for (class_1309 enemy : c.enemiesAround(32)) {
				if (!(enemy instanceof class_1657 player))
					continue;
				class_243 now = player.method_5720();
				// On a player's first tick the before look equals now, so the sweep is just the
				// current look.
				class_243 before = lastLook.getOrDefault(player.method_5628(), now);
				lastLook.put(player.method_5628(), now);
				watchers.add(player);
				eyes.add(player.method_33571());
				sweeps.add(sweep(before, now));
			}
			for (int i = 0; i < images.size(); i++) {
				NightbladeBossEntity image = images.get(i);
				if (image == null || !image.method_5805())
					continue;
				for (int w = 0; w < watchers.size(); w++) {
					// Measures from the watcher's eye to the image's box centre; images closer
					// than 0.1 are skipped.
					class_243 to = image.method_5829().method_1005().method_1020(eyes.get(w));
					double length = to.method_1033();
					if (length < 0.1)
						continue;
					// The cone widens for close images.
					double cos = Math.cos(Math.max(Math.toRadians(GAZE_DEGREES), Math.atan2(1.1, length)));
					class_243 dir = to.method_1021(1 / length);
					boolean looked = false;
					for (class_243 look : sweeps.get(w))
						if (look.method_1026(dir) >= cos) {
							looked = true;
							break;
						}
					// The cone has no occlusion of its own, so line of sight is checked too.
					if (looked && watchers.get(w).method_6057(image)) {
						dissolve(level, image, i);
						// After one dissolve the remaining watchers are not tested for this image.
						break;
					}
				}
			}
		}

		// Look directions between two ticks, spherically interpolated from one to the other,
		// capped at 48 samples.
		private static List<class_243> sweep(class_243 from, class_243 to) {
			// The dot product is clamped to [-1, 1] before acos so rounding cannot produce NaN.
			double angle = Math.acos(class_3532.method_15350(from.method_1026(to), -1, 1));
			// Example: a 30-degree turn gives ceil(30 / 4) = 8 steps, so samples are taken at 0/8
			// to 7/8 of the way, plus the current look.
			int steps = Math.min(48, (int) Math.ceil(Math.toDegrees(angle) / SWEEP_STEP_DEGREES));
			List<class_243> looks = new ArrayList<>(steps + 1);
			looks.add(to);
			// A turn of nearly 180 degrees returns only the current look, because its sine is
			// close to zero and the division below would blow up.
			if (steps < 1 || angle > Math.PI - 0.001)
				return looks;
			double sin = Math.sin(angle);
			for (int k = 0; k < steps; k++) {
				double f = k / (double) steps;
				// These are spherical interpolation weights. With unit input looks, every sample
				// is also a unit vector along the arc.
				double a = Math.sin((1 - f) * angle) / sin;
				double b = Math.sin(f * angle) / sin;
				looks.add(from.method_1021(a).method_1019(to.method_1021(b)));
			}
			return looks;
		}

		private void dissolve(class_3218 level, NightbladeBossEntity image, int index) {
			level.method_14199(class_2398.field_11237, image.method_23317(), image.method_23318() + 1, image.method_23321(),
				14, 0.3, 0.7, 0.3, 0.03);
			level.method_14199(class_2398.field_22246, image.method_23317(), image.method_23318() + 1, image.method_23321(),
				8, 0.3, 0.6, 0.3, 0.02);
			level.method_43128(null, image.method_23317(), image.method_23318(), image.method_23321(),
				class_3417.field_14941, class_3419.field_15251, 1, 1.5f);
			image.method_31472();
			// The cast to Integer removes the slot index by value; without it, the int would be
			// taken as a list position.
			order.remove((Integer) index);
			if (striking == index)
				striking = -1;
		}

		private void beginStrike(NightbladeCombat c, class_1309 target, int t) {
			// Pops slot indexes until a living image is found. Dead or null entries are dropped,
			// and if none remain, no strike starts.
			while (!order.isEmpty()) {
				int index = order.remove(0);
				NightbladeBossEntity image = images.get(index);
				if (image == null || !image.method_5805())
					continue;
				striking = index;
				strikeStart = t;
				strikeFrom = image.method_19538();
				// The image dashes through the target's centre, lowered by half the image's
				// height, and ends 4 past it.
				class_243 aim = target.method_5829().method_1005().method_1023(0, image.method_17682() * 0.5, 0);
				strikeTo = aim.method_1019(aim.method_1020(strikeFrom).method_1029().method_1021(4));
				hit.clear();
				image.setDashing(true);
				image.method_5783(class_3417.field_15238, 1.2f, 0.7f + c.boss.method_59922().method_43057() * 0.3f);
				return;
			}
		}

		private void strike(NightbladeCombat c, net.minecraft.class_3218 level, int t) {
			NightbladeBossEntity image = images.get(striking);
			int step = t - strikeStart;
			if (image == null || !image.method_5805()) {
				striking = -1;
				return;
			}
			// After STRIKE_TICKS frames the image vanishes with a puff, so each image strikes once
			// at most.
			if (step >= STRIKE_TICKS) {
				c.particles(level, class_2398.field_11237, image.method_23317(), image.method_23318() + 1, image.method_23321(),
					10, 0.3, 0.6, 0.3, 0.02);
				image.method_31472();
				striking = -1;
				return;
			}
			// The image uses the same (step + 1) interpolation as dashStep, reaching strikeTo on
			// frame 4.
			class_243 at = strikeFrom.method_35590(strikeTo, (step + 1) / (double) STRIKE_TICKS);
			image.method_5814(at.field_1352, at.field_1351, at.field_1350);
			// 0.2 is 1 / STRIKE_TICKS, so this velocity is the per-frame travel.
			image.method_18799(strikeTo.method_1020(strikeFrom).method_1021(0.2));
			image.field_6007 = true;
			image.method_23667(step % 2 == 0 ? class_1268.field_5808 : class_1268.field_5810, true);
			class_243 direction = strikeTo.method_1020(strikeFrom).method_1029();
			for (class_1309 victim : c.enemiesIn(image.method_5829().method_1014(0.8))) {
				if (!hit.add(victim.method_5628()))
					continue;
				// Image hits deal a fixed 3, not passed through c.scaled, and push lightly along
				// the dash.
				victim.method_5643(image.method_48923().method_48812(image), 3);
				push(c, victim, direction, 0.5);
				c.sound(NightbladeCombat.nightbladeSound(), 1, 1.3f);
			}
		}

		@Override
		void stop(NightbladeCombat c) {
			// Remove any images still standing.
			for (NightbladeBossEntity image : images)
				if (image != null && image.method_5805())
					image.method_31472();
			images.clear();
			c.boss.setDashing(false);
			c.boss.method_5875(false);
		}
	}

	/** Leaps up and slams down, sending a shockwave ring out along the ground. */
	static final class GroundSlam extends NightbladeMove {
		/**
		 * The ring's radius grows 0.8 per tick from 1.5, and the ring stops once it passes 17.
		 */
		private static final double WAVE_SPEED = 0.8;
		private static final double WAVE_RANGE = 17;
		private class_243 start;
		private double ground;
		private int slamTick = -1;
		/**
		 * Each ring has its own hit set, so a victim can be hit once by each ring.
		 */
		private final Set<Integer> hitFirst = new HashSet<>();
		private final Set<Integer> hitSecond = new HashSet<>();
		private class_2680 groundState;

		GroundSlam() {
			super("ground_slam", 1, 120);
		}

		@Override
		int cooldown(int phase) {
			// Phase 1 waits 260, phase 2 waits 220, and any other phase waits 170.
			return phase == 1 ? 260 : phase == 2 ? 220 : 170;
		}

		@Override
		float score(NightbladeCombat c, NightbladeCombat.Situation s) {
			if (s.distance() > 12 || s.airborne() || s.field() || !s.reachable())
				return 0f;
			// Example: two enemies near at 5 blocks score 2.6 + 1 + 0.4 = 4.0.
			float urgency = 2.6f + (s.enemiesNear() >= 2 ? 1 : 0) + (s.distance() < 6 ? 0.4f : 0);
			return urgency;
		}

		@Override
		void start(NightbladeCombat c, net.minecraft.class_3218 level, NightbladeCombat.Situation s) {
			this.start = c.boss.method_19538();
			double y = c.groundY(start.field_1352, start.field_1351, start.field_1350);
			// The ground height below her start is used, or her own height when none is found.
			this.ground = Double.isNaN(y) ? start.field_1351 : y;
			this.slamTick = -1;
			this.hitFirst.clear();
			this.hitSecond.clear();
			// The wave's dust takes the block under her, or stone when that is air.
			this.groundState = level.method_8320(class_2338.method_49637(start.field_1352, ground - 1, start.field_1350));
			if (groundState.method_26215())
				groundState = class_2246.field_10340.method_9564();
			c.boss.method_5875(true);
			c.sound(NightbladeCombat.dashSound(), 1.2f, 0.6f);
		}

		@Override
		boolean tick(NightbladeCombat c, net.minecraft.class_3218 level, class_1309 target, int t) {
			look(c, target);
			if (t < 10) {
				// Ticks 0 to 9 lift her 5 blocks.
				dashStep(c, start, start.method_1031(0, 5, 0), t, 10);
				return false;
			}
			// Hang in the air before the drop.
			if (t < 15) {
				if (t == 10)
					c.sound(NightbladeCombat.modSound("spell_of_jugger"), 1.2f, 0.7f);
				// During ticks 10 to 14 her velocity is zeroed each tick and her position is not
				// set.
				c.boss.method_18799(class_243.field_1353);
				return false;
			}
			if (t < 18) {
				class_243 top = start.method_1031(0, 5, 0);
				// Ticks 15 to 17 drop her from the top to the ground in three frames.
				dashStep(c, top, new class_243(top.field_1352, ground, top.field_1350), t - 15, 3);
				return false;
			}
			if (t == 18)
				slam(c, level);
			// The first ring's age is 0 on the slam tick, and the phase 3 ring trails it by 12
			// ticks; a negative age returns early.
			wave(c, level, t - slamTick, hitFirst);
			// P3 only: a second ring follows the first
			if (c.phase() == 3)
				wave(c, level, t - slamTick - 12, hitSecond);
			// ceil(17 / 0.8) = 22, so the move ends at tick 18 + 22 + 8 = 48, or at 60 in phase 3.
			int waveTicks = (int) Math.ceil(WAVE_RANGE / WAVE_SPEED);
			return t - slamTick >= waveTicks + (c.phase() == 3 ? 12 : 0) + 8;
		}

		private void slam(NightbladeCombat c, net.minecraft.class_3218 level) {
			// The slam always happens on tick 18, so ring ages count from there.
			slamTick = 18;
			c.boss.method_5875(false);
			c.boss.method_18799(class_243.field_1353);
			c.sound(class_3417.field_15152.comp_349(), 1.2f, 0.6f);
			c.sound(class_3417.field_14833, 0.8f, 0.5f);
			c.particles(level, class_2398.field_11236,
				c.boss.method_23317(), ground + 0.2, c.boss.method_23321(), 1, 0, 0, 0, 0);
			c.shake(level, 24, 2.6f, 0.6f);
			// Victims hit here are not added to the ring's hit set, so one standing 1.5 away can
			// also be caught by the first ring on the same tick.
			for (class_1309 victim : c.enemiesAround(2.5))
				victim.method_5643(c.meleeDamage(), c.scaled(8));
		}

		private void wave(NightbladeCombat c, net.minecraft.class_3218 level, int age, Set<Integer> hit) {
			if (age < 0)
				return;
			// Example: age 10 gives radius 9.5. The last ring drawn is at age 19 (16.7), and age
			// 20 (17.5) returns early.
			double radius = 1.5 + age * WAVE_SPEED;
			if (radius > WAVE_RANGE)
				return;
			// Points are spaced about 1.1 apart along the ring, clamped to 8–96; radius 9.5 gives
			// 54 points.
			int points = class_3532.method_15340((int) (radius * 2 * Math.PI / 1.1), 8, 96);
			class_2388 dust = new class_2388(class_2398.field_11217, groundState);
			for (int i = 0; i < points; i++) {
				double angle = i * Math.PI * 2 / points;
				double x = start.field_1352 + Math.cos(angle) * radius;
				double z = start.field_1350 + Math.sin(angle) * radius;
				c.particles(level, dust, x, ground + 0.15, z, 2, 0.15, 0.1, 0.15, 0.15);
				// Every sixth point adds a sword mote to the dust.
				if (i % 6 == 0)
					c.particles(level, TheabyssModParticleTypes.END_SWORD_PT.get(), x, ground + 0.3, z, 1, 0.05, 0.1, 0.05, 0.0);
			}
			// Sound only once, as the ring sets out.
			if (age == 0)
				c.sound(class_3417.field_38830, 0.6f, 1.6f);
			// The box only narrows the entity query; the exact ring test follows.
			class_238 band = new class_238(start.field_1352 - radius - 1, ground - 1, start.field_1350 - radius - 1,
				start.field_1352 + radius + 1, ground + 1.5, start.field_1350 + radius + 1);
			for (class_1309 victim : c.enemiesIn(band)) {
				double distance = Math.hypot(victim.method_23317() - start.field_1352, victim.method_23321() - start.field_1350);
				// Only bodies standing on the ground at the wave's height are hit.
				boolean onWaveGround = victim.method_23318() - ground < 0.6 && victim.method_24828();
				// A victim is hit when its horizontal distance is within 0.8 of the radius, it is
				// on the ground less than 0.6 above the wave's height, and this ring has not hit
				// it yet.
				if (Math.abs(distance - radius) < 0.8 && onWaveGround && hit.add(victim.method_5628())) {
					victim.method_5643(c.meleeDamage(), c.scaled(9));
					push(c, victim, horizontal(victim.method_19538().method_1020(start)), 0.8);
					victim.method_18799(victim.method_18798().method_1031(0, 0.4, 0));
				}
			}
		}

		@Override
		void stop(NightbladeCombat c) {
			// Clears the flag in case the move ends before the slam does.
			c.boss.method_5875(false);
		}
	}

	/** Spike lines toward the target's predicted position. */
	static final class FangLines extends NightbladeMove {
		/**
		 * Spikes stand every 1.25 blocks along a line, starting 1.5 from her.
		 */
		private static final double SPACING = 1.25;

		FangLines() {
			super("abyss_rifts", 1, 40);
			magic = true;
		}

		@Override
		int cooldown(int phase) {
			// Phase 1 waits 150, phase 2 waits 120, and any other phase waits 90.
			return phase == 1 ? 150 : phase == 2 ? 120 : 90;
		}

		@Override
		float score(NightbladeCombat c, NightbladeCombat.Situation s) {
			// Scores 2.3 for a grounded target, not in a field, 3 to 16 blocks away. It scores 0
			// otherwise, and always while the storm rages.
			return c.stormRaging()
				? 0f
				: (s.distance() >= 3 && s.distance() <= 16 && !s.airborne() && !s.field()) ? 2.3f : 0f;
		}

		@Override
		void start(NightbladeCombat c, net.minecraft.class_3218 level, NightbladeCombat.Situation s) {
			c.animate("rift_stab", false, 22);
			c.sound(NightbladeCombat.modSound("spell_of_misc"), 1.2f, 0.5f);
		}

		@Override
		boolean tick(NightbladeCombat c, net.minecraft.class_3218 level, class_1309 target, int t) {
			look(c, target);
			if (t == 7) {
				c.shake(level, 20, 0.8f, 0.3f);
				c.sound(class_3417.field_26979, 1.6f, 0.5f);
				// Lines aim at the point returned by predict with 16, not at the target's current
				// spot.
				class_243 aim = c.predict(target, 16);
				class_243 origin = c.boss.method_19538();
				double baseAngle = Math.atan2(aim.field_1350 - origin.field_1350, aim.field_1352 - origin.field_1352);
				// Lines run 4 past the aim point and never longer than 18.
				double length = Math.min(origin.method_1022(aim) + 4, 18);
				// Phase 1 uses one line, phase 2 fans three at 18 degrees, and any other phase
				// fans five.
				double[] spread = switch (c.phase()) {
					case 1 -> new double[]{0};
					case 2 -> new double[]{-18, 0, 18};
					default -> new double[]{-30, -12, 0, 12, 30};
				};
				for (double degrees : spread) {
					double angle = baseAngle + Math.toRadians(degrees);
					// Every spike on a line shares this yaw; an angle of 0 gives -90.
					float yaw = (float) Math.toDegrees(Math.atan2(-Math.cos(angle), Math.sin(angle)));
					// Example: length 10 places spikes at 1.5, 2.75 and so on up to 9.0, seven in
					// all. Their warmups run 9 to 15, so the line erupts outward a tick at a time.
					for (int i = 0; 1.5 + i * SPACING <= length; i++) {
						double d = 1.5 + i * SPACING;
						spike(c, level, origin.field_1352 + Math.cos(angle) * d, origin.field_1351,
							origin.field_1350 + Math.sin(angle) * d, 9 + i, yaw);
					}
				}
				// Phase 3 with the target close: a ring of spikes around her as well
				if (c.phase() == 3 && c.boss.method_5739(target) < 5) {
					// The ring is eight spikes 2 blocks from her, 45 degrees apart, each with
					// warmup 12 and a yaw taken a quarter turn from its angle.
					for (int i = 0; i < 8; i++) {
						double angle = i * Math.PI / 4;
						float yaw = (float) Math.toDegrees(Math.atan2(-Math.cos(angle + Math.PI / 2), Math.sin(angle + Math.PI / 2)));
						spike(c, level, origin.field_1352 + Math.cos(angle) * 2, origin.field_1351,
							origin.field_1350 + Math.sin(angle) * 2, 12, yaw);
					}
				}
			}
			return t >= 30;
		}

		private void spike(NightbladeCombat c, net.minecraft.class_3218 level, double x, double fromY, double z, int warmup, float yaw) {
			// Ground is searched from her height at each spike's column; where none is found, that
			// spike is skipped.
			double y = c.groundY(x, fromY, z);
			if (Double.isNaN(y))
				return;
			NightbladeSpikeEntity spike = TheabyssModEntities.NIGHTBLADE_SPIKE.get().method_5883(level);
			if (spike != null) {
				spike.method_5814(x, y, z);
				// The spike gets base damage 6 through c.scaled and a flag that is true only in
				// phase 3.
				spike.setup(c.boss, warmup, c.scaled(6), c.phase() == 3, yaw);
				level.method_8649(spike);
			}
		}
	}

	/** Starts a hunting storm at the target's position. */
	static final class StormMarks extends NightbladeMove {
		private static final int CAST = 16;

		StormMarks() {
			super("storm_marks", 1, 80);
			magic = true;
		}

		@Override
		int cooldown(int phase) {
			// The cooldown grows with phase here: 300, 325, then 350.
			return phase == 1 ? 300 : phase == 2 ? 325 : 350;
		}

		@Override
		float score(NightbladeCombat c, NightbladeCombat.Situation s) {
			// Scores 0 beyond 24 blocks, in a field, or while any storm is running.
			if (s.distance() > 24 || s.field() || c.storming())
				return 0f;
			// A standing-still target adds 1.2 and an unreachable one adds 0.8, so the maximum is
			// 4.4.
			return 2.4f + (s.standingStill() ? 1.2f : 0) + (s.reachable() ? 0 : 0.8f);
		}

		@Override
		void start(NightbladeCombat c, net.minecraft.class_3218 level, NightbladeCombat.Situation s) {
			c.sound(NightbladeCombat.modSound("spell_of_elec"), 1.4f, 0.8f);
			swing(c, class_1268.field_5808);
		}

		@Override
		boolean tick(NightbladeCombat c, net.minecraft.class_3218 level, class_1309 target, int t) {
			look(c, target);
			if (t % 3 == 0)
				c.particles(level, class_2398.field_29644, c.boss.method_23317(), c.boss.method_23318() + 2.4, c.boss.method_23321(),
					3, 0.3, 0.3, 0.3, 0.05);
			if (t == 6) {
				swing(c, class_1268.field_5810);
				// The hunt storm starts at the target's position on tick 6; the move itself runs
				// to tick 16.
				c.startStorm(NightbladeStorm.Kind.HUNT, target.method_19538());
			}
			return t >= CAST;
		}
	}

	/** Starts a minefield storm at the target's position. */
	static final class StormField extends NightbladeMove {
		private static final int CAST = 22;

		StormField() {
			super("storm_field", 1, 120);
			magic = true;
		}

		@Override
		int cooldown(int phase) {
			// The cooldown shrinks with phase: 400, 375, then 350.
			return phase == 1 ? 400 : phase == 2 ? 375 : 350;
		}

		@Override
		float score(NightbladeCombat c, NightbladeCombat.Situation s) {
			if (s.distance() > 20 || s.field() || c.storming())
				return 0f;
			// Favours moving targets (+0.9) and more than one enemy near (+0.8), so the maximum is
			// 3.9.
			return 2.2f + (s.standingStill() ? 0 : 0.9f) + (s.enemiesNear() > 1 ? 0.8f : 0);
		}

		@Override
		void start(NightbladeCombat c, net.minecraft.class_3218 level, NightbladeCombat.Situation s) {
			c.sound(NightbladeCombat.modSound("spell_of_elec"), 1.6f, 0.6f);
			swing(c, class_1268.field_5808);
		}

		@Override
		boolean tick(NightbladeCombat c, net.minecraft.class_3218 level, class_1309 target, int t) {
			look(c, target);
			if (t % 2 == 0)
				c.particles(level, class_2398.field_29644, c.boss.method_23317(), c.boss.method_23318() + 2.6, c.boss.method_23321(),
					4, 0.2, 0.6, 0.2, 0.08);
			if (t == 10) {
				swing(c, class_1268.field_5810);
				c.sound(NightbladeCombat.modSound("spell_of_elec"), 1.2f, 1.1f);
				c.shake(level, 24, 0.6f, 0.4f);
				// The minefield starts at the target's position on tick 10; the move runs to tick
				// 22.
				c.startStorm(NightbladeStorm.Kind.MINEFIELD, target.method_19538());
			}
			return t >= CAST;
		}
	}

	/**
	 * Guard stance. A melee hit from the front is blocked, heals her and is answered with a
	 * counter strike; a hit from behind breaks the guard and staggers her.
	 */
	static final class CounterStance extends NightbladeMove {
		/**
		 * The guard lasts 60 ticks if nothing hits her. A block heals 0.1 of her maximum health,
		 * and the counter deals base damage 15.
		 */
		private static final int GUARD_TICKS = 60;
		private static final float COUNTER_DAMAGE = 15f;
		private static final float HEAL_ON_BLOCK = 0.1f;
		private boolean guarding;
		private boolean broken;
		/**
		 * Holds the attacker whose hit was blocked; while non-null, tick runs the counter strike
		 * against it.
		 */
		private class_1309 countered;
		private int counterStart;
		private int endAt;

		CounterStance() {
			super("counter_stance", 2, 200);
		}

		@Override
		int cooldown(int phase) {
			// Phase 2 waits 420 and any other phase waits 320.
			return phase == 2 ? 420 : 320;
		}

		@Override
		float score(NightbladeCombat c, NightbladeCombat.Situation s) {
			// Needs a reachable target within 7 and the blade in hand, and adds 0.8 under 4
			// blocks.
			if (s.distance() > 7 || !s.reachable() || c.bladeOut())
				return 0f;
			return 2.4f + (s.distance() < 4 ? 0.8f : 0);
		}

		@Override
		void start(NightbladeCombat c, net.minecraft.class_3218 level, NightbladeCombat.Situation s) {
			// Start resets all state, because one instance is reused across uses.
			this.guarding = true;
			this.broken = false;
			this.countered = null;
			this.counterStart = -1;
			this.endAt = -1;
			c.boss.method_18799(class_243.field_1353);
			c.animate("counter_stance", true, 0);
			c.sound(class_3417.field_21866.comp_349(), 1.2f, 0.6f);
			c.sound(NightbladeCombat.modSound("spell_of_telekinetic"), 0.8f, 1.4f);
		}

		// Returns true when the hit was blocked.
		boolean onHit(NightbladeCombat c, net.minecraft.class_3218 level, class_1282 source) {
			// Returns false unless she is still guarding and the source's attacker is a living
			// enemy.
			if (!guarding || !(source.method_5529() instanceof class_1309 attacker) || !c.isEnemy(attacker))
				return false;
			// A hit counts as melee only when its direct source is the attacker itself and the
			// attacker is within 6; other hits pass through the guard unblocked.
			boolean melee = source.method_5526() == attacker && attacker.method_5739(c.boss) < 6;
			if (!melee)
				return false;
			var facing = class_243.method_1030(0, c.boss.method_36454());
			class_243 toAttacker = horizontal(attacker.method_19538().method_1020(c.boss.method_19538()));
			// A dot product below -0.25 means the attacker is more than about 104 degrees off her
			// facing. That breaks the guard, and the hit is not blocked.
			if (facing.method_1026(toAttacker) < -0.25) {
				this.guarding = false;
				this.broken = true;
				return false;
			}
			// Guarding ends on the first blocked hit, so only one hit is ever countered per
			// stance.
			this.guarding = false;
			this.countered = attacker;
			class_243 at = c.boss.method_33571().method_1019(facing.method_1021(0.6));
			c.particles(level, class_2398.field_29644, at.field_1352, at.field_1351 - 0.4, at.field_1350, 24, 0.2, 0.2, 0.2, 0.3);
			level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_14833, class_3419.field_15251, 0.7f, 1.8f);
			// Heal a tenth of max health
			c.boss.method_6025(c.boss.method_6063() * HEAL_ON_BLOCK);
			c.particles(level, TheabyssModParticleTypes.END_SWORD_PT.get(), c.boss.method_23317(), c.boss.method_23318() + 1.2, c.boss.method_23321(), 30, 0.4, 0.9, 0.4, 0.08);
			c.particles(level, class_2398.field_23114, c.boss.method_23317(), c.boss.method_23318() + 1, c.boss.method_23321(), 10, 0.4, 0.8, 0.4, 0.04);
			level.method_43128(null, c.boss.method_23317(), c.boss.method_23318() + 1, c.boss.method_23321(), class_3417.field_14891, class_3419.field_15251, 1, 0.6f);
			return true;
		}

		@Override
		boolean tick(NightbladeCombat c, net.minecraft.class_3218 level, class_1309 target, int t) {
			// A broken guard plays a 36-tick stagger counted from the first tick after the break.
			if (broken) {
				if (endAt < 0) {
					endAt = t + 36;
					c.animate("stagger", false, 36);
					c.sound(class_3417.field_15239, 1, 0.7f);
				}
				return t >= endAt;
			}
			if (countered != null) {
				if (counterStart < 0) {
					this.counterStart = t;
					c.animate("counter_strike", false, 14);
					c.sound(NightbladeCombat.dashSound(), 1.4f, 0.7f);
				}
				int step = t - counterStart;
				look(c, countered);
				// The counter lands once, on step 2, and only if the attacker is alive and still
				// within 6. The move ends at step 16 either way.
				if (step == 2 && countered.method_5805() && countered.method_5739(c.boss) < 6) {
					countered.method_5643(c.meleeDamage(), c.scaled(COUNTER_DAMAGE));
					push(c, countered, horizontal(countered.method_19538().method_1020(c.boss.method_19538())), 1.3);
					c.impactFrame(countered);
					c.shake(level, 16, 1.4f, 0.35f);
					c.sound(NightbladeCombat.nightbladeSound(), 1.5f, 0.7f);
					c.particles(level, class_2398.field_11227, countered.method_23317(), countered.method_23318() + 1, countered.method_23321(), 2, 0.4, 0, 0.4, 0);
				}
				return step >= 16;
			}
			look(c, target);
			// While guarding she is held in place horizontally; vertical speed is kept.
			c.boss.method_18799(c.boss.method_18798().method_18805(0, 1, 0));
			if (t % 4 == 0) {
				class_243 eye = c.boss.method_33571();
				c.particles(level, TheabyssModParticleTypes.END_SWORD_PT.get(), eye.field_1352, eye.field_1351 - 0.5, eye.field_1350, 2, 0.35, 0.3, 0.35, 0);
			}
			return t >= GUARD_TICKS;
		}

		@Override
		void stop(NightbladeCombat c) {
			// Clears the guard so hits after the move ends are not blocked.
			guarding = false;
		}
	}

	/** Blinks back from the target, then throws her blade at it. */
	static final class BladeBoomerang extends NightbladeMove {
		/**
		 * She tries backsteps of 6, 4.5 and 3 blocks. She winds up at tick 3, the blade leaves at
		 * tick 10, and the move ends at 19.
		 */
		private static final double BACKSTEP = 6;
		private static final int WINDUP = 3;
		private static final int RELEASE = 10;

		BladeBoomerang() {
			super("blade_boomerang", 1, 120);
		}

		@Override
		int cooldown(int phase) {
			// The cooldown is 300 in every phase.
			return 300;
		}

		@Override
		float score(NightbladeCombat c, NightbladeCombat.Situation s) {
			// Scores 0 under 4 or beyond 24 blocks, while the blade is out, or while the storm
			// rages.
			if (s.distance() < 4 || s.distance() > 24 || c.bladeOut() || c.stormRaging())
				return 0f;
			// Before phase 3, only against targets she can't reach on foot.
			boolean flying = s.airborne() || !s.reachable() || s.field();
			if (s.phase() < 3 && !flying)
				return 0f;
			// Example: an airborne target 15 away scores 2.6 + 2.2 + 0.8 = 5.6.
			return 2.6f + (flying ? 2.2f : 0) + (s.distance() > 12 ? 0.8f : 0);
		}

		@Override
		void start(NightbladeCombat c, net.minecraft.class_3218 level, NightbladeCombat.Situation s) {
			c.boss.method_5942().method_6340();
			// The backstep happens at once in start, before any tick.
			backstep(c, level, s.target());
		}

		/**
		 * Blinks straight away from the target, trying shorter distances until a free spot is
		 * found.
		 */
		private void backstep(NightbladeCombat c, net.minecraft.class_3218 level, class_1309 target) {
			class_243 from = c.boss.method_19538();
			class_243 away = horizontal(from.method_1020(target.method_19538()));
			if (away.method_1027() < 1.0E-4)
				away = class_243.method_1030(0, c.boss.method_36454() + 180);
			// The loop tries 6, 4.5 and 3, then stops. If no free spot is found she stays put,
			// with no effects or sound.
			for (double distance = BACKSTEP; distance >= 2; distance -= 1.5) {
				class_243 wanted = from.method_1019(away.method_1021(distance));
				// The ground at each spot is searched from her height; the spot falls back to her
				// height when none is found.
				double y = c.groundY(wanted.field_1352, from.field_1351, wanted.field_1350);
				class_243 spot = c.freeSpotNear(
					new class_243(wanted.field_1352, Double.isNaN(y) ? from.field_1351 : y, wanted.field_1350), 2);
				if (spot == null)
					continue;
				c.particles(level, class_2398.field_11237, from.field_1352, from.field_1351 + 1, from.field_1350, 12, 0.3, 0.6, 0.3, 0.02);
				c.boss.method_5859(spot.field_1352, spot.field_1351, spot.field_1350);
				c.boss.method_18799(class_243.field_1353);
				c.particles(level, class_2398.field_11237, spot.field_1352, spot.field_1351 + 1, spot.field_1350, 12, 0.3, 0.6, 0.3, 0.02);
				c.particles(level, TheabyssModParticleTypes.END_SWORD_PT.get(), spot.field_1352, spot.field_1351 + 1, spot.field_1350, 8, 0.3, 0.6, 0.3, 0.02);
				c.sound(NightbladeCombat.dashSound(), 1.2f, 0.9f);
				return;
			}
		}

		@Override
		boolean tick(NightbladeCombat c, net.minecraft.class_3218 level, class_1309 target, int t) {
			look(c, target);
			if (t == WINDUP)
				c.animate("blade_throw", false, 16);
			if (t == RELEASE) {
				NightbladeBladeEntity blade = TheabyssModEntities.NIGHTBLADE_BLADE.get().method_5883(level);
				if (blade != null) {
					// Thrown from beside her, slightly ahead; the main hand is emptied.
					class_243 facing = class_243.method_1030(0, c.boss.method_36454());
					// Left is facing turned a quarter turn; the blade starts 1.3 up, 0.5 to her
					// side and 0.4 ahead.
					class_243 left = new class_243(facing.field_1350, 0, -facing.field_1352);
					class_243 hand = c.boss.method_19538().method_1031(0, 1.3, 0)
						.method_1019(left.method_1021(0.5)).method_1019(facing.method_1021(0.4));
					// The blade's base damage is 10 through c.scaled, and the last argument is
					// true only in phase 3.
					blade.launch(c.boss, hand, target, c.scaled(10), c.phase() == 3);
					level.method_8649(blade);
					// The hand is emptied only when a blade was actually made.
					c.boss.method_5673(class_1304.field_6171, class_1799.field_8037);
					c.sound(class_3417.field_15001.comp_349(), 1.4f, 0.7f);
					c.sound(NightbladeCombat.dashSound(), 1, 1.4f);
				}
			}
			return t >= RELEASE + 9;
		}
	}

	/** Blinks behind (or beside) the target and strikes. */
	static final class ShadowStep extends NightbladeMove {
		ShadowStep() {
			super("shadow_step", 1, 60);
		}

		@Override
		int cooldown(int phase) {
			// Phase 1 waits 120, phase 2 waits 90, and any other phase waits 70.
			return phase == 1 ? 120 : phase == 2 ? 90 : 70;
		}

		@Override
		float score(NightbladeCombat c, NightbladeCombat.Situation s) {
			if (s.airborne() || s.field())
				return 0f;
			// An unreachable target on the ground always scores 3.
			if (!s.reachable())
				return 3f;
			// Otherwise the move needs 9 or more blocks and no magicMood; 15 blocks scores 1 + 1.5
			// = 2.5.
			return s.distance() >= 9 && !c.magicMood() ? 1 + (float) (s.distance() / 10) : 0f;
		}

		@Override
		void start(NightbladeCombat c, net.minecraft.class_3218 level, NightbladeCombat.Situation s) {
			class_1309 target = s.target();
			c.particles(level, class_2398.field_11237, c.boss.method_23317(), c.boss.method_23318() + 1, c.boss.method_23321(), 14, 0.3, 0.7, 0.3, 0.02);
			// Back is 2.2 behind where the target is looking, and side is 2.2 off to its right or
			// left.
			class_243 back = horizontal(target.method_5720()).method_1021(-2.2);
			class_243 side = new class_243(-back.field_1350, 0, back.field_1352).method_1029().method_1021(2.2);
			// Candidates are tried in order: behind, one side, the other side, then in front of
			// the target.
			for (class_243 offset : new class_243[]{back, side, side.method_1021(-1), back.method_1021(-1)}) {
				class_243 to = target.method_19538().method_1019(offset);
				// Take the first offset where she fits; if none does, she stays put.
				if (level.method_8587(c.boss, c.boss.method_5829().method_997(to.method_1020(c.boss.method_19538())))) {
					c.boss.method_5859(to.field_1352, to.field_1351, to.field_1350);
					break;
				}
			}
			// The sound and the facing run whether or not she moved.
			c.sound(NightbladeCombat.dashSound(), 1.2f, 0.9f);
			look(c, target);
		}

		@Override
		boolean tick(NightbladeCombat c, net.minecraft.class_3218 level, class_1309 target, int t) {
			look(c, target);
			if (t == 3) {
				swing(c, class_1268.field_5808);
				// On tick 3 she swings, and the attack is made only if the target is still within
				// 3.5.
				if (c.boss.method_5739(target) < 3.5) {
					c.boss.method_6121(target);
					c.sound(NightbladeCombat.nightbladeSound(), 1, 1.1f);
				}
			}
			return t >= 8;
		}
	}

	/** Point-blank crescent sweep with a long, telegraphed wind-up. */
	static final class CrescentSweep extends NightbladeMove {
		CrescentSweep() {
			super("crescent_sweep", 1, 40);
		}

		@Override
		int cooldown(int phase) {
			// Phase 1 waits 120, phase 2 waits 95, and any other phase waits 75.
			return phase == 1 ? 120 : phase == 2 ? 95 : 75;
		}

		@Override
		float score(NightbladeCombat c, NightbladeCombat.Situation s) {
			// Scores 2 within 5 blocks when the target is not in a field, or 3 with two or more
			// enemies near.
			return s.distance() <= 5 && !s.field() ? 2f + (s.enemiesNear() >= 2 ? 1 : 0) : 0f;
		}

		@Override
		void start(NightbladeCombat c, net.minecraft.class_3218 level, NightbladeCombat.Situation s) {
			c.sound(class_3417.field_14706, 1f, 0.5f);
		}

		@Override
		boolean tick(NightbladeCombat c, net.minecraft.class_3218 level, class_1309 target, int t) {
			// Ticks 0 to 11 are the wind-up; she tracks the target only during this part, so she
			// can be sidestepped before the swing.
			if (t < 12) {
				look(c, target);
				if (t % 3 == 0) {
					class_243 hand = c.boss.method_19538().method_1019(horizontal(c.boss.method_5720()).method_1021(0.6))
						.method_1031(0, 1.2, 0);
					c.particles(level, TheabyssModParticleTypes.END_SWORD_PT.get(), hand.field_1352, hand.field_1351, hand.field_1350, 2, 0.1, 0.1, 0.1, 0);
				}
				return false;
			}
			if (t == 12) {
				// The arc is fixed by where she faces at tick 12.
				class_243 forward = horizontal(c.boss.method_5720());
				swing(c, class_1268.field_5808);
				c.sound(NightbladeCombat.nightbladeSound(), 1.3f, 0.7f);
				// Seven particles at 20-degree steps draw the arc from -60 to +60 degrees.
				for (int i = -3; i <= 3; i++) {
					double angle = Math.atan2(forward.field_1350, forward.field_1352) + Math.toRadians(i * 20);
					c.particles(level, class_2398.field_11227, c.boss.method_23317() + Math.cos(angle) * 2.5, c.boss.method_23318() + 1,
						c.boss.method_23321() + Math.sin(angle) * 2.5, 1, 0, 0, 0, 0);
				}
				for (class_1309 victim : c.enemiesAround(6.5)) {
					class_243 to = horizontal(victim.method_19538().method_1020(c.boss.method_19538()));
					// The cosine of 65 degrees is about 0.42, so enemies within 65 degrees either
					// side of forward and within 6.5 are hit for base 11 and pushed away.
					if (to.method_1026(forward) > Math.cos(Math.toRadians(65)) && victim.method_5739(c.boss) <= 6.5) {
						victim.method_5643(c.meleeDamage(), c.scaled(11));
						push(c, victim, to, 1);
					}
				}
			}
			// P3: a second, full-circle sweep
			if (c.phase() == 3 && t == 24) {
				swing(c, class_1268.field_5810);
				c.sound(class_3417.field_14706, 1.2f, 0.6f);
				for (int i = 0; i < 10; i++) {
					double angle = i * Math.PI / 5;
					c.particles(level, class_2398.field_11227, c.boss.method_23317() + Math.cos(angle) * 2.2, c.boss.method_23318() + 1,
						c.boss.method_23321() + Math.sin(angle) * 2.2, 1, 0, 0, 0, 0);
				}
				for (class_1309 victim : c.enemiesAround(5)) {
					victim.method_5643(c.meleeDamage(), c.scaled(8));
					push(c, victim, horizontal(victim.method_19538().method_1020(c.boss.method_19538())), 1.2);
				}
			}
			// The move ends at tick 32 in phase 3 and at tick 20 otherwise.
			return t >= (c.phase() == 3 ? 32 : 20);
		}
	}

	/** Summons seekers around her to hunt the target. */
	static final class SummonSeekers extends NightbladeMove {
		SummonSeekers() {
			super("summon_seekers", 1, 200);
		}

		@Override
		int cooldown(int phase) {
			// Phase 1 waits 600, phase 2 waits 500, and any other phase waits 400.
			return phase == 1 ? 600 : phase == 2 ? 500 : 400;
		}

		@Override
		float score(NightbladeCombat c, NightbladeCombat.Situation s) {
			if (c.stormRaging())
				return 0f;
			// Counts every seeker within 40 of her box, whoever summoned it; four or more block
			// the move.
			int alive = c.boss.method_37908().method_18467(SeekerEntity.class,
				c.boss.method_5829().method_1014(40)).size();
			if (alive >= 4 || s.field())
				return 0f;
			// An unreachable target scores 2.5, a target beyond 18 scores 1.2, and anything else
			// scores 0.
			return !s.reachable() ? 2.5f : s.distance() > 18 ? 1.2f : 0f;
		}

		@Override
		void start(NightbladeCombat c, net.minecraft.class_3218 level, NightbladeCombat.Situation s) {
			// Phase 3 summons three seekers; other phases summon two. They are spaced evenly 2
			// blocks from her and 2 blocks up.
			int count = s.phase() == 3 ? 3 : 2;
			for (int i = 0; i < count; i++) {
				double angle = i * Math.PI * 2 / count;
				class_2338 pos = class_2338.method_49637(c.boss.method_23317() + Math.cos(angle) * 2, c.boss.method_23318() + 2,
					c.boss.method_23321() + Math.sin(angle) * 2);
				class_1297 seeker = TheabyssModEntities.SEEKER.get().method_47821(level, pos, class_3730.field_16471);
				// Only a spawned mob gets the target set; particles play even when the spawn
				// returned nothing.
				if (seeker instanceof class_1308 mob)
					mob.method_5980(s.target());
				c.particles(level, class_2398.field_11237, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 10, 0.3, 0.3, 0.3, 0.02);
			}
			c.sound(class_3417.field_15193, 1.4f, 0.7f);
			swing(c, class_1268.field_5808);
		}

		@Override
		boolean tick(NightbladeCombat c, net.minecraft.class_3218 level, class_1309 target, int t) {
			look(c, target);
			// All the work happens in start; tick only holds her facing the target for 10 ticks.
			return t >= 10;
		}
	}
}
