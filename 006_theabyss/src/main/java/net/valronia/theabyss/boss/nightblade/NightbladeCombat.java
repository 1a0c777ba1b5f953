/*
 * Runs one Nightblade boss, or one of its mirror clones, one tick at a time. tick() counts down
 * timers and cooldowns, tracks the phase and the target's recent path, and advances the arena and
 * storm on their own clocks. It then either drives the active move or, once the pause runs out,
 * lets decide() score every move against a Situation snapshot and start the best one. finishMove()
 * writes the cooldown and chooses the next pause, and abort() tears everything down. Moves call
 * back into the package-private helpers here for targeting, prediction, damage scaling and
 * effects, so all fight state lives in this one instance per boss.
 */
package net.valronia.theabyss.boss.nightblade;

import java.util.ArrayDeque;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2183;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.valronia.theabyss.entity.NightBladeBossCloneEntity;
import net.valronia.theabyss.entity.NightbladeBossEntity;
import net.valronia.theabyss.entity.SeekerEntity;
import net.valronia.theabyss.events.NightBladeIceWalkEvents;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.network.NightbladeImpactMessage;
import net.valronia.theabyss.network.NightbladeParryCueMessage;
import net.valronia.theabyss.network.NightbladeShakeMessage;

/**
 * Move cooldowns are stored on the move objects in moves, not here, so they only count down while
 * tick() runs.
 */
public final class NightbladeCombat {

	/** A snapshot of the fight from the boss's point of view, handed to every move's score(). */
	public record Situation(class_1309 target, double distance, double heightAbove, boolean airborne, boolean reachable, boolean standingStill, int enemiesNear, int phase, boolean field) {
	}

	/**
	 * Id of the phase-three speed modifier; updatePhase looks it up by this id before adding it,
	 * so the bonus is never stacked.
	 */
	private static final class_2960 PHASE_SPEED = class_2960.method_60655("theabyss", "nightblade_enraged");
	/** Ticks a mirror clone lives before it quietly collapses. */
	public static final int MIRROR_LIFETIME = 200;

	final NightbladeBossEntity boss;
	private List<NightbladeMove> moves = NightbladeMoves.all();
	private NightbladeMove active;
	private NightbladeMove last;
	private int moveTick;
	/**
	 * Ticks until the next decision; it only counts down while idle with a target, so a fresh boss
	 * waits 80 ticks before its first move.
	 */
	private int pause = 80;
	/**
	 * Only ever raised by updatePhase, except that a mirror gets its value once from becomeMirror.
	 */
	private int phase = 1;
	/**
	 * Each threshold latch flips once, so each of the 66% and 33% health marks forces mirror
	 * images a single time.
	 */
	private boolean mirrorsAt66;
	private boolean mirrorsAt33;
	/**
	 * Makes decide() take the first MirrorImages in the list, ignoring its cooldown, phase gate
	 * and score; it is cleared only once some move actually starts.
	 */
	private boolean forceMirrors;
	private int dodgeCooldown;
	// ticks until the riposte lands after a sidestep, -1 when none is pending
	private int riposteIn = -1;
	/**
	 * Counts idle ticks in a row with the target out of reach; situation() reports the target
	 * unreachable once this reaches 60.
	 */
	private int unreachableTicks;
	/**
	 * Counts down every tick; while above zero the Situation's field flag is set and
	 * wantsDistance() stays false.
	 */
	private int fieldTicks;
	// the running storm, if any
	private NightbladeStorm storm;
	// the active duel arena, ticking on its own clock
	private NightbladeArena arena;
	// tick until which quick slashes are held back by a playing animation
	private int animLockUntil;
	/**
	 * True when the current action animation must be stopped explicitly by releaseAnimation.
	 */
	private boolean animHeld;
	/**
	 * Starts far in the past so the very first slash is not held back by the 6 tick gap.
	 */
	private int lastSlash = -100;
	// ticks left on the breathing window opened by a successful parry
	private int vulnerableTicks;
	// rest ticks after a storm before another may start
	private int stormRest;
	// ticks the blade has been out; the sword is handed back after a while
	private int bladeMissing;
	// set by followUp so the next decision favours magic
	private boolean magicNext;
	// a loose preference for the next decision, so the boss spends a good while in one style
	private boolean magicMood;
	// the pause a finished move asked for before the next decision, -1 for none
	private int followUpPause = -1;
	// where the target stood over the last few ticks, to read which way it is moving
	private final ArrayDeque<class_243> targetTrail = new ArrayDeque<>();
	// what this instance is, drives the move list, damage scaling and despawn
	private boolean mirror;
	private int mirrorLife;
	/**
	 * 1 for the real boss and 0.4 for a mirror, multiplied into every scaled() damage.
	 */
	private float damageFactor = 1f;

	public NightbladeCombat(NightbladeBossEntity boss) {
		this.boss = boss;
	}

	/**
	 * Turns this instance into an illusionary mirror clone, already locked onto the real
	 * boss's target, running only the mirror move list, dealing less damage and killing
	 * itself when its time is up.
	 */
	public void becomeMirror(class_1309 target, int phase, int delay) {
		this.mirror = true;
		this.mirrorLife = MIRROR_LIFETIME;
		this.damageFactor = 0.4f;
		this.phase = phase;
		this.boss.setPhase(phase);
		this.moves = NightbladeMoves.mirrorMoves();
		// The delay becomes the pause before the clone's first decision.
		this.pause = delay;
		this.boss.method_5980(target);
	}

	public boolean isMirror() {
		return this.mirror;
	}

	public boolean busy() {
		return this.active != null;
	}

	public int phase() {
		return this.phase;
	}

	public void tick(class_3218 level) {
		// Cooldowns drop every tick, clamped at zero, even while another move is running.
		for (NightbladeMove move : this.moves)
			move.cooldownLeft = Math.max(0, move.cooldownLeft - 1);
		this.dodgeCooldown = Math.max(0, this.dodgeCooldown - 1);
		this.fieldTicks = Math.max(0, this.fieldTicks - 1);
		this.stormRest = Math.max(0, this.stormRest - 1);
		// count how long the blade has been out, and hand the sword back after 8 seconds
		this.bladeMissing = bladeOut() ? this.bladeMissing + 1 : 0;
		if (this.bladeMissing > 8 * 20)
			this.boss.method_5673(class_1304.field_6171, new class_1799(TheabyssModItems.ABYSS_SWORD.get()));
		if (this.vulnerableTicks > 0) {
			this.vulnerableTicks--;
			// The counter is lowered before this check, so a fresh window of 100 shows particles
			// at 99, 96 and so on down to 0.
			if (this.vulnerableTicks % 3 == 0) {
				particles(level, class_2398.field_29644, this.boss.method_23317(), this.boss.method_23318() + 1, this.boss.method_23321(), 3, 0.35, 0.7, 0.35, 0.02);
				particles(level, class_2398.field_22246, this.boss.method_23317(), this.boss.method_23318() + 1, this.boss.method_23321(), 1, 0.3, 0.6, 0.3, 0.01);
			}
		}
		// Runs before any early return, so it happens for mirrors and even on the tick a target is
		// lost.
		NightBladeIceWalkEvents.execute(level, this.boss.method_23317(), this.boss.method_23318(), this.boss.method_23321());
		aura(level);
		// Mirrors skip updatePhase, so their phase stays fixed for their whole life.
		if (this.mirror) {
			// a clone vanishes once its lifetime runs out
			if (--this.mirrorLife <= 0) {
				vanish(level);
				// Returning here keeps a removed clone from deciding or moving on its last tick.
				return;
			}
		} else {
			updatePhase(level);
		}
		class_1309 target = target();
		// Recorded before the arena, storm and move run, so targetVelocity already includes this
		// tick.
		recordTarget(target);
		// arena and storm run on their own clocks; a storm ends when the target is lost
		if (this.arena != null && this.arena.tick(this, level))
			this.arena = null;
		// A storm that ends, or loses its target, starts a 125 tick rest during which storming()
		// stays true.
		if (this.storm != null && (target == null || this.storm.tick(this, level, target))) {
			this.storm = null;
			this.stormRest = 125;
		}
		if (target == null) {
			// Losing the target finishes the move normally, so its cooldown and the next pause are
			// still applied.
			if (this.active != null)
				finishMove();
			return;
		}
		// a riposte after a sidestep waits here for its moment
		if (this.riposteIn >= 0 && this.riposteIn-- == 0)
			riposte(level, target);
		if (this.active != null) {
			// moves steer the boss themselves, so the pathfinder is stopped
			this.boss.method_5942().method_6340();
			// moveTick++ hands the move 0 on its first tick after start().
			if (this.active.tick(this, level, target, this.moveTick++))
				finishMove();
			return;
		}
		Situation situation = situation(target);
		this.unreachableTicks = inReach(situation.heightAbove()) ? 0 : this.unreachableTicks + 1;
		// The Situation and this countdown are only used while no move is running.
		if (--this.pause <= 0)
			decide(level, situation);
	}

	/** Weighs every usable move against the situation and starts the best one, with a slice of jitter. */
	private void decide(class_3218 level, Situation situation) {
		NightbladeMove best = null;
		// Starting at 0 means only strictly positive scores can win.
		float bestScore = 0;
		for (NightbladeMove move : this.moves) {
			if (this.forceMirrors && move instanceof NightbladeMoves.MirrorImages) {
				best = move;
				break;
			}
			// Gated moves are never scored, so their score() sees only moves the phase allows.
			if (move.cooldownLeft > 0 || move.minPhase > situation.phase())
				continue;
			float value = move.score(this, situation);
			if (value <= 0)
				continue;
			// do not answer twice in a row, even the best answer gets old
			if (move == this.last)
				value *= 0.35f;
			// magic moves are favoured while the mood or a follow-up asks for them
			if (move.magic && (this.magicNext || this.magicMood))
				value *= this.magicNext ? 1.8f : 1.3f;
			// Random jitter of 0.85 to 1.15: a repeated move scoring 10 with magicNext set becomes
			// 10 × 0.35 × 1.8 = 6.3, then somewhere between about 5.4 and 7.2.
			value *= 0.85f + this.boss.method_59922().method_43057() * 0.3f;
			if (value > bestScore) {
				bestScore = value;
				best = move;
			}
		}
		if (best == null) {
			// Nothing usable: try again in 10 ticks instead of waiting a full pause.
			this.pause = 10;
			return;
		}
		this.forceMirrors = false;
		// the follow-up preference is used up
		this.magicNext = false;
		this.active = best;
		this.moveTick = 0;
		this.boss.method_5942().method_6340();
		best.start(this, level, situation);
	}

	/** Ends the active move, sets its cooldown and picks the pause before the next decision. */
	private void finishMove() {
		NightbladeMove finished = this.active;
		this.active = null;
		releaseAnimation();
		finished.stop(this);
		// Mirrors ignore the move's own cooldown and always wait a flat 20 ticks.
		finished.cooldownLeft = this.mirror ? 20 : finished.cooldown(this.phase);
		this.last = finished;
		this.boss.setDashing(false);
		this.boss.method_5875(false);
		unstick();
		// A pause requested through followUp wins over the random breather and is used only once.
		if (this.followUpPause >= 0) {
			// a move asked for a specific pause
			this.pause = this.followUpPause;
			this.followUpPause = -1;
		} else if (this.mirror) {
			this.pause = 8 + this.boss.method_59922().method_43048(12);
		} else {
			// a breather between moves, shorter in later phases
			this.pause = switch (this.phase) {
				case 1 -> 35 + this.boss.method_59922().method_43048(16);
				case 2 -> 24 + this.boss.method_59922().method_43048(13);
				// Phase 1 gives 35 to 50 ticks and phase 2 gives 24 to 36; phase 3 has a 30%
				// chance of a 4 tick snap follow-up, otherwise 14 to 24.
				default -> this.boss.method_59922().method_43057() < 0.30f ? 4 : 14 + this.boss.method_59922().method_43048(11);
			};
		}
		// The mood is rerolled after every move, more often magic in later phases (45%, 55%, 65%);
		// mirrors never get it.
		this.magicMood = !this.mirror && this.boss.method_59922().method_43057() < (this.phase == 1 ? 0.45f : this.phase == 2 ? 0.55f : 0.65f);
	}

	public void abort() {
		// Unlike a storm that ends on its own, dropping it here starts no rest, and no cooldown or
		// pause is set for the aborted move.
		this.storm = null;
		// an interrupted fight also cancels the arena
		if (this.arena != null && this.boss.method_37908() instanceof class_3218 level) {
			this.arena.cancel(level);
			this.arena = null;
		}
		releaseAnimation();
		if (this.active != null) {
			this.active.stop(this);
			this.active = null;
		}
	}

	/** Sets the pause after the current move and, optionally, favours magic for the next decision. */
	void followUp(int pauseTicks, boolean magic) {
		this.followUpPause = pauseTicks;
		// OR-ed, so a later non-magic follow-up cannot clear a magic request before decide() uses
		// it.
		this.magicNext |= magic;
	}

	void startStorm(NightbladeStorm.Kind kind, class_243 field) {
		// Replaces any running storm, whose state is simply dropped.
		this.storm = new NightbladeStorm(kind, this.phase, field);
	}

	/** True while a storm is running. */
	boolean stormRaging() {
		return this.storm != null;
	}

	boolean storming() {
		// Also true during the rest after a storm, so callers can keep storms from running back to
		// back.
		return this.storm != null || this.stormRest > 0;
	}

	boolean startArena(class_3218 level, class_1309 target) {
		this.arena = NightbladeArena.create(this, level, target);
		return this.arena != null;
	}

	boolean arenaActive() {
		return this.arena != null;
	}

	/** True while the off hand is empty, meaning the blade is out. */
	boolean bladeOut() {
		return this.boss.method_6079().method_7960();
	}

	/**
	 * Called for every hit on the boss, a move that is parrying turns the blow into its own
	 * counter and takes it. Returns true when the hit must be thrown away.
	 */
	public boolean interceptHit(class_3218 level, class_1282 source) {
		// Only a CounterStance that is the active move can swallow the hit; otherwise the hit
		// always goes through.
		return this.active instanceof NightbladeMoves.CounterStance counter && counter.onHit(this, level, source);
	}

	/** Marks a field as active for the given ticks. */
	void startField(int ticks) {
		this.fieldTicks = ticks;
	}

	boolean magicMood() {
		return this.magicMood;
	}

	/** True when a usable magic move is off cooldown or nearly so. */
	boolean magicReady() {
		for (NightbladeMove move : this.moves) {
			// Under 20 ticks of cooldown counts as nearly ready.
			if (move.magic && move.cooldownLeft < 20 && move.minPhase <= this.phase)
				return true;
		}
		return false;
	}

	/** True when the boss, idle and in a magic mood, is too close to the target and should back off. */
	public boolean wantsDistance() {
		class_1309 target = target();
		// pause > 10 ends the retreat shortly before the next decision; 7 blocks is the comfort
		// distance, and an active field cancels it.
		return this.active == null && this.magicMood && !this.mirror && target != null && this.pause > 10 && this.boss.method_5739(target) < 7f && this.fieldTicks == 0;
	}

	/** The first spot up to maxUp blocks above the wanted point where the boss fits, or null. */
	class_243 freeSpotNear(class_243 wanted, double maxUp) {
		// Tries 0.5 block steps upward, so maxUp 8 means 17 checks, testing the boss's box shifted
		// from its current position to each candidate.
		for (double up = 0; up <= maxUp; up += 0.5) {
			class_243 at = wanted.method_1031(0, up, 0);
			if (this.boss.method_37908().method_8587(this.boss, this.boss.method_5829().method_997(at.method_1020(this.boss.method_19538()))))
				return at;
		}
		return null;
	}

	/** A finished move may end with the boss wedged in a wall or driven into the ground, it is moved back into open air when a spot is found. */
	private void unstick() {
		// Nothing to do when the boss's current box already fits.
		if (this.boss.method_37908().method_8587(this.boss, this.boss.method_5829()))
			return;
		class_243 free = freeSpotNear(this.boss.method_19538(), 8);
		if (free != null)
			this.boss.method_5859(free.field_1352, free.field_1351, free.field_1350);
	}

	class_1309 target() {
		class_1309 target = this.boss.method_5968();
		if (target == null || !target.method_5805())
			return null;
		// Players are filtered with the same check isEnemy uses, so such a player is never fought
		// even while still set as the target.
		if (target instanceof class_1657 player && (player.method_7337() || player.method_7325()))
			return null;
		return target;
	}

	private Situation situation(class_1309 target) {
		double distance = this.boss.method_5739(target);
		double heightAbove = target.method_23318() - this.boss.method_23318();
		boolean airborne = !target.method_24828() && groundDistance(target) > 2.0;
		boolean reachable = inReach(heightAbove);
		// A squared smoothed speed under 0.0025 means under 0.05 blocks per tick.
		boolean still = targetVelocity().method_37268() < 0.0025;
		// Only players are counted, within 8 blocks of the boss's box.
		int enemies = this.boss.method_37908().method_8390(class_1657.class, this.boss.method_5829().method_1014(8), p -> !p.method_7325() && !p.method_7337()).size();
		// reachable also turns false once the target has been unreachable for 60 idle ticks.
		return new Situation(target, distance, heightAbove, airborne, reachable && this.unreachableTicks < 60, still, enemies, this.phase, this.fieldTicks > 0);
	}

	/** In reach: less than 3.5 blocks above the boss, with the boss's path not stuck. */
	private boolean inReach(double heightAbove) {
		return heightAbove < 3.5 && !this.boss.method_5942().method_31267();
	}

	/** Height above the first solid block within 8 below the entity, 8 when none. */
	private double groundDistance(class_1297 entity) {
		// The mutable position is moved down one block before each test, so the first block tested
		// is the one under the feet; at y 70.0 over a solid block at 66 it tests 69, 68, 67 and 66
		// and returns 70 − 67 = 3.
		class_2338.class_2339 pos = entity.method_24515().method_25503();
		for (int i = 0; i < 8; i++) {
			if (!entity.method_37908().method_8320(pos.method_10100(0, -1, 0)).method_26215())
				return entity.method_23318() - (pos.method_10264() + 1d);
		}
		return 8;
	}

	private void recordTarget(class_1309 target) {
		if (target == null) {
			this.targetTrail.clear();
			return;
		}
		this.targetTrail.addLast(target.method_19538());
		// Keeps the last 6 positions, oldest first.
		while (this.targetTrail.size() > 6)
			this.targetTrail.removeFirst();
	}

	/** The target's smoothed velocity over the last few ticks, zero until there is something to average. */
	class_243 targetVelocity() {
		if (this.targetTrail.size() < 2)
			return class_243.field_1353;
		// Total displacement over size − 1 ticks: with 6 entries a target that moved 1 block gives
		// 0.2 blocks per tick.
		return this.targetTrail.getLast().method_1020(this.targetTrail.getFirst()).method_1021(1d / (this.targetTrail.size() - 1));
	}

	/** Where the target will be about ticks ahead, led horizontally by at most 8 blocks. */
	class_243 predict(class_1309 target, int ticks) {
		class_243 velocity = targetVelocity();
		// only horizontal motion is led
		class_243 lead = new class_243(velocity.field_1352, 0, velocity.field_1350).method_1021(ticks);
		if (lead.method_1033() > 8)
			lead = lead.method_1029().method_1021(8);
		return target.method_19538().method_1019(lead);
	}

	private void updatePhase(class_3218 level) {
		float health = this.boss.method_6032() / this.boss.method_6063();
		// Above 66% health is phase 1, above 33% is phase 2, and anything else is phase 3; one big
		// hit can jump straight from 1 to 3 with a single roar.
		int now = health > 0.66f ? 1 : health > 0.33f ? 2 : 3;
		if (now > this.phase) {
			this.phase = now;
			this.boss.setPhase(now);
			roar(level);
			if (now == 3) {
				class_1324 speed = this.boss.method_5996(class_5134.field_23719);
				if (speed != null && !speed.method_6196(PHASE_SPEED))
					speed.method_26837(new class_1322(PHASE_SPEED, 0.25, class_1322.class_1323.field_6330));
			}
		}
		if (health <= 0.66f && !this.mirrorsAt66) {
			this.mirrorsAt66 = true;
			this.forceMirrors = true;
			// The next decision comes within 20 ticks; a single forceMirrors flag means crossing
			// both marks at once still forces only one MirrorImages.
			this.pause = Math.min(this.pause, 20);
		}
		if (health <= 0.33f && !this.mirrorsAt33) {
			this.mirrorsAt33 = true;
			this.forceMirrors = true;
			this.pause = Math.min(this.pause, 20);
		}
	}

	private void roar(class_3218 level) {
		sound(class_3417.field_14733, 2f, 0.6f);
		particles(level, class_2398.field_38908, this.boss.method_23317(), this.boss.method_23318() + 1, this.boss.method_23321(), 1, 0, 0, 0, 0);
		// knock back every enemy near the boss
		for (class_1309 near : enemiesAround(6)) {
			class_243 away = near.method_19538().method_1020(this.boss.method_19538()).method_1029();
			// Knocks each enemy within 6 blocks away from the boss with strength 1.6.
			near.method_6005(1.6, -away.field_1352, -away.field_1350);
			near.field_6007 = true;
		}
	}

	/** Removes this clone with a puff of particles. */
	private void vanish(class_3218 level) {
		// Aborting first lets the active move's stop() run and cancels the arena before the entity
		// is removed.
		abort();
		particles(level, class_2398.field_11237, this.boss.method_23317(), this.boss.method_23318() + 1, this.boss.method_23321(), 20, 0.3, 0.8, 0.3, 0.02);
		sound(class_3417.field_14941, 1f, 1.4f);
		this.boss.method_31472();
	}

	/** @see #sidestep(class_1308, class_1297) */
	public boolean tryDodge(class_3218 level, class_1282 source) {
		// No dodge for mirrors, while vulnerable, mid-move, or within 100 ticks of the last dodge.
		if (this.mirror || this.vulnerableTicks > 0 || this.active != null || this.dodgeCooldown > 0)
			return false;
		if (!(source.method_5529() instanceof class_1309 attacker) || attacker.method_5739(this.boss) > 5)
			return false;
		// Only attackers within 5 blocks can be dodged, with a 15%, 25% or 35% chance by phase.
		float chance = this.phase == 1 ? 0.15f : this.phase == 2 ? 0.25f : 0.35f;
		if (this.boss.method_59922().method_43057() >= chance || !sidestep(this.boss, attacker))
			return false;
		this.dodgeCooldown = 100;
		// from phase two a riposte follows the dodge
		if (this.phase >= 2)
			this.riposteIn = 5;
		return true;
	}

	/**
	 * A three block sideways step to a free side, shared with the mirrors.
	 * False when neither side is free, the hit lands.
	 */
	public static boolean sidestep(class_1308 mob, class_1297 attacker) {
		class_243 toAttacker = attacker.method_19538().method_1020(mob.method_19538());
		// Perpendicular to the line to the attacker, 3 blocks long, with a random choice of left
		// or right.
		class_243 side = new class_243(-toAttacker.field_1350, 0, toAttacker.field_1352).method_1029().method_1021(3);
		if (mob.method_59922().method_43056())
			side = side.method_1021(-1);
		// try the chosen side first, then the other
		for (class_243 offset : new class_243[]{side, side.method_1021(-1)}) {
			class_243 to = mob.method_19538().method_1019(offset);
			// Only the horizontally shifted box is tested, so a step never climbs or drops to find
			// room.
			if (mob.method_37908().method_8587(mob, mob.method_5829().method_997(offset))) {
				if (mob.method_37908() instanceof class_3218 level)
					level.method_14199(class_2398.field_11237, mob.method_23317(), mob.method_23318() + 1, mob.method_23321(), 8, 0.2, 0.5, 0.2, 0.01);
				mob.method_5859(to.field_1352, to.field_1351, to.field_1350);
				mob.method_5702(class_2183.class_2184.field_9851, attacker.method_33571());
				mob.method_5783(dashSound(), 0.8f, 1.3f);
				return true;
			}
		}
		return false;
	}

	private void riposte(class_3218 level, class_1309 target) {
		// The riposte is dropped if the target has moved 4 or more blocks away by then.
		if (this.boss.method_5739(target) < 4) {
			this.boss.method_5702(class_2183.class_2184.field_9851, target.method_33571());
			this.boss.method_23667(class_1268.field_5810, true);
			this.boss.method_6121(target);
			sound(nightbladeSound(), 1f, 1.2f);
		}
	}

	private void aura(class_3218 level) {
		// Every fourth tick of the entity's age.
		if (this.boss.field_6012 % 4 == 0)
			particles(level, TheabyssModParticleTypes.END_SWORD_PT.get(), this.boss.method_23317(), this.boss.method_23318() + 1, this.boss.method_23321(), 1, 0.4, 0.6, 0.4, 0);
	}

	List<class_1309> enemiesAround(double radius) {
		return enemiesIn(this.boss.method_5829().method_1014(radius));
	}

	List<class_1309> enemiesIn(class_238 box) {
		return this.boss.method_37908().method_8390(class_1309.class, box, this::isEnemy);
	}

	boolean isEnemy(class_1309 entity) {
		// Bosses, clones and Seekers are spared, as are the players that target() also ignores.
		return entity != this.boss && entity.method_5805()
				&& !(entity instanceof NightbladeBossEntity)
				&& !(entity instanceof NightBladeBossCloneEntity)
				&& !(entity instanceof SeekerEntity)
				&& !(entity instanceof class_1657 player && (player.method_7337() || player.method_7325()));
	}

	class_1282 meleeDamage() {
		return this.boss.method_48923().method_48812(this.boss);
	}

	class_1282 magicDamage() {
		return this.boss.method_48923().method_48815(this.boss, this.boss);
	}

	/** Every phase hits harder than the last, mirrors hit softer. */
	float scaled(float base) {
		// Each phase adds 15%: base 10 in phase 3 is 12 for the boss and 4.8 for a mirror.
		return base * (1f + 0.15f * (this.phase - 1)) * this.damageFactor;
	}

	void sound(class_3414 sound, float volume, float pitch) {
		// A missing sound is skipped silently.
		if (sound != null)
			this.boss.method_37908().method_43128(null, this.boss.method_23317(), this.boss.method_23318(), this.boss.method_23321(), sound, class_3419.field_15251, volume, pitch);
	}

	void particles(class_3218 level, class_2394 type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		level.method_14199(type, x, y, z, count, dx, dy, dz, speed);
	}

	/** The height of the first floor below a point, NaN when none is found within ten blocks. */
	double groundY(double x, double y, double z) {
		// Starts 3 blocks above the point and walks down 10 blocks: from y 64.2 it checks 67 down
		// to 58 and returns the y of the empty block resting on a solid one.
		class_2338.class_2339 pos = class_2338.method_49637(x, y + 3, z).method_25503();
		for (int i = 0; i < 10; i++) {
			class_2338 below = pos.method_10074();
			// an empty block above a solid one is floor
			if (this.boss.method_37908().method_8320(pos).method_26220(this.boss.method_37908(), pos).method_1110()
					&& !this.boss.method_37908().method_8320(below).method_26220(this.boss.method_37908(), below).method_1110())
				return pos.method_10264();
			pos.method_10100(0, -1, 0);
		}
		return Double.NaN;
	}

	void shake(class_3218 level, double radius, float degrees, float seconds) {
		NightbladeShakeMessage.around(level, this.boss.method_19538(), radius, degrees, seconds);
	}

	/**
	 * Plays an action animation, either held until the move ends or locking out quick
	 * slashes for lockTicks.
	 */
	void animate(String name, boolean hold, int lockTicks) {
		this.boss.triggerAnim("action", name);
		this.animHeld = hold;
		// A held animation locks slashes indefinitely, until releaseAnimation resets the lock to
		// 0.
		this.animLockUntil = hold ? Integer.MAX_VALUE : this.boss.field_6012 + lockTicks;
	}

	/**
	 * A quick slash animation, skipped while another animation is locked or the last
	 * slash was less than 6 ticks ago.
	 */
	public void slash(class_1268 hand) {
		// Both throttles use the entity's age in ticks.
		if (this.boss.field_6012 < this.animLockUntil || this.boss.field_6012 - this.lastSlash < 6)
			return;
		this.lastSlash = this.boss.field_6012;
		this.boss.triggerAnim("action", hand == class_1268.field_5810 ? "slash_left" : "slash_right");
	}

	private void releaseAnimation() {
		if (this.animHeld)
			this.boss.stopTriggeredAnim("action", null);
		this.animHeld = false;
		// Resetting the lock lets quick slashes resume at once after a move ends or aborts.
		this.animLockUntil = 0;
	}

	/** Tells a player target that a parryable impact lands in impactIn ticks. */
	void parryCue(class_1309 target, int impactIn) {
		if (target instanceof class_3222 player)
			NightbladeParryCueMessage.send(player, this.boss.method_5628(), Math.max(1, impactIn), 11);
	}

	/** Sends the impact effect to a player victim. */
	void impactFrame(class_1309 victim) {
		if (victim instanceof class_3222 player)
			NightbladeImpactMessage.send(player, false);
	}

	/** Damage taken is doubled while the boss is vulnerable after a parry. */
	public float damageMultiplier() {
		return this.vulnerableTicks > 0 ? 2f : 1f;
	}

	/**
	 * The boss was parried: effects, a shake, a knockback away from the player and, for the
	 * real boss, a vulnerable window; a mirror vanishes instead.
	 */
	void parried(class_3218 level, class_3222 player) {
		// The effect plays halfway between the centres of the two boxes.
		class_243 between = this.boss.method_5829().method_1005().method_35590(player.method_5829().method_1005(), 0.5);
		NightbladeParry.playParryEffect(level, between);
		// impact effect for the parrying player
		NightbladeImpactMessage.send(player, true);
		shake(level, 16, 0.8f, 0.3f);
		class_243 away = this.boss.method_19538().method_1020(player.method_19538()).method_18805(1, 0, 1);
		// When the two stand on the same spot horizontally, the player's look direction is used so
		// the push still has a direction.
		away = away.method_1027() < 1.0E-4 ? player.method_5720().method_18805(1, 0, 1) : away.method_1029();
		this.boss.setDashing(false);
		// A push of 1.1 horizontally and 0.35 upward, with any dash cancelled first.
		this.boss.method_18800(away.field_1352 * 1.1, 0.35, away.field_1350 * 1.1);
		this.boss.field_6007 = true;
		if (this.mirror)
			this.mirrorLife = 1;
		else {
			// 100 ticks during which damageMultiplier() doubles incoming damage and tryDodge
			// refuses to dodge.
			this.vulnerableTicks = 100;
			sound(class_3417.field_14868, 1f, 0.6f);
		}
	}

	static class_3414 dashSound() {
		return modSound("dash");
	}

	static class_3414 nightbladeSound() {
		return modSound("nightblade_attack");
	}

	static class_3414 modSound(String name) {
		// Looked up in the theabyss namespace; sound() skips a null result.
		return class_7923.field_41172.method_10223(class_2960.method_60655("theabyss", name));
	}
}
