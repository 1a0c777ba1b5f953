/*
 * Runs the lurker's combat each tick: method_6268 counts down every cooldown, then either advances
 * the move in progress through tickAttack or, between moves, stalks while camouflaged, slips back
 * into camouflage at range, or chases and rolls a weighted move in choose. begin latches the move,
 * its target and its own recharge, after which tickAttack walks attackTick up to the move's impact
 * and length and hands pounces to tickPounce. Camouflage is only dropped through reveal, which
 * also arms ambushCooldown so the cloak cannot return at once. The geometry helpers share
 * forward(), so facing, jaws and face agree on which way is ahead.
 */
package net.valronia.theabyss.entity;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_5134;
import net.valronia.theabyss.init.TheabyssModEntities;

/**
 * The Jungle Lurker's full moveset.
 * <p>
 * Three attacks, each with its own windup, commit frame and recovery:
 * <ul>
 *   <li><b>Bite</b> — a short jaw snap at melee range.</li>
 *   <li><b>Spit</b> — a glob thrown on an arc: the goal solves the velocity from a lead
 *       position ahead of the target.</li>
 *   <li><b>Pounce</b> — a committed leap toward the target.</li>
 * </ul>
 * Plus the <b>ambush</b> layer: while camouflaged it stalks slowly, and getting close while it
 * can see the target starts a pounce that de-cloaks it at launch, signalled by the fade effects.
 * <p>
 * Attacks are entered from here and executed inside this goal's {@code tick}; cooldowns are
 * counted per goal instance.
 */
public class LurkerAttackGoal extends class_1352 {

	/**
	 * choose only offers the bite within 2.6 of the target's edge, but the snap in tickAttack
	 * connects out to 3.0, so a target that steps back slightly during the windup is still hit.
	 */
	private static final double BITE_REACH = 2.6;
	/**
	 * Spit gets weight in choose only while reachTo lies between SPIT_MIN and SPIT_MAX, both
	 * measured to the target's edge.
	 */
	private static final double SPIT_MIN = 4.0;
	private static final double SPIT_MAX = 16.0;
	/**
	 * Horizontal blocks the glob covers per tick of flight when spit times it; a range of 8.5
	 * gives 10 ticks.
	 */
	private static final double SPIT_SPEED = 0.85;
	/**
	 * The lurker can only slip back into camouflage while reachTo lies between STALK_MIN and
	 * STALK_MAX.
	 */
	private static final double STALK_MIN = 8.0;
	private static final double STALK_MAX = 24.0;
	/** Within this of the target a stalking lurker starts its ambush pounce. */
	private static final double STALK_STRIKE = 9.0;
	/** Stealth abandons itself after this long, so a target can't be stalked forever. */
	private static final int STALK_LIMIT = 240;
	/** Distance covered per leap tick, used to size the pounce's flight time. */
	private static final double LEAP_STEP = 1.1;
	/**
	 * Peak of the ambush arc above its baseline, reached at s = 0.5, where 4·s·(1−s) equals 1.
	 */
	private static final double LEAP_HEIGHT = 1.3;
	/**
	 * Top horizontal launch speed of a plain pounce, scaled down for targets closer than 7.
	 */
	private static final double LEAP_SPEED = 0.85;
	/** Ticks after launch during which a plain pounce can still connect. */
	private static final int LEAP_LIMIT = 16;
	private final JungleLurkerEntity lurker;
	/** The move currently in progress, or {@code null} between attacks. */
	private Attack attack;
	/** Ticks elapsed inside the current attack. */
	private int attackTick;
	/** Idle gap before the next attack may begin. */
	private int cooldown;
	/** Per-move recharges, ticked every frame the goal is active. */
	private int spitCooldown = 40;
	/**
	 * Like spitCooldown, these start positive, so a new goal cannot pounce for 80 ticks or
	 * re-cloak for 60.
	 */
	private int pounceCooldown = 80;
	private int ambushCooldown = 60;
	/** Total ticks spent stalking, used to bail out of a stealth that goes on too long. */
	private int stalkTicks;
	/** Pathing throttle for the chase leg. */
	private int repath;
	/**
	 * Captured by begin, so a move keeps aiming at and striking this entity even if the lurker's
	 * current target changes partway through.
	 */
	private class_1309 attackTarget;
	/** Pounce heading and origin, frozen at launch. */
	private class_243 leapDir = class_243.field_1353;
	private class_243 leapStart = class_243.field_1353;
	private int leapTicks;
	/** Latched once the pounce's contact resolves, so impact never lands twice. */
	private boolean leapDone;
	/**
	 * Set in begin from the camouflage state, so it still records a start from stealth after
	 * reveal clears the cloak at launch.
	 */
	private boolean ambushLeap;

	public LurkerAttackGoal(JungleLurkerEntity lurker) {
		this.lurker = lurker;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406,
				class_1352.class_4134.field_18407));
	}

	/**
	 * impact is the attackTick on which the move resolves, and length is the attackTick on which
	 * it ends and the idle gap starts.
	 */
	enum Attack {
		/** animation, impact tick, total length */
		BITE("bite", 7, 14), SPIT("spit", 12, 24), POUNCE("pounce", 8, 28);

		final String animation;
		final int impact;
		final int length;

		Attack(String animation, int impact, int length) {
			this.animation = animation;
			this.impact = impact;
			this.length = length;
		}
	}

	/**
	 * Starts only with a target that passes method_5805.
	 */
	@Override
	public boolean method_6264() {
		class_1309 target = this.lurker.method_5968();
		return target != null && target.method_5805();
	}

	/**
	 * Keeps running while a move is in progress even if the target is lost, so every move plays
	 * out to its full length.
	 */
	@Override
	public boolean method_6266() {
		return this.attack != null || this.method_6264();
	}

	@Override
	public boolean method_38846() {
		return true;
	}

	/**
	 * Stopping clears the move, halts navigation and quietly uncloaks, so the lurker never stays
	 * camouflaged without this goal running.
	 */
	@Override
	public void method_6270() {
		this.attack = null;
		this.lurker.method_5942().method_6340();
		if (this.lurker.isCamouflaged() && this.lurker.method_37908() instanceof class_3218 level)
			reveal(level, false);
	}

	/** Drops camouflage, arming the post-detection cooldown so it cannot instantly re-cloak. */
	void reveal(class_3218 level, boolean loud) {
		if (!this.lurker.isCamouflaged())
			return;
		this.lurker.setCamouflaged(false);
		this.stalkTicks = 0;
		// The new ambush cooldown falls between 500 and 699 ticks.
		this.ambushCooldown = 500 + this.lurker.method_59922().method_43048(200);
		LurkerFx.fade(level, this.lurker, false);
		// A quiet reveal (on stop or stalk timeout) holds the next attack for at least 10 ticks.
		// The loud reveal at pounce launch skips this because the lurker is already mid-attack.
		if (!loud)
			this.cooldown = Math.max(this.cooldown, 10);
	}

	/** Attack damage scales with the entity's attribute rather than being hard-coded. */
	private float damage(float factor) {
		// Example: an attribute of 6 with factor 1.5 gives 9. An attribute of 0.4 with factor 1
		// rounds to 0 and is raised to the floor of 1.
		return Math.max(1, Math.round((float) this.lurker.method_45325(class_5134.field_23721) * factor));
	}

	@Override
	public void method_6268() {
		if (!(this.lurker.method_37908() instanceof class_3218 level))
			return;

		// All four counters drop on every tick, even during a move, so per-move recharges run
		// while another move plays. They may go negative and are only compared with zero.
		this.cooldown--;
		this.spitCooldown--;
		this.pounceCooldown--;
		this.ambushCooldown--;

		// While a move runs, targeting, stealth and selection are all skipped for the tick.
		if (this.attack != null) {
			tickAttack(level);
			return;
		}

		class_1309 target = this.lurker.method_5968();
		if (target == null || !target.method_5805())
			return;
		this.lurker.method_5988().method_6226(target, 30.0F, 30.0F);

		double reach = reachTo(target);
		// The vertical gap separately gates the bite, the pounce and the ambush strike.
		double dy = Math.abs(target.method_23318() - this.lurker.method_23318());
		boolean sees = this.lurker.method_5985().method_6369(target);

		if (this.lurker.isCamouflaged()) {
			// Stalking: creep in slowly, hidden. Getting within strike range with sight of the
			// target starts the ambush pounce, which de-cloaks it at launch.
			this.stalkTicks++;
			chase(target, 0.75);
			// Example: at reach 8.5 with sight and a height gap of 1, the ambush pounce starts. At
			// reach 10 the lurker keeps creeping until stalkTicks passes 240.
			if (sees && reach <= STALK_STRIKE && dy <= 2.5) {
				begin(Attack.POUNCE, target);
			} else if (this.stalkTicks > STALK_LIMIT) {
				reveal(level, false);
			}
			return;
		}

		// Visible, at a distance and not recently hurt: slip back into camouflage.
		if (this.ambushCooldown <= 0 && reach >= STALK_MIN && reach <= STALK_MAX && this.lurker.field_6235 == 0
				&& this.lurker.field_6012 - this.lurker.method_6117() > 100) {
			// Cloaking uses up the whole tick, with no chase or attack. stalkTicks restarts so the
			// stalk limit counts from here.
			this.lurker.setCamouflaged(true);
			this.stalkTicks = 0;
			LurkerFx.fade(level, this.lurker, true);
			return;
		}

		// Otherwise close in, and pick an attack once the gap has passed and the target is in sight.
		chase(target, 1.0);
		if (this.cooldown > 0 || !sees)
			return;

		// choose returns null when no move fits the range. The lurker then just keeps chasing.
		Attack next = choose(target, reach, dy);
		if (next != null)
			begin(next, target);
	}

	private void chase(class_1309 target, double speed) {
		// A new path is requested every 10 to 19 ticks, or sooner whenever the navigation reports
		// method_6357.
		if (--this.repath <= 0 || this.lurker.method_5942().method_6357()) {
			this.repath = 10 + this.lurker.method_59922().method_43048(10);
			this.lurker.method_5942().method_6335(target, speed);
		}
	}

	/**
	 * Picks a weighted situational attack: a point-blank snap needs facing, a spit wants room,
	 * and a pounce is the rarely chosen gap-closer, not allowed right on top of the target.
	 */
	private Attack choose(class_1309 target, double reach, double dy) {
		// With every move available the weights are 60 + 40 + 15 = 115. At reach 5 a bite is out,
		// leaving spit 40 and pounce 15 out of 55.
		int bite = reach <= BITE_REACH && dy <= 2.0 && facing(target) > 0.3 ? 60 : 0;
		int spit = reach >= SPIT_MIN && reach <= SPIT_MAX && this.spitCooldown <= 0 ? 40 : 0;
		int pounce = reach >= 4.5 && reach <= 8.0 && dy <= 2.0 && this.pounceCooldown <= 0 ? 15 : 0;
		int total = bite + spit + pounce;
		if (total <= 0)
			return null;
		// Example with total 115: a roll of 0–59 bites, 60–99 spits, and 100–114 pounces.
		int roll = this.lurker.method_59922().method_43048(total);
		if (roll < bite)
			return Attack.BITE;
		return roll < bite + spit ? Attack.SPIT : Attack.POUNCE;
	}

	/** Commits to an attack: stops pathing, cues the clip and arms the move's own cooldown. */
	private void begin(Attack next, class_1309 target) {
		this.attack = next;
		this.attackTick = 0;
		this.attackTarget = target;
		// Halts pathing so the windup happens in place; tickAttack keeps it halted.
		this.lurker.method_5942().method_6340();

		this.lurker.triggerAnim("action", next.animation);

		switch (next) {
			// Spit recharges for 100 to 159 ticks and pounce for 160 to 239. A bite has no
			// recharge of its own and is limited only by the shared gap.
			case SPIT -> this.spitCooldown = 100 + this.lurker.method_59922().method_43048(60);
			case POUNCE -> {
				this.pounceCooldown = 160 + this.lurker.method_59922().method_43048(80);
				this.leapDone = false;
				this.ambushLeap = this.lurker.isCamouflaged();
			}
			default -> {
			}
		}
	}

	/** Executes the in-progress attack one tick: track while winding up, resolve at impact. */
	private void tickAttack(class_3218 level) {
		Attack current = this.attack;
		// begin sets attackTick to 0 and it is incremented first, so the first tick of a move is 1
		// and impact ticks count from there.
		this.attackTick++;
		class_1309 target = this.attackTarget;
		boolean targetValid = target != null && target.method_5805();

		// Hold still while winding up. A pounce keeps moving after its impact tick; everything
		// else stays halted for the whole attack.
		if (current != Attack.POUNCE || this.attackTick < current.impact)
			this.lurker.method_5942().method_6340();

		switch (current) {
			case BITE -> {
				// The lurker turns toward the target on ticks 1–5 only. Its heading stays fixed on
				// tick 6, and the snap resolves on tick 7.
				if (targetValid && this.attackTick < current.impact - 1)
					face(target.method_19538().method_1020(this.lurker.method_19538()));
				if (this.attackTick == current.impact) {
					// Snap: connects only if the target is close, in front and at about the same height.
					boolean hit = targetValid && reachTo(target) <= 3.0 && facing(target) > 0.2
							&& Math.abs(target.method_23318() - this.lurker.method_23318()) < 2.5
							&& strike(level, target, damage(1.0F));
					LurkerFx.bite(level, jaws(), hit);
				}
			}
			case SPIT -> {
				if (targetValid && this.attackTick < current.impact)
					face(target.method_19538().method_1020(this.lurker.method_19538()));
				// The charge tell plays on tick 4, eight ticks before the glob leaves on tick 12.
				// If the target is invalid at 12, no glob is thrown, but the move still runs to
				// 24.
				if (this.attackTick == 4)
					LurkerFx.spitCharge(level, jaws().method_1031(0.0, -0.3, 0.0));
				if (this.attackTick == current.impact && targetValid)
					spit(level, target);
			}
			case POUNCE -> tickPounce(level, target);
		}

		// Ending a move sets the gap to 8–17 ticks. Only an ambush pounce whose contact resolved
		// leaves it at 0, letting the lurker follow up at once.
		if (this.attack == current && this.attackTick >= current.length) {
			this.attack = null;
			// Only an ambush leap whose contact resolved lets the lurker act again at once.
			this.cooldown = (current == Attack.POUNCE && this.leapDone && this.ambushLeap)
					? 0 : 8 + this.lurker.method_59922().method_43048(10);
		}
	}

	/* -------------------------------------------------------------------- attacks */

	/** Throws a glob on an arc aimed at where the target is heading. */
	private void spit(class_3218 level, class_1309 target) {
		class_243 origin = jaws();
		// Aims six ticks ahead along the target's current motion, at 0.55 of its height.
		class_243 aim = target.method_19538().method_1019(target.method_18798().method_1021(6.0))
				.method_1031(0.0, target.method_17682() * 0.55, 0.0);
		class_243 to = aim.method_1020(origin);
		double lead = to.method_37267();
		// Flight time from horizontal range, clamped to 6..24 ticks.
		double t = class_3532.method_15350(lead / SPIT_SPEED, 6.0, 24.0);
		// Extra upward speed to make up for the drop over the flight.
		class_243 launch = new class_243(to.field_1352 / t, to.field_1351 / t + 0.0175 * (t + 1.0), to.field_1350 / t);
		LurkerSpitEntity glob = new LurkerSpitEntity(TheabyssModEntities.LURKER_SPIT.get(), level);
		glob.method_5814(origin.field_1352, origin.field_1351, origin.field_1350);
		glob.launch(this.lurker, launch);
		level.method_8649(glob);
		LurkerFx.spit(level, origin, launch.method_1029());
	}

	/**
	 * Pounce, latched to one impact. A plain pounce is a single launch impulse with no steering;
	 * an ambush pounce sets the lurker's motion every tick along an arc toward the target.
	 */
	private void tickPounce(class_3218 level, class_1309 target) {
		// t counts ticks since launch: negative during the eight-tick windup, and 20 on the final
		// tick (attackTick 28).
		int t = this.attackTick - Attack.POUNCE.impact;
		boolean targetValid = target != null && target.method_5805();
		if (t < 0) {
			if (targetValid)
				face(target.method_19538().method_1020(this.lurker.method_19538()));
			return;
		}
		if (t == 0) {
			// De-cloak at launch: the ambush happens during the leap, not before it.
			if (this.lurker.isCamouflaged())
				reveal(level, true);
			this.leapDir = forward();
			this.leapStart = this.lurker.method_19538();
			// Flight time grows with the distance to cover.
			double reach = targetValid ? reachTo(target) : 4.0;
			// Example: reach 6 gives ceil(5.45) = 6 flight ticks. An invalid target uses reach 4,
			// which gives 4 ticks. The result is kept between 4 and 10.
			this.leapTicks = class_3532.method_15340((int) Math.ceil(reach / LEAP_STEP), 4, 10);
			// A plain pounce gets one launch impulse scaled to the range; the ambush leap is
			// driven tick by tick below.
			if (!this.ambushLeap) {
				// Example: reach 6 gives 6/7 · 0.85 ≈ 0.73 horizontal, plus a fixed upward 0.42.
				// Reach 3 is raised to 0.5 · 0.85 ≈ 0.43.
				double speed = class_3532.method_15350(reach / 7.0, 0.5, 1.0) * LEAP_SPEED;
				this.lurker.method_18800(this.leapDir.field_1352 * speed, 0.42, this.leapDir.field_1350 * speed);
				this.lurker.field_6007 = true;
			}
			LurkerFx.leap(level, this.lurker);
		}

		if (this.ambushLeap) {
			// Ambush leap: chase the target horizontally for the whole flight and strike the
			// instant contact is made — mid-air if that comes first.
			if (t < this.leapTicks && !this.leapDone) {
				class_243 pos = this.lurker.method_19538();
				class_243 goal;
				if (targetValid) {
					class_243 to = target.method_19538().method_1020(pos);
					class_243 flat = new class_243(to.field_1352, 0.0, to.field_1350);
					// Aims to stop 0.7 short of the target horizontally rather than inside it.
					double stop = Math.max(0.0, flat.method_1033() - 0.7);
					// When the lurker is already horizontally on top of the target, the goal stays
					// at its own position so normalising a zero vector is avoided.
					goal = flat.method_1027() > 1.0E-4 ? pos.method_1019(flat.method_1029().method_1021(stop)) : pos;
					// Arrive at the target's own height, so uneven ground doesn't spoil the landing.
					goal = new class_243(goal.field_1352, target.method_23318(), goal.field_1350);
					face(to);
				} else {
					goal = pos.method_1019(this.leapDir.method_1021(LEAP_STEP));
				}
				// Spread the remaining distance over the ticks left, capped per tick.
				int left = this.leapTicks - t;
				class_243 step = new class_243((goal.field_1352 - pos.field_1352) / left, 0.0,
						(goal.field_1350 - pos.field_1350) / left);
				double flatStep = step.method_37267();
				// Caps horizontal speed at 1.54 per tick. A far target is therefore not fully
				// reached by the last tick, where the s ≥ 0.999 case resolves anyway.
				if (flatStep > 1.54)
					step = step.method_1021(1.54 / flatStep);
				// Example with leapTicks 6: s runs 1/6, 2/6, … 1. The arc adds 1.3 · 4 ·
				// (1/6)(5/6) ≈ 0.72 on the first tick and 0 on the last.
				double s = (t + 1.0) / this.leapTicks;
				// Arc height over a baseline running from the launch height to the goal's height.
				double baseY = class_3532.method_16436(s, this.leapStart.field_1351, goal.field_1351);
				double arc = 4.0 * LEAP_HEIGHT * s * (1.0 - s);
				// The vertical correction is clamped to ±0.9 per tick, so a large height gap is
				// closed over several ticks.
				double dy = baseY + arc - pos.field_1351;
				this.lurker.method_18800(step.field_1352, class_3532.method_15350(dy, -0.9, 0.9), step.field_1350);
				this.lurker.field_6007 = true;
				this.lurker.method_38785();
				if (targetValid
						&& (this.lurker.method_5829().method_1009(0.9, 0.5, 0.9).method_994(target.method_5829())
							|| reachTo(target) <= 1.4 || s >= 0.999)) {
					// If the widened boxes touch while the target is still beyond 2.2, the lurker
					// keeps flying. On the final tick it resolves regardless, and a target out of
					// range is then recorded as a miss.
					if (reachTo(target) > 2.2 && s < 0.999)
						return;
					this.leapDone = true;
					boolean hit = reachTo(target) <= 2.2
							&& Math.abs(target.method_23318() - this.lurker.method_23318()) < 2.5
							&& strike(level, target, damage(1.5F));
					if (hit) {
						// Throw the target back along the leap.
						class_243 push = this.leapDir.method_1021(0.7);
						target.method_5762(push.field_1352, 0.3, push.field_1350);
						target.field_6007 = true;
					}
					// After contact resolves, horizontal motion is cut to 20% so the lurker does
					// not sail past.
					this.lurker.method_18799(this.lurker.method_18798().method_18805(0.2, 1.0, 0.2));
					LurkerFx.bite(level, jaws(), hit);
				}
			}
			// Plain pounce: no steering; it connects once, on contact within the first ticks of the leap.
		} else if (!this.leapDone && t <= LEAP_LIMIT && targetValid) {
			if (this.lurker.method_5829().method_1009(0.8, 0.4, 0.8).method_994(target.method_5829())
					|| reachTo(target) <= 1.2) {
				this.leapDone = true;
				boolean hit = strike(level, target, damage(1.0F));
				if (hit) {
					class_243 push = this.leapDir.method_1021(0.6);
					target.method_5762(push.field_1352, 0.25, push.field_1350);
					target.field_6007 = true;
				}
				LurkerFx.bite(level, jaws(), hit);
			}
		}
	}

	/* ---------------------------------------------------------------- helpers */

	/** @return true if the hit landed; skips targets that {@link #hittable} rejects. */
	private boolean strike(class_3218 level, class_1309 victim, float amount) {
		if (!hittable(victim))
			return false;
		// The damage source is built from the lurker, so the hit is credited to it.
		return victim.method_5643(this.lurker.method_48923().method_48812(this.lurker), amount);
	}

	boolean hittable(class_1309 entity) {
		if (entity == this.lurker || !entity.method_5805())
			return false;
		if (entity instanceof class_1657 player)
			return !player.method_7337() && !player.method_7325();
		// Instances of class_1588 are hit only when they are the lurker's own current target.
		return !(entity instanceof class_1588) || entity == this.lurker.method_5968();
	}

	/** Horizontal forward unit vector from the yaw. */
	class_243 forward() {
		float yaw = this.lurker.method_36454() * 0.017453292F;
		// face computes its wanted yaw so that forward() points along the given direction, keeping
		// the two consistent.
		return new class_243(-Math.sin(yaw), 0.0, Math.cos(yaw));
	}

	private class_243 jaws() {
		// The mouth point sits 0.8 ahead of the position and 1.55 up, and is used for effects and
		// the glob's origin.
		return this.lurker.method_19538().method_1019(forward().method_1021(0.8)).method_1031(0.0, 1.55, 0.0);
	}

	/** Horizontal distance to the target's edge. */
	private double reachTo(class_1309 target) {
		double dx = target.method_23317() - this.lurker.method_23317();
		double dz = target.method_23321() - this.lurker.method_23321();
		// Example: a target 3.0 away at the centre with width 0.6 gives a reach of 2.7.
		return Math.sqrt(dx * dx + dz * dz) - target.method_17681() * 0.5;
	}

	/** Cosine of the angle between {@code forward} and the entity, so 1.0 means dead ahead. */
	private double facing(class_1309 target) {
		class_243 to = new class_243(target.method_23317() - this.lurker.method_23317(), 0.0,
				target.method_23321() - this.lurker.method_23321());
		// When the target is horizontally on top of the lurker, this returns 1.0, so the bite's
		// facing checks pass.
		return to.method_1027() < 1.0E-4 ? 1.0 : to.method_1029().method_1026(forward());
	}

	/** Turns body and head toward a horizontal direction, at most 20 degrees per call. */
	private void face(class_243 dir) {
		if (dir.method_37268() < 1.0E-4)
			return;
		// The yaw change is the difference run through method_15393 and clamped to ±20, so a large
		// turn takes several calls.
		float want = (float) (Math.atan2(dir.field_1350, dir.field_1352) * 57.29577951308232) - 90.0F;
		float yaw = this.lurker.method_36454()
				+ class_3532.method_15363(class_3532.method_15393(want - this.lurker.method_36454()), -20.0F, 20.0F);
		this.lurker.method_36456(yaw);
		this.lurker.method_5636(yaw);
		this.lurker.method_5847(yaw);
	}
}
