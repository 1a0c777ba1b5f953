/*
 * Runs a golem's melee and ranged combat as a tick-driven state machine. Each tick it counts down
 * its cooldowns, releases queued eruption spikes, grows any slam wave, and then either advances
 * the running attack or paths toward the target and rolls a new one. The running attack lives in
 * attack, attackTick and attackTarget. Its effect fires when attackTick equals the attack's
 * impact, and the attack ends at its length, after which a short global cooldown starts. A parried
 * iron punch swaps into STAGGER, and a charge ends in CHARGE_STOP or DAZED; slam waves and spikes
 * outlive the attack that made them.
 */
package net.valronia.theabyss.entity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_11;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.valronia.theabyss.boss.nightblade.NightbladeParry;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.network.NightbladeImpactMessage;
import net.valronia.theabyss.network.NightbladeParryCueMessage;
import net.valronia.theabyss.network.NightbladeShakeMessage;

/**
 * Crystal Golem's moveset: punch, iron punch, slam, eruption, crystal throw and charge. Attacks
 * are picked by a weighted roll from range, height and cooldowns; a parried iron punch staggers
 * the golem, and a charge into a wall dazes it.
 */
public class CrystalGolemAttackGoal extends class_1352 {

	/**
	 * impact is the attackTick at which the effect fires; -1 marks pure recovery states, which
	 * never fire or track. For CHARGE, impact is where the run starts. 16 + RUN_TICKS equals its
	 * length of 42, because tickCharge, not the length check, ends a charge.
	 */
	enum Attack {
		PUNCH("punch", 7, 16),
		IRON_PUNCH("iron_punch", 20, 32),
		SLAM("slam", 22, 40),
		ERUPTION("eruption", 13, 30),
		THROW("throw", 18, 28),
		CHARGE("charge_windup", 16, 42),
		CHARGE_STOP("charge_stop", -1, 16),
		STAGGER("stagger", -1, 30),
		DAZED("charge_stunned", -1, 60);

		final String animation;
		final int impact;
		final int length;

		Attack(String animation, int impact, int length) {
			this.animation = animation;
			this.impact = impact;
			this.length = length;
		}
	}

	static final int RUN_TICKS = 26;
	private static final double RUN_SPEED = 0.6;
	/**
	 * Used twice: as the farthest reach at which a charge is chosen, and as the farthest distance
	 * a charge travels from chargeFrom.
	 */
	private static final double CHARGE_LENGTH = 14.0;
	private static final double ERUPTION_RANGE = 15.0;
	/**
	 * Spikes sit every 1.15 blocks from 2 out to at most 15, giving 12 per line (the last at
	 * 14.65). Each is delayed ceil(d / 1.1) ticks, so 2 ticks at d = 2 and 14 at d = 14.65.
	 */
	private static final double ERUPTION_STEP = 1.15;
	private static final double CRACK_SPEED = 1.1;
	private static final int SPIKE_WARMUP = 8;
	/**
	 * The wave radius is 0.6 + 0.75 * waveTick capped at SLAM_RADIUS, so it reaches 8 at waveTick
	 * 10 and the wave lasts 11 steps.
	 */
	private static final float WAVE_SPEED = 0.75f;
	private static final double KNOCKBACK_SPEED = 2.5;
	private static final double KNOCKBACK_LIFT = 0.6;

	private final CrystalGolemEntity golem;
	private Attack attack;
	private int attackTick;
	private int cooldown;
	/**
	 * These start values hold each special attack back after the goal is created. They are
	 * decremented every tick without a floor, and only the test <= 0 matters.
	 */
	private int ironCooldown = 60;
	private int slamCooldown = 100;
	private int eruptionCooldown = 40;
	private int throwCooldown = 60;
	private int chargeCooldown = 80;
	private class_243 chargeDir = class_243.field_1353;
	private class_243 chargeFrom = class_243.field_1353;
	/**
	 * Entity ids already struck in the current charge; cleared in begin so each entity is hit at
	 * most once per charge.
	 */
	private final Set<Integer> chargeHit = new HashSet<>();
	/**
	 * time is in the method_8510 clock of the level, compared against it each tick.
	 */
	private record PendingSpike(class_243 at, float yaw, long time) {
	}

	private final List<PendingSpike> pendingSpikes = new ArrayList<>();
	private int repath;
	/**
	 * Captured in begin so an attack keeps its victim even if method_5968 changes mid-swing.
	 */
	private class_1309 attackTarget;
	private class_243 waveCentre;
	/**
	 * -1 means no wave is running; otherwise it is the step index used for the radius.
	 */
	private int waveTick = -1;
	private final Set<Integer> waveHit = new HashSet<>();

	/** Developer hook: keep the golem still, facing its target. */
	boolean devHold;

	public CrystalGolemAttackGoal(CrystalGolemEntity golem) {
		this.golem = golem;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
	}

	@Override
	public boolean method_6264() {
		class_1309 target = golem.method_5968();
		return target != null && target.method_5805();
	}

	@Override
	public boolean method_6266() {
		// Keeps the goal alive while an attack, wave or spike queue is unfinished, so these
		// complete even after the target is lost.
		return attack != null || waveTick >= 0 || !pendingSpikes.isEmpty() || method_6264();
	}

	@Override
	public boolean method_38846() {
		return true;
	}

	/**
	 * Drops the attack and the fist state. waveTick and pendingSpikes are left untouched, so they
	 * pick up again when the goal restarts.
	 */
	@Override
	public void method_6270() {
		golem.setIronFist(false);
		attack = null;
		golem.method_5942().method_6340();
	}

	@Override
	public void method_6268() {
		// Spawning and entity queries below need a class_3218, so any other level kind makes the
		// tick a no-op.
		if (!(golem.method_37908() instanceof class_3218 level)) {
			return;
		}
		cooldown--;
		ironCooldown--;
		slamCooldown--;
		eruptionCooldown--;
		throwCooldown--;
		chargeCooldown--;
		// Spikes and the wave are stepped before the early return for a running attack, so they
		// keep going while the golem starts its next move.
		spawnPendingSpikes(level);
		if (waveTick >= 0) {
			tickWave(level);
		}
		if (attack != null) {
			tickAttack(level);
			return;
		}

		class_1309 target = golem.method_5968();
		if (target == null || !target.method_5805()) {
			return;
		}
		if (devHold) {
			golem.method_5942().method_6340();
			golem.method_5988().method_6226(target, 30.0f, 30.0f);
			return;
		}
		golem.method_5988().method_6226(target, 30.0f, 30.0f);
		// Repaths when the counter runs out or when method_6357 on the navigation is true. The
		// next interval is 8 to 13 ticks, at speed 1.2 (RUN_SPEED * 2).
		if (--repath <= 0 || golem.method_5942().method_6357()) {
			repath = 8 + golem.method_59922().method_43048(6);
			golem.method_5942().method_6335(target, RUN_SPEED * 2.0);
		}

		double reach = reachTo(target);
		// A new attack is rolled only once the global cooldown is spent and the method_6369 check
		// on the target passes.
		if (cooldown <= 0 && golem.method_5985().method_6369(target)) {
			Attack next = choose(level, target, reach);
			if (next != null) {
				begin(next, target);
			}
		}
	}

	/**
	 * Horizontal distance minus half the target's width: 3 blocks centre to centre with width 0.6
	 * gives 2.7.
	 */
	private double reachTo(class_1309 target) {
		double dx = target.method_23317() - golem.method_23317();
		double dz = target.method_23321() - golem.method_23321();
		return Math.sqrt(dx * dx + dz * dz) - target.method_17681() * 0.5;
	}

	/** Weighted choice from range, height, cooldowns, and the nearby party. */
	private Attack choose(class_3218 level, class_1309 target, double reach) {
		double dy = Math.abs(target.method_23318() - golem.method_23318());
		int[] weights = new int[Attack.values().length];
		if (dy <= 3.0) {
			weights[Attack.PUNCH.ordinal()] = reach <= 2.6 ? 50 : 0;
			weights[Attack.IRON_PUNCH.ordinal()] = reach <= 3.0 && ironCooldown <= 0 ? 35 : 0;
			if (reach <= 4.5 && slamCooldown <= 0 && target.method_24828()) {
				weights[Attack.SLAM.ordinal()] = 30 + 40 * Math.max(0, level.method_8390(class_1657.class,
						golem.method_5829().method_1014(6.0), this::hittable).size() - 1);
			}
			if (reach > 4.5 && reach <= 13.0 && eruptionCooldown <= 0) {
				weights[Attack.ERUPTION.ordinal()] = 35;
			}
		}
		// Charge rams along a flat line; the throw is strongly favoured when the target looks
		// out of reach (too high, or the path can't get there).
		if (dy <= 1.5 && reach >= 6.0 && reach <= CHARGE_LENGTH && chargeCooldown <= 0) {
			weights[Attack.CHARGE.ordinal()] = 30;
		}
		if (reach >= 6.0 && reach <= 26.0 && throwCooldown <= 0) {
			class_11 path = golem.method_5942().method_6345();
			boolean unreachable = dy > 3.0 || path != null && path.method_46() && !path.method_21655();
			weights[Attack.THROW.ordinal()] = unreachable ? 90 : 25;
		}
		int total = 0;
		for (int w : weights) {
			total += w;
		}
		if (total <= 0) {
			return null;
		}
		int roll = golem.method_59922().method_43048(total);
		for (Attack a : Attack.values()) {
			roll -= weights[a.ordinal()];
			if (roll < 0) {
				return a;
			}
		}
		return null;
	}

	/** Developer hook: run one named attack immediately. */
	void devForce(String name, class_1309 target) {
		for (Attack a : Attack.values()) {
			// && binds tighter than ||, so any attack with impact >= 0 matches its animation name.
			// CHARGE also answers to "charge", and the recovery states can never be forced.
			if (a.animation.equals(name) && a.impact >= 0 || a == Attack.CHARGE && name.equals("charge")) {
				golem.method_5980(target);
				begin(a, target);
			}
		}
	}

	/**
	 * Resets the attack clock, halts navigation, starts the animation, and rolls that attack's own
	 * cooldown with a random spread. PUNCH has no own cooldown, only the global one.
	 */
	private void begin(Attack next, class_1309 target) {
		attack = next;
		attackTick = 0;
		attackTarget = target;
		golem.method_5942().method_6340();
		golem.triggerAnim("action", next.animation);
		// The cast relies on callers running in a class_3218 level; method_6268 checks this first.
		class_3218 level = (class_3218) golem.method_37908();
		if (next == Attack.IRON_PUNCH) {
			ironCooldown = 140 + golem.method_59922().method_43048(60);
			golem.setIronFist(true);
			CrystalGolemFx.ironCharge(level, golem);
			if (target instanceof class_3222 player) {
				// The cue passes the impact tick and the same 15 that ironPunch later passes to
				// NightbladeParry.consume.
				NightbladeParryCueMessage.send(player, golem.method_5628(), next.impact, 15);
			}
		} else if (next == Attack.SLAM) {
			slamCooldown = 200 + golem.method_59922().method_43048(80);
			CrystalGolemFx.slamRaise(level, golem);
		} else if (next == Attack.ERUPTION) {
			eruptionCooldown = 160 + golem.method_59922().method_43048(60);
		} else if (next == Attack.THROW) {
			throwCooldown = 140 + golem.method_59922().method_43048(60);
		} else if (next == Attack.CHARGE) {
			chargeCooldown = 220 + golem.method_59922().method_43048(80);
			// Ram the target's predicted position rather than where it stands now.
			class_243 aim = target.method_19538()
					.method_1019(target.method_18798().method_18805(8.0, 0.0, 8.0))
					.method_1020(golem.method_19538());
			// Target velocity times 8 gives the lead. If the flattened aim is shorter than 0.01
			// blocks, forward() is used instead of normalising a near-zero vector.
			chargeDir = new class_243(aim.field_1352, 0.0, aim.field_1350).method_1027() < 1.0e-4 ? forward()
					: new class_243(aim.field_1352, 0.0, aim.field_1350).method_1029();
			chargeHit.clear();
			face(chargeDir);
			CrystalGolemFx.chargeWindup(level, golem.method_19538(), chargeDir, 15.0);
		}
	}

	/** Charge wall hit: knock the golem out for the given number of ticks. */
	void daze(int ticks) {
		attack = Attack.DAZED;
		attackTick = Attack.DAZED.length - ticks;
		golem.setIronFist(false);
		golem.method_5942().method_6340();
		golem.triggerAnim("action", Attack.DAZED.animation);
	}

	/** True while the golem is sitting dazed after a wall collision. */
	boolean dazed() {
		return attack == Attack.DAZED;
	}

	/**
	 * atan2(z, x) in degrees minus 90 inverts forward(): direction (0, 0, 1) gives yaw 0, and
	 * forward() at yaw 0 is (0, 0, 1).
	 */
	private void face(class_243 dir) {
		float yaw = (float) (Math.atan2(dir.field_1350, dir.field_1352) * (180.0 / Math.PI)) - 90.0f;
		golem.method_36456(yaw);
		golem.method_5636(yaw);
		golem.method_5847(yaw);
	}

	private void tickAttack(class_3218 level) {
		Attack current = attack;
		attackTick++;
		class_1309 target = attackTarget;
		// Track the target through the windup, then commit to the strike direction.
		if (current.impact >= 0 && current != Attack.CHARGE && target != null && target.method_5805() && attackTick < current.impact - 3) {
			golem.method_5988().method_6226(target, 30.0f, 30.0f);
			class_243 to = target.method_19538().method_1020(golem.method_19538());
			float yaw = (float) (Math.atan2(to.field_1350, to.field_1352) * (180.0 / Math.PI)) - 90.0f;
			golem.method_36456(yaw);
			golem.method_5636(yaw);
			golem.method_5847(yaw);
		}
		golem.method_5942().method_6340();

		// The charge returns before the length check below, so only stopCharge or daze ends it.
		if (current == Attack.CHARGE) {
			tickCharge(level);
			return;
		}
		if (current == Attack.DAZED) {
			CrystalGolemFx.dazedTick(level, golem, attackTick);
		}

		if (current == Attack.THROW && attackTick == 6) {
			CrystalGolemFx.throwGrab(level, golem.method_19538().method_1019(left().method_1021(0.9)).method_1031(0.0, 3.0, 0.0));
		}
		if (current == Attack.SLAM && attackTick == 8) {
			CrystalGolemFx.slamTelegraph(level, slamCentre(), SLAM_RADIUS);
		}
		// target may be null or dead here; every strike method handles that itself.
		if (attackTick == current.impact) {
			switch (current) {
				case PUNCH -> punch(level, target);
				case IRON_PUNCH -> ironPunch(level, target);
				case SLAM -> slam(level);
				case ERUPTION -> eruption(level, target);
				case THROW -> throwCrystal(level, target);
				default -> {
				}
			}
		}
		// The fist state lasts 4 ticks past impact. If the punch was parried, attack is already
		// STAGGER and attackTick was reset.
		if (current == Attack.IRON_PUNCH && attackTick == current.impact + 4) {
			golem.setIronFist(false);
		}
		// Ends with a global cooldown of 10 to 31 ticks before the next roll.
		if (attackTick >= current.length) {
			attack = null;
			golem.setIronFist(false);
			cooldown = 10 + golem.method_59922().method_43048(12);
		}
	}

	/** Whether the entity is close enough and roughly in front to be struck. */
	private boolean inFront(class_1309 target, double reach, double cone) {
		if (target == null || !target.method_5805() || reachTo(target) > reach || Math.abs(target.method_23318() - golem.method_23318()) > 2.5) {
			return false;
		}
		class_243 to = target.method_19538().method_1020(golem.method_19538());
		class_243 flat = new class_243(to.field_1352, 0.0, to.field_1350);
		if (flat.method_1027() < 0.01) {
			return true;
		}
		return flat.method_1029().method_1026(forward()) >= cone;
	}

	/**
	 * Converts yaw degrees to radians and returns the horizontal unit heading.
	 */
	class_243 forward() {
		float yaw = golem.method_36454() * 0.017453292F;
		return new class_243(-Math.sin(yaw), 0.0, Math.cos(yaw));
	}

	/**
	 * Perpendicular to forward(); negative multiples put an offset on the opposite side.
	 */
	private class_243 left() {
		class_243 f = forward();
		return new class_243(f.field_1350, 0.0, -f.field_1352);
	}

	/** A quick jab at short reach. */
	private void punch(class_3218 level, class_1309 target) {
		class_243 fist = golem.method_19538().method_1019(forward().method_1021(1.2)).method_1019(left().method_1021(-0.2)).method_1031(0.0, 1.8, 0.0);
		level.method_43128(null, fist.field_1352, fist.field_1351, fist.field_1350, class_3417.field_14649, class_3419.field_15251, 1.0f, 0.75f);
		if (inFront(target, 3.0, 0.2)) {
			golem.method_6121(target);
			CrystalGolemFx.punchHit(level, fist);
		}
	}

	/**
	 * Out of reach 3.6 or cone 0.1 it only plays the miss effect. A successful parry recoils the
	 * golem and switches to STAGGER. Otherwise the knockback applies only if method_5643 accepts
	 * the damage.
	 */
	private void ironPunch(class_3218 level, class_1309 target) {
		class_243 fist = golem.method_19538().method_1019(forward().method_1021(1.55)).method_1019(left().method_1021(0.4)).method_1031(0.0, 1.55, 0.0);
		if (!inFront(target, 3.6, 0.1)) {
			CrystalGolemFx.ironMiss(level, fist);
			return;
		}
		if (target instanceof class_3222 player
				&& NightbladeParry.consume(player, 15)) {
			NightbladeParry.playParryEffect(level, fist);
			NightbladeImpactMessage.send(player, true);
			CrystalGolemFx.ironParried(level, fist);
			golem.setIronFist(false);
			// A parried punch knocks the golem back and staggers it.
			golem.method_6005(0.6, forward().field_1352, forward().field_1350);
			golem.field_6007 = true;
			attack = Attack.STAGGER;
			attackTick = 0;
			golem.triggerAnim("action", Attack.STAGGER.animation);
			return;
		}
		float damage = (float) golem.method_45325(class_5134.field_23721);
		if (target.method_5643(golem.method_48923().method_48812(golem), damage)) {
			class_243 away = target.method_19538().method_1020(golem.method_19538());
			class_243 dir = new class_243(away.field_1352, 0.0, away.field_1350).method_1027() < 1.0e-4 ? forward() : new class_243(away.field_1352, 0.0, away.field_1350).method_1029();
			target.method_18800(dir.field_1352 * KNOCKBACK_SPEED, KNOCKBACK_LIFT, dir.field_1350 * KNOCKBACK_SPEED);
			target.method_38785();
			target.field_6007 = true;
			target.field_6037 = true;
			NightbladeShakeMessage.around(level, fist, 10.0, 0.9f, 0.35f);
		}
		CrystalGolemFx.ironHit(level, fist, forward());
	}

	/** Slam centre sits one metre ahead; the wave pulses outward from it. */
	private class_243 slamCentre() {
		return golem.method_19538().method_1019(forward().method_1021(1.0));
	}

	/**
	 * The first wave step runs at once, so the 0.6-radius core hits on the impact tick itself.
	 */
	private void slam(class_3218 level) {
		waveCentre = slamCentre();
		waveTick = 0;
		waveHit.clear();
		CrystalGolemFx.slamImpact(level, waveCentre, SLAM_RADIUS);
		NightbladeShakeMessage.around(level, waveCentre, 18.0, 1.3f, 0.5f);
		tickWave(level);
	}

	/** The eruption: three delayed spike lines fanned around the target's predicted position. */
	private void eruption(class_3218 level, class_1309 target) {
		class_243 foot = golem.method_19538().method_1019(forward().method_1021(0.6)).method_1019(left().method_1021(-0.5));
		CrystalGolemFx.eruptionStomp(level, foot);
		NightbladeShakeMessage.around(level, foot, 14.0, 0.8f, 0.3f);
		// Aim at the target's predicted position.
		class_243 aim = target != null
				? target.method_19538().method_1019(target.method_18798().method_18805(6.0, 0.0, 6.0)).method_1020(golem.method_19538())
				: forward();
		class_243 flat = new class_243(aim.field_1352, 0.0, aim.field_1350).method_1027() < 1.0e-4 ? forward() : new class_243(aim.field_1352, 0.0, aim.field_1350).method_1029();
		long now = level.method_8510();
		for (double spread : new double[] { 0.0, -0.3, 0.3 }) {
			class_243 dir = flat.method_1024((float) spread);
			// atan2(-x, z) is the yaw convention of forward(), so the spike faces along its line.
			float yaw = (float) Math.toDegrees(Math.atan2(-dir.field_1352, dir.field_1350));
			double y = golem.method_23318();
			for (double d = 2.0; d <= ERUPTION_RANGE; d += ERUPTION_STEP) {
				class_243 at = golem.method_19538().method_1019(dir.method_1021(d));
				Double ground = groundNear(level, at.field_1352, y, at.field_1350);
				if (ground == null) {
					break;
				}
				y = ground;
				pendingSpikes.add(new PendingSpike(new class_243(at.field_1352, ground, at.field_1350), yaw,
						now + (long) Math.ceil(d / CRACK_SPEED)));
			}
		}
	}

	/** Top of a solid block with two free blocks above, near {@code y}, or null when there is none. */
	private Double groundNear(class_3218 level, double x, double y, double z) {
		class_2338 base = class_2338.method_49637(x, y - 0.5, z);
		for (int dy = 2; dy >= -3; dy--) {
			class_2338 pos = base.method_10086(dy);
			if (!level.method_8320(pos).method_26220(level, pos).method_1110()
					&& level.method_8320(pos.method_10084()).method_26220(level, pos.method_10084()).method_1110()
					&& level.method_8320(pos.method_10086(2)).method_26220(level, pos.method_10086(2)).method_1110()) {
				return pos.method_10264() + 1.0;
			}
		}
		return null;
	}

	/**
	 * Due spikes leave the queue even if the entity could not be created. Damage is read at spawn
	 * time, not when the spike was queued.
	 */
	private void spawnPendingSpikes(class_3218 level) {
		if (pendingSpikes.isEmpty()) {
			return;
		}
		long now = level.method_8510();
		float damage = (float) golem.method_45325(class_5134.field_23721);
		pendingSpikes.removeIf(spike -> {
			if (spike.time() > now) {
				return false;
			}
			NightbladeSpikeEntity entity = TheabyssModEntities.NIGHTBLADE_SPIKE.get().method_5883(level);
			if (entity != null) {
				entity.method_33574(spike.at());
				entity.setupGolem(golem, SPIKE_WARMUP, damage, spike.yaw());
				level.method_8649(entity);
			}
			return true;
		});
	}

	/**
	 * The effect plays even without a live target. The cue gives the player the shard's id and its
	 * flight time t.
	 */
	private void throwCrystal(class_3218 level, class_1309 target) {
		class_243 hand = golem.method_19538().method_1019(forward().method_1021(0.6)).method_1019(left().method_1021(-0.6)).method_1031(0.0, 2.7, 0.0);
		CrystalGolemFx.throwRelease(level, hand);
		if (target == null || !target.method_5805()) {
			return;
		}
		// Lead the target by its motion over the flight time, and lift the launch to cancel a
		// fall of 0.05 per tick over that time.
		double distance = target.method_19538().method_1022(golem.method_19538());
		// Flight time is about 1.1 ticks per block, clamped to 12–28: distance 15 gives
		// round(16.5) = 17.
		int t = (int) Math.max(12, Math.min(28, Math.round(distance * 1.1)));
		class_243 aim = target.method_19538().method_1031(0.0, 0.4, 0.0).method_1019(target.method_18798().method_18805(t * 0.6, 0.0, t * 0.6));
		// For t = 17 the lift adds 0.05 * 17 * 18 / 2 = 7.65 blocks before the whole offset is
		// divided by t into a per-tick velocity.
		class_243 velocity = aim.method_1020(hand).method_1031(0.0, 0.05 * t * (t + 1) / 2.0, 0.0).method_1021(1.0 / t);
		CrystalGolemShardEntity shard = TheabyssModEntities.CRYSTAL_GOLEM_SHARD.get().method_5883(level);
		if (shard == null) {
			return;
		}
		shard.method_33574(hand);
		shard.launch(golem, velocity, (float) golem.method_45325(class_5134.field_23721));
		level.method_8649(shard);
		if (target instanceof class_3222 player) {
			NightbladeParryCueMessage.send(player, shard.method_5628(), t, 15);
		}
	}

	/**
	 * run counts ticks since the windup ended. chargeFrom is stored on its first tick and measures
	 * the 14-block limit.
	 */
	private void tickCharge(class_3218 level) {
		int run = attackTick - Attack.CHARGE.impact;
		face(chargeDir);
		if (run < 0) {
			return; // windup telegraph plays first
		}
		if (run == 0) {
			golem.triggerAnim("action", "charge_run");
			chargeFrom = golem.method_19538();
		}
		// Running into something: a full wall dazes the golem, anything lower just ends the charge.
		if (run > 2 && golem.field_5976) {
			if (wallAhead(level)) {
				CrystalGolemFx.chargeWall(level, golem.method_19538().method_1019(chargeDir.method_1021(0.8)).method_1031(0.0, 1.6, 0.0));
				NightbladeShakeMessage.around(level, golem.method_19538(), 14.0, 1.1f, 0.4f);
				// Always the full 60-tick daze, plus a small recoil back and up.
				daze(Attack.DAZED.length);
				golem.method_18799(chargeDir.method_1021(-0.3).method_1031(0.0, 0.2, 0.0));
			} else {
				stopCharge();
			}
			return;
		}
		if (golem.method_19538().method_1020(chargeFrom).method_37267() >= CHARGE_LENGTH || run >= RUN_TICKS) {
			stopCharge();
			return;
		}
		// The vertical velocity is kept so the golem still rises and falls while running.
		golem.method_18800(chargeDir.field_1352 * RUN_SPEED, golem.method_18798().field_1351, chargeDir.field_1350 * RUN_SPEED);
		if (run % 2 == 0) {
			CrystalGolemFx.chargeStep(level, golem);
		}
		float damage = (float) golem.method_45325(class_5134.field_23721);
		// The golem's box widened by 0.7 and pushed 0.6 along chargeDir; entities inside are
		// rammed.
		class_238 front = golem.method_5829().method_1009(0.7, 0.0, 0.7).method_997(chargeDir.method_1021(0.6));
		for (class_1309 victim : level.method_8390(class_1309.class, front, this::hittable)) {
			// Marked on first contact, even if the damage is refused, so nobody is hit twice in
			// one charge.
			if (!chargeHit.add(victim.method_5628())) {
				continue;
			}
			if (victim.method_5643(golem.method_48923().method_48812(golem), damage)) {
				// Ram through: shove the target out to whichever side it was hit from.
				class_243 side = new class_243(-chargeDir.field_1350, 0.0, chargeDir.field_1352);
				class_243 off = victim.method_19538().method_1020(golem.method_19538());
				double sign = off.method_1026(side) >= 0 ? 1.0 : -1.0;
				class_243 push = chargeDir.method_1021(1.2).method_1019(side.method_1021(0.7 * sign));
				victim.method_18800(push.field_1352, 0.55, push.field_1350);
				victim.method_38785();
				victim.field_6007 = true;
				victim.field_6037 = true;
				CrystalGolemFx.chargeHit(level, victim);
			}
		}
	}

	/** True when a solid, full-height column stands just ahead of the rammer. */
	private boolean wallAhead(class_3218 level) {
		class_243 probe = golem.method_19538().method_1019(chargeDir.method_1021(golem.method_17681() * 0.5 + 0.6));
		class_2338 pos = class_2338.method_49637(probe.field_1352, golem.method_23318() + 1.2, probe.field_1350);
		return !level.method_8320(pos).method_26220(level, pos).method_1110()
				&& !level.method_8320(pos.method_10084()).method_26220(level, pos.method_10084()).method_1110();
	}

	/**
	 * Keeps 20% of the horizontal speed and all vertical speed as the golem skids to a halt.
	 */
	private void stopCharge() {
		golem.method_18799(golem.method_18798().method_18805(0.2, 1.0, 0.2));
		attack = Attack.CHARGE_STOP;
		attackTick = 0;
		golem.triggerAnim("action", Attack.CHARGE_STOP.animation);
	}

	/**
	 * Shared by the wave cap and the slam telegraph.
	 */
	static final float SLAM_RADIUS = 8.0f;

	/** One step of the slam wave; the ring grows until it reaches the slam radius. */
	private void tickWave(class_3218 level) {
		float radius = Math.min(SLAM_RADIUS, 0.6f + waveTick * WAVE_SPEED);
		float damage = CrystalGolemEntity.halfHearts(
				(float) golem.method_45325(class_5134.field_23721) * 1.25f);
		class_238 box = new class_238(waveCentre, waveCentre)
				.method_1009(radius + 1.0, 3.0, radius + 1.0);
		for (class_1309 victim : level.method_8390(class_1309.class, box, this::hittable)) {
			double dx = victim.method_23317() - waveCentre.field_1352;
			double dz = victim.method_23321() - waveCentre.field_1350;
			double distance = Math.sqrt(dx * dx + dz * dz);
			boolean grounded = victim.method_24828()
					&& victim.method_23318() - waveCentre.field_1351 < 1.2
					&& victim.method_23318() - waveCentre.field_1351 > -2.0;
			if (distance > radius || !grounded || !waveHit.add(victim.method_5628())) {
				continue;
			}
			if (victim.method_5643(golem.method_48923().method_48812(golem), damage)) {
				class_243 out = distance < 0.01 ? forward() : new class_243(dx / distance, 0.0, dz / distance);
				victim.method_18800(out.field_1352 * 0.5, 0.5, out.field_1350 * 0.5);
				victim.method_38785();
				victim.field_6007 = true;
				victim.field_6037 = true;
				CrystalGolemFx.waveHit(level, victim);
			}
		}
		if (waveTick % 2 == 0) {
			CrystalGolemFx.waveFront(level, waveCentre, radius);
		}
		// Setting -1 when the radius reaches its cap ends the wave and lets method_6266 release
		// the goal.
		waveTick = radius >= SLAM_RADIUS ? -1 : waveTick + 1;
	}

	/**
	 * Excludes the golem, dead entities, and players for whom method_7337 or method_7325 is true.
	 * class_1588 entities are hittable only when they are the golem's method_5968 target; every
	 * other living entity is hittable.
	 */
	private boolean hittable(class_1309 e) {
		if (e == golem || !e.method_5805()) {
			return false;
		}
		if (e instanceof class_1657 player) {
			return !player.method_7337() && !player.method_7325();
		}
		return !(e instanceof class_1588) || e == golem.method_5968();
	}
}
