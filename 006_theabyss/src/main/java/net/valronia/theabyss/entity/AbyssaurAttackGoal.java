/*
 * Runs the Abyssaur's combat from the per-tick method_6268: every call counts down a shared
 * cooldown and four per-attack cooldowns and ages the lingering pools. It then either advances the
 * attack in progress through tickAttack, or paths toward the target and, once the shared cooldown
 * is spent and the method_6369 check on the target passes, rolls a weighted choice. choose builds
 * the weights from distance, height gap, facing and cooldowns. begin stores the attack, resets
 * attackTick, rolls that attack's own cooldown and starts its animation. tickAttack compares
 * attackTick with each Attack's impact and length frames, hands lunges to tickLunge, and ends each
 * routine with a short random pause.
 */
package net.valronia.theabyss.entity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5134;
import net.valronia.theabyss.boss.nightblade.NightbladeParry;
import net.valronia.theabyss.network.NightbladeImpactMessage;
import net.valronia.theabyss.network.NightbladeParryCueMessage;
import net.valronia.theabyss.network.NightbladeShakeMessage;
import net.valronia.theabyss.util.FallGuard;

/**
 * The Abyssaur's fighting AI — five attacks it picks between by a weighted
 * roll gated on range and cooldowns, wiring its animations to combat:
 *
 * <ul>
 *   <li><b>bite</b> &mdash; close range, hits on the jaw frame;
 *   <li><b>lunge</b> &mdash; long range leap that a player can parry;
 *   <li><b>tail_sweep</b> &mdash; hits whatever is beside or behind it and
 *       flings it outward;
 *   <li><b>roar</b> &mdash; debuffs everything nearby, favoured at low health;
 *   <li><b>breath</b> &mdash; a sweeping cone that leaves lingering pools.
 * </ul>
 */
public class AbyssaurAttackGoal extends class_1352 {
	/**
	 * impact is the attackTick frame on which an attack lands, and length is the frame at which
	 * tickAttack ends it. STAGGER's impact of -1 never matches a frame, and devForce skips it, so
	 * it only starts from a parried lunge.
	 */
	enum Attack {
		BITE("bite", 8, 18), LUNGE("lunge", 8, 34), TAIL("tail_sweep", 14, 28), ROAR("roar", 12, 40), BREATH("breath", 13, 36), STAGGER("stagger", -1, 30);

		final String animation;
		final int impact;
		final int length;

		Attack(String animation, int impact, int length) {
			this.animation = animation;
			this.impact = impact;
			this.length = length;
		}
	}

	private static final double BITE_REACH = 4.2;
	private static final double TAIL_RADIUS = 6.0;
	private static final double ROAR_RADIUS = 16.0;
	private static final double BREATH_RANGE = 9.0;
	private static final double BREATH_HALF_ANGLE = Math.toRadians(28);
	/**
	 * Breath acts on frames 13 through 27, which is 15 calls with t running from 0 to 14: damage
	 * lands at t = 0, 4, 8 and 12, and pools drop at t = 3, 8 and 13.
	 */
	private static final int BREATH_END = 27;

	private static final double LUNGE_SPEED = 0.85;
	/**
	 * The leap runs from t = 0 to 16 after impact frame 8, so it resolves by attackTick 24 at the
	 * latest, inside LUNGE's length of 34.
	 */
	private static final int LUNGE_TICKS = 16;
	private static final double POOL_RADIUS = 1.6;
	private static final float ATTACK_TURN = 8F; // degrees/tick while swinging

	private final AbyssaurEntity dino;
	private Attack attack;
	private int attackTick;
	private int cooldown;
	/**
	 * These starting values hold each attack back after the goal is created; bite has no cooldown
	 * of its own and is gated only by cooldown.
	 */
	private int lungeCooldown = 60;
	private int tailCooldown = 20;
	private int roarCooldown = 160;
	private int breathCooldown = 80;
	private int repath;
	/**
	 * Target position at the last re-path; null forces a re-path on the next chance.
	 */
	private class_243 pathedTo;
	/**
	 * Captured in begin, so a routine keeps striking the same entity even if the Abyssaur's target
	 * changes.
	 */
	private class_1309 attackTarget;
	private class_243 lungeDir = class_243.field_1353;
	/**
	 * Once set, tickLunge stops forcing velocity for the rest of the lunge.
	 */
	private boolean lungeDone;

	private record Pool(class_243 at, long until) {
	}

	/**
	 * Pools outlive the attack that made them and keep method_6264 true until they expire.
	 */
	private final List<Pool> pools = new ArrayList<>();

	/** Dev-tool handle to stop chasing and attacking, so the Abyssaur stands
	 * still instead of following its target. */
	boolean devHold;

	public AbyssaurAttackGoal(AbyssaurEntity dino) {
		this.dino = dino;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406, class_1352.class_4134.field_18407));
	}

	@Override
	public boolean method_6264() {
		class_1309 target = dino.method_5968();
		// && binds tighter than ||, so this holds for a live target, or for any remaining pool
		// even with no target, which keeps pools ticking after the fight.
		return target != null && target.method_5805() || !pools.isEmpty();
	}

	@Override
	public boolean method_6266() {
		// A routine in progress finishes its frames even if the target dies.
		return this.attack != null || method_6264();
	}

	@Override
	public boolean method_38846() {
		return true;
	}

	@Override
	public void method_6270() {
		// Only the attack and navigation are cleared; cooldowns and pools are kept.
		this.attack = null;
		dino.method_5942().method_6340();
	}

	/** Half hearts, scaled from the entity's attack-damage attribute. */
	private float damage(float multiplier) {
		// For example, an attack attribute of 10 with the breath multiplier 0.8/6 passes 1.333 to
		// halfHearts.
		return AbyssaurEntity.halfHearts((float) dino.method_45325(class_5134.field_23721) * multiplier);
	}

	@Override
	public void method_6268() {
		// Outside a class_3218 level nothing runs, not even the cooldown countdown.
		if (!(dino.method_37908() instanceof class_3218 level))
			return;

		// Cooldowns keep dropping while attacks play, so part of a breath's 180–259 cooldown
		// passes during the breath itself.
		cooldown--;
		lungeCooldown--;
		tailCooldown--;
		roarCooldown--;
		breathCooldown--;
		tickPools(level);

		// While a routine plays there is no pathing and no new decision.
		if (this.attack != null) {
			tickAttack(level);
			return;
		}

		// Approach / circle the target at 1.2× pace.
		class_1309 target = dino.method_5968();
		if (target == null || !target.method_5805())
			return;
		dino.method_5988().method_6226(target, 20.0F, 20.0F);
		// Re-path only when the target has moved meaningfully out of the plan
		// (or the navigation has finished).
		if (devHold) {
			// Returning here also skips the decision roll, so a held Abyssaur never starts an
			// attack on its own.
			dino.method_5942().method_6340();
			return;
		} else {
			// 6.25 is a squared distance, so the target must be more than 2.5 blocks from the last
			// planned spot; the countdown is then reset to 20–29 ticks.
			boolean moved = pathedTo == null || pathedTo.method_1025(target.method_19538()) > 6.25D;
			if ((--repath <= 0 && moved) || dino.method_5942().method_6357()) {
				repath = 20 + dino.method_59922().method_43048(10);
				pathedTo = target.method_19538();
				dino.method_5942().method_6335(target, 1.2D);
			}
		}

		// The decision die: once the cooldown is over, weigh what's possible.
		if (cooldown <= 0 && dino.method_5985().method_6369(target)) {
			Attack next = choose(level, target);
			if (next != null)
				begin(next, target);
		}
	}

	// ---------- geometry helpers ----------

	/** Horizontal unit vector the body faces. */
	class_243 forward() {
		// Degrees to radians; yaw 0 gives (0, 0, 1) and yaw 90 gives (-1, 0, 0).
		float yaw = dino.method_36454() * 0.017453292F;
		return new class_243(-Math.sin(yaw), 0.0D, Math.cos(yaw));
	}

	/** Horizontal distance from the Abyssaur's centre to the target's edge. */
	private double reachTo(class_1309 target) {
		double dx = target.method_23317() - dino.method_23317();
		double dz = target.method_23321() - dino.method_23321();
		// Subtracting half the target's width means a 0.6-wide target 4.5 blocks away reads 4.2,
		// exactly BITE_REACH.
		return Math.sqrt(dx * dx + dz * dz) - target.method_17681() * 0.5D;
	}

	/** +1 = directly ahead, 0 = beside, -1 = behind. */
	private double facing(class_1309 e) {
		class_243 to = new class_243(e.method_23317() - dino.method_23317(), 0.0D, e.method_23321() - dino.method_23321());
		// The dot product is the cosine of the horizontal angle off the nose, so 0.4 means within
		// about 66°. An entity almost at the centre counts as straight ahead.
		return to.method_1027() < 1.0E-4D ? 1.0D : to.method_1029().method_1026(forward());
	}

	private void face(class_243 dir) {
		if (dir.method_37268() < 1.0E-4D)
			return;
		// This is the inverse of forward(): direction (0, 0, 1) gives atan2 = 90°, minus 90 = yaw
		// 0.
		float want = (float) (Math.atan2(dir.field_1350, dir.field_1352) * (180.0D / Math.PI)) - 90.0F;
		// Swing turns stay smooth: the body tracks the target, clamped to
		// ATTACK_TURN degrees a tick.
		float current = dino.tickStartYaw;
		// The wrapped difference is clamped, so with current 0 and want 100 the new yaw is 8.
		float yaw = current + class_3532.method_15363(class_3532.method_15393(want - current), -ATTACK_TURN, ATTACK_TURN);
		dino.method_36456(yaw);
		dino.method_5636(yaw);
		dino.method_5847(yaw);
	}

	private class_243 jaws() {
		// A point 2.8 blocks ahead of the feet and 1.9 up; it is the origin of the bite effects,
		// the breath cone and the breath effects.
		return dino.method_19538().method_1019(forward().method_1021(2.8D)).method_1031(0.0D, 1.9D, 0.0D);
	}

	/** Shared combat damage path: a mob-attack hit, and on success an optional
	 * launch velocity for the victim, guarded against fall damage. */
	private boolean strike(class_3218 level, class_1309 victim, float amount, class_243 velocity) {
		// If method_5643 reports no hit, no launch velocity is applied.
		if (!victim.method_5643(dino.method_48923().method_48812(dino), amount))
			return false;
		if (velocity != null) {
			victim.method_18799(velocity);
			FallGuard.protect(victim, 80);
			victim.field_6007 = true;
			victim.field_6037 = true;
		}
		return true;
	}

	/** Entities the Abyssaur may hurt: anything alive except itself, creative
	 * or spectating players, and monsters other than its own target. */
	boolean hittable(class_1309 e) {
		if (e == dino || !e.method_5805())
			return false;
		// Players return here, so a player never reaches the monster rule below.
		if (e instanceof class_1657 player)
			return !player.method_7337() && !player.method_7325();
		return !(e instanceof class_1588) || e == dino.method_5968();
	}

	// ---------- the dice ----------

	private Attack choose(class_3218 level, class_1309 target) {
		double reach = reachTo(target);
		// Bite, tail and breath need a height gap of 3 or less; lunge has its own tighter limit of
		// 2.
		double dy = Math.abs(target.method_23318() - dino.method_23318());
		double front = facing(target);

		// Weights are rebuilt per decision, gated by range and readiness.
		// When they sum to 0 the decision simply waits for the next throw.
		int[] w = new int[Attack.values().length];
		if (dy <= 3.0) {
			w[Attack.BITE.ordinal()] = reach <= BITE_REACH && front > 0.4 ? 50 : 0;
			if (tailCooldown <= 0) {
				// Anything beside or behind it makes the sweep likely; a lone
				// target up front only gets it at close range.
				boolean flank = !level.method_8390(class_1309.class,
								dino.method_5829().method_1009(TAIL_RADIUS, 2.0D, TAIL_RADIUS),
								e -> hittable(e) && facing(e) < 0.3D && e.method_5739(dino) <= TAIL_RADIUS).isEmpty();
				// Any hittable flanker counts, not only the target. Without one, tail only gets
				// weight 12 within 3 blocks.
				w[Attack.TAIL.ordinal()] = flank ? 70 : reach <= 3.0D ? 12 : 0;
			}
			// Breath needs some distance but stays within its range.
			if (reach >= 3.5D && reach <= BREATH_RANGE && breathCooldown <= 0)
				w[Attack.BREATH.ordinal()] = 35;
		}
		if (dy <= 2.0D && reach >= 6.0D && reach <= 14.0D && lungeCooldown <= 0)
			w[Attack.LUNGE.ordinal()] = 35;
		if (reach <= ROAR_RADIUS && roarCooldown <= 0)
			w[Attack.ROAR.ordinal()] = 15 + (dino.method_6032() < dino.method_6063() * 0.5F ? 30 : 0);

		int total = 0;
		for (int v : w)
			total += v;
		if (total <= 0)
			return null;

		// Worked case: 5 blocks ahead at full health, with breath and roar ready, gives roar 15
		// and breath 35, total 50. Values are walked in enum order, so rolls 0–14 pick ROAR and
		// 15–49 pick BREATH. STAGGER's weight stays 0, so it is never rolled.
		int roll = dino.method_59922().method_43048(total);
		for (Attack a : Attack.values()) {
			roll -= w[a.ordinal()];
			if (roll < 0)
				return a;
		}
		return null;
	}

	/** Dev-tool hook: cut whatever the Abyssaur is doing right now (attack,
	 * momentum, navigation). */
	void devStop() {
		// cooldown and attackTick are left as they are; velocity is zeroed as well.
		this.attack = null;
		dino.method_5942().method_6340();
		dino.method_18799(class_243.field_1353);
	}

	/** Dev-tool hook: fire the named routine at {@code target} right away,
	 * bypassing range and cooldown checks. */
	void devForce(String name, class_1309 target) {
		for (Attack a : Attack.values()) {
			// The impact check excludes STAGGER, and a name that matches nothing does nothing.
			if (a.impact >= 0 && a.animation.equals(name)) {
				dino.method_5980(target);
				begin(a, target);
				return;
			}
		}
	}

	private void begin(Attack next, class_1309 target) {
		this.attack = next;
		this.attackTick = 0;
		this.attackTarget = target;
		dino.method_5942().method_6340();
		dino.triggerAnim("action", next.animation);
		// The cast relies on callers: method_6268 has already checked the level, and devForce
		// calls this directly.
		class_3218 level = (class_3218) dino.method_37908();
		switch (next) {
			case LUNGE -> {
				// Rolled ranges: lunge 160–239, tail 60–99, roar 500–699 and breath 180–259 ticks.
				// The shared cooldown is only set when a routine ends.
				lungeCooldown = 160 + dino.method_59922().method_43048(80);
				lungeDone = false;
			}
			case TAIL -> tailCooldown = 60 + dino.method_59922().method_43048(40);
			case ROAR -> roarCooldown = 500 + dino.method_59922().method_43048(200);
			case BREATH -> {
				breathCooldown = 180 + dino.method_59922().method_43048(80);
				AbyssaurFx.breathStart(level, jaws());
			}
			default -> {
			}
		}
	}

	/** Stagger — fired when a player parries the lunge. */
	private void stagger(class_3218 level) {
		// Replacing the lunge mid-frame makes tickAttack's end check skip that tick. The stagger
		// then plays its own 30 frames through the default branch before the usual pause.
		this.attack = Attack.STAGGER;
		this.attackTick = 0;
		dino.triggerAnim("action", Attack.STAGGER.animation);
		AbyssaurFx.stagger(level, dino);
	}

	private void tickAttack(class_3218 level) {
		Attack current = this.attack;
		// The increment comes first, so the first frame is 1 and impact 8 falls on the eighth
		// tick.
		this.attackTick++;
		class_1309 target = attackTarget;
		boolean aim = target != null && target.method_5805();
		// Hold position while a routine plays.
		dino.method_5942().method_6340();
		switch (current) {
			case BITE -> {
				// Track the target while winding up.
				if (aim && attackTick < current.impact - 2)
					face(target.method_19538().method_1020(dino.method_19538()));
				if (this.attackTick == current.impact) {
				// Short-circuit order means strike only runs if range, facing and height all pass;
				// the bite effect plays either way with the result.
				boolean hit = aim && reachTo(target) <= BITE_REACH
						&& facing(target) > 0.3D
						&& Math.abs(target.method_23318() - dino.method_23318()) < 3.0D
						&& strike(level, target, damage(1.0F), null);
				AbyssaurFx.bite(level, jaws(), hit);
			}
			}
			case LUNGE -> tickLunge(level, target);
			case TAIL -> {
				// Whoosh shortly before the sweep lands.
				if (this.attackTick == current.impact - 4)
					AbyssaurFx.tailWhoosh(level, dino);
				if (this.attackTick == current.impact)
					tailSweep(level);
			}
			case ROAR -> {
				if (aim)
					face(target.method_19538().method_1020(dino.method_19538()));
				if (this.attackTick == current.impact)
					roar(level);
			}
			case BREATH -> {
				// The aim is frozen at impact; after that, only breath's own sweep moves the cone.
				if (aim && attackTick < current.impact)
					face(target.method_19538().method_1020(dino.method_19538()));
				if (this.attackTick >= current.impact && this.attackTick <= BREATH_END)
					breath(level);
			}
			default -> {
			}
		}
		// Comparing with current keeps a stagger started this tick from being cleared. A finished
		// bite ends on frame 18, followed by a 10–21 tick pause.
		if (this.attack == current && this.attackTick >= current.length) {
			this.attack = null;
			this.cooldown = 10 + dino.method_59922().method_43048(12);
		}
	}

	private void tickLunge(class_3218 level, class_1309 target) {
		int t = this.attackTick - Attack.LUNGE.impact;
		boolean aim = target != null && target.method_5805();
		if (t < 0) {
			// Gathering: keep turning toward the target.
			if (aim)
				face(target.method_19538().method_1020(dino.method_19538()));
			return;
		}
		if (t == 0) {
			lungeDir = forward();
			// Real gravity carries the leap; horizontal speed holds for the
			// whole lunge.
			dino.method_18800(lungeDir.field_1352 * LUNGE_SPEED, 0.35D, lungeDir.field_1350 * LUNGE_SPEED);
			AbyssaurFx.lungeJump(level, dino);
		}
		if (!lungeDone && t <= LUNGE_TICKS) {
			face(lungeDir);
			dino.method_18800(lungeDir.field_1352 * LUNGE_SPEED, dino.method_18798().field_1351, lungeDir.field_1350 * LUNGE_SPEED);
			AbyssaurFx.lungeTrail(level, dino);
			// Every other tick, tell a player target how many ticks until the
			// jaws arrive, so the parry can be timed.
			if (aim && target instanceof class_3222 player && (t == 0 || t % 2 == 0)) {
				double gap = Math.max(0.0D, reachTo(target) - 3.6D);
				// Example: at reach 7.0 the gap is 3.4, and 3.4 / 0.85 gives 4 ticks. The 3.6
				// offset matches the contact test below, so the cue reads 0 on contact.
				int arrives = (int) Math.ceil(gap / LUNGE_SPEED);
				NightbladeParryCueMessage.send(player, dino.method_5628(), arrives, 15);
			}
			boolean reached = aim && reachTo(target) <= 3.6D
					&& facing(target) > 0.2D
					&& Math.abs(target.method_23318() - dino.method_23318()) < 3.0D;
			// The lunge resolves on contact or on its last frame, and horizontal speed then drops
			// to 20%.
			if (reached || t == LUNGE_TICKS) {
				lungeDone = true;
				dino.method_18799(dino.method_18798().method_18805(0.2D, 1.0D, 0.2D));
				if (!reached) {
					AbyssaurFx.bite(level, jaws(), false);
				} else {
					// A player holding a parry turns the lunge back on the
					// Abyssaur: it bounces off and staggers.
					if (target instanceof class_3222 parrier && NightbladeParry.consume(parrier, 15)) {
						class_243 at = target.method_19538().method_1031(0.0D, 1.3D, 0.0D);
						NightbladeParry.playParryEffect(level, at);
						NightbladeImpactMessage.send(parrier, true);
						// The Abyssaur is thrown back at half the lunge speed, with 0.2 upward.
						class_243 pushback = lungeDir.method_1021(-0.5D).method_1031(0.0D, 0.2D, 0.0D);
						dino.method_18799(pushback);
						stagger(level);
						return;
					}
					// The victim is launched along the lunge at 0.9 with 0.45 upward.
					boolean hit = strike(level, target, damage(1.0F), lungeDir.method_1021(0.9D).method_1031(0.0D, 0.45D, 0.0D));
					AbyssaurFx.bite(level, jaws(), hit);
					if (hit)
						NightbladeShakeMessage.around(level, target.method_19538(), 10.0D, 0.8F, 0.3F);
				}
			}
		}
	}

	private void tailSweep(class_3218 level) {
		AbyssaurFx.tailArc(level, dino.method_19538(), forward(), TAIL_RADIUS);
		NightbladeShakeMessage.around(level, dino.method_19538(), TAIL_RADIUS * 2.0D, 0.9F, 0.3F);
		float amount = damage(1.0F);
		for (class_1309 victim : level.method_8390(class_1309.class,
				dino.method_5829().method_1009(TAIL_RADIUS, 2.0D, TAIL_RADIUS),
				this::hittable)) {
			// This skips anything within about 63° of straight ahead or beyond 6.5 blocks, so the
			// sweep covers a slightly wider arc than choose's 0.3 flank test.
			if (facing(victim) > 0.45D || victim.method_5739(dino) > TAIL_RADIUS + 0.5D)
				continue;
			// Push outward and along the swing, with an upward pop.
			class_243 off = new class_243(victim.method_23317() - dino.method_23317(), 0.0D, victim.method_23321() - dino.method_23321());
			class_243 out = off.method_1027() < 1.0E-4D ? forward().method_1021(-1.0D) : off.method_1029();
			// swing is forward turned a quarter turn. Facing (0, 0, 1), a victim directly behind
			// gets out (0, 0, -1) and push (-0.7, 0, -0.9), plus 0.45 upward.
			class_243 swing = new class_243(-forward().field_1350, 0.0D, forward().field_1352);
			class_243 push = out.method_1021(0.9D).method_1019(swing.method_1021(0.7D));
			strike(level, victim, amount, new class_243(push.field_1352, 0.45D, push.field_1350));
		}
	}

	private void roar(class_3218 level) {
		AbyssaurFx.roar(level, dino, ROAR_RADIUS);
		NightbladeShakeMessage.around(level, dino.method_19538(), 22.0D, 1.5F, 1.0F);
		for (class_1309 victim : level.method_8390(class_1309.class,
				dino.method_5829().method_1014(ROAR_RADIUS),
				this::hittable)) {
			// The box query is square; this distance test trims its corners to the 16-block
			// radius.
			if (victim.method_5739(dino) > ROAR_RADIUS)
				continue;
			// Four effects per victim: three last 120 ticks and one lasts 160.
			victim.method_6092(new class_1293(class_1294.field_5911, 120, 1));
			victim.method_6092(new class_1293(class_1294.field_5903, 120, 1));
			victim.method_6092(new class_1293(class_1294.field_5909, 120, 2));
			victim.method_6092(new class_1293(class_1294.field_5916, 160, 0));
			AbyssaurFx.dread(level, victim);
		}
	}

	private void breath(class_3218 level) {
		int t = this.attackTick - Attack.BREATH.impact;
		// t runs from 0 at frame 13 to 14 at frame 27; the sideways offset swings with an
		// amplitude of 0.25.
		class_243 dir = forward().method_1024((float) (Math.sin(t * 0.35D) * 0.25D)); // sweep head side to side
		class_243 jaws = jaws();
		AbyssaurFx.breath(level, jaws, dir, BREATH_RANGE, BREATH_HALF_ANGLE);

		// Damage and an effect every 4 ticks for everything inside the cone.
		if (t % 4 == 0) {
			float amount = damage(0.8F / 6.0F);
			for (class_1309 victim : level.method_8390(class_1309.class,
					new class_238(jaws, jaws).method_1009(BREATH_RANGE, 3.0D, BREATH_RANGE),
					this::hittable)) {
				// The cone is tested flat, from the jaws to the centre of the victim's box,
				// against cos 28° ≈ 0.883; anything within 0.01 horizontally is skipped.
				class_243 to = victim.method_5829().method_1005().method_1020(jaws);
				class_243 flat = new class_243(to.field_1352, 0.0D, to.field_1350);
				if (flat.method_1033() > BREATH_RANGE || flat.method_1033() <= 0.01D)
					continue;
				if (flat.method_1029().method_1026(dir) < Math.cos(BREATH_HALF_ANGLE))
					continue;
				// Breath hits call method_5643 directly, so unlike strike they apply no launch.
				victim.method_5643(dino.method_48923().method_48812(dino), amount);
				victim.method_6092(new class_1293(class_1294.field_5899, 60, 0));
			}
		}

		// Three pools drop along the cone during the breath.
		if (t == 3 || t == 8 || t == 13) {
			// d is 4.42, 5.96 and 7.5 for t = 3, 8 and 13; with the extra 1.5 from the feet, pools
			// land about 5.9, 7.5 and 9 blocks out and last 140 ticks.
			double d = 3.5D + t / 13.0D * 4.0D;
			class_243 at = dino.method_19538().method_1019(dir.method_1021(d + 1.5D));
			Double ground = groundNear(level, at);
			// With no ground in reach, that pool is simply not placed.
			if (ground != null)
				pools.add(new Pool(new class_243(at.field_1352, ground, at.field_1350), level.method_8510() + 140L));
		}
	}

	/** Ground height (the solid block's top face) near {@code at}, searching
	 * from two blocks above to three blocks below. */
	private Double groundNear(class_3218 level, class_243 at) {
		class_2338 base = class_2338.method_49637(at.field_1352, at.field_1351 - 0.5D, at.field_1350);
		// Searching downward from two above, the first solid block with an empty block over it
		// wins, and the top face of that block is returned.
		for (int dy = 2; dy >= -3; dy--) {
			class_2338 pos = base.method_10086(dy);
			if (!level.method_8320(pos).method_26220(level, pos).method_1110()
					&& level.method_8320(pos.method_10084()).method_26220(level, pos.method_10084()).method_1110())
				return pos.method_10264() + 1.0D;
		}
		return null;
	}

	private void tickPools(class_3218 level) {
		if (pools.isEmpty())
			return;
		long now = level.method_8510();
		// Expired pools are dropped before drawing; once the list is empty, a goal without a live
		// target stops qualifying in method_6264.
		pools.removeIf(pool -> pool.until() <= now);
		for (Pool pool : pools) {
			AbyssaurFx.pool(level, pool.at(), POOL_RADIUS, (int) (now % 1000L));
			// Standing in it applies the effect, checked once a second.
			if (now % 20L == 0L) {
				for (class_1309 victim : level.method_8390(class_1309.class,
						new class_238(pool.at(), pool.at()).method_1009(POOL_RADIUS, 1.0D, POOL_RADIUS),
						this::hittable)) {
					victim.method_6092(new class_1293(class_1294.field_5899, 60, 0));
				}
			}
		}
	}
}
