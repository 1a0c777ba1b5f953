/*
 * Drives Roka's fight as a state machine: each update either advances the running move in
 * tickAttack or, when idle, paths toward the target and, once the shared cooldown is over, picks a
 * move in choose by a weighted random roll. begin records the move, its target and its own longer
 * cooldown, and restarts attackTick. tickAttack fires hits at fixed ticks, while the charge and
 * leap run their own per-tick routines and chain into the follow-up phases CHARGE_END, STAGGER and
 * LEAP_LAND. All hits pick victims through hittable, scale through damage and land through strike.
 * The roar opens the enrage window, which raises damage and path speed and blocks another roar
 * until it ends.
 */
package net.valronia.theabyss.entity;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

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
import net.minecraft.class_5134;
import net.valronia.theabyss.boss.nightblade.NightbladeParry;
import net.valronia.theabyss.network.NightbladeImpactMessage;
import net.valronia.theabyss.network.NightbladeParryCueMessage;
import net.valronia.theabyss.network.NightbladeShakeMessage;
import net.valronia.theabyss.util.FallGuard;

/**
 * Roka's offence: a weighted choice between combo, smash, roar, charge and leap,
 * each played out as a timed sequence of ticks.
 */
public class RokaAttackGoal extends class_1352 {
    /**
     * Tick of the combo's second blow, counted from the start of COMBO; it must stay above COMBO's
     * impact tick of 7 and below its length of 27.
     */
    private static final int UPPERCUT_TICK = 18;
    /**
     * Only passed to the smash effect; the smash hit test uses its own 7.9-block limit.
     */
    private static final double SMASH_RANGE = 6.5;
    private static final double SMASH_HALF_ANGLE = Math.toRadians(35.0);
    private static final double ROAR_RADIUS = 10.0;
    /**
     * Horizontal velocity set on every tick of the run, and the divisor in the parry-cue arrival
     * estimate.
     */
    private static final double RUN_SPEED = 0.7;
    /**
     * Most the run direction may turn toward the target in one tick.
     */
    private static final double RUN_TURN = Math.toRadians(3.5);
    /**
     * The run lasts at most this many ticks after the wind-up; 24 wind-up ticks plus 34 equals
     * CHARGE's length of 58.
     */
    private static final int RUN_TICKS = 34;
    private static final float LEAP_RADIUS = 4.5F;

    private final TheRokaEntity roka;
    /**
     * Move in progress, or null when idle; while non-null, the update routine hands each tick to
     * tickAttack and skips pathing and choosing.
     */
    private Attack attack;
    /**
     * Ticks since the current phase began, raised before each phase tick, so impact ticks count
     * from 1; the wall stagger sets it negative to lengthen the phase.
     */
    private int attackTick;
    /**
     * Shared pause between moves, set to 8 to 17 when a move ends; like the per-move cooldowns
     * below it keeps counting down past zero, and only "<= 0" is tested.
     */
    private int cooldown;
    /**
     * Starting values hold back smash, roar, charge and leap for 40, 120, 60 and 80 updates after
     * the goal first runs.
     */
    private int smashCooldown = 40;
    private int roarCooldown = 120;
    private int chargeCooldown = 60;
    private int leapCooldown = 80;
    private int repath;
    /**
     * Target captured by begin and used for the whole move, even if Roka's own target changes
     * meanwhile.
     */
    private class_1309 attackTarget;
    /**
     * World time at which the roar's enrage ends; compared against the level time in enraged().
     */
    private long enragedUntil;

    /** Charge: horizontal run direction + per-entity hit set so each entity is hit once per run. */
    private class_243 runDir = class_243.field_1353;
    /**
     * Whether the first parry cue of this run has been sent; begin resets it for each charge.
     */
    private boolean cueSent;
    private final Set<Integer> runHit = new HashSet<>();

    /** Leap: endpoints + flight length, captured at take-off. */
    private class_243 leapFrom = class_243.field_1353;
    private class_243 leapTo = class_243.field_1353;
    private int leapFlight;
    /**
     * While set, an idle Roka stands still and picks no moves, but a move already running still
     * plays out.
     */
    boolean devHold;

    public RokaAttackGoal(TheRokaEntity roka) {
        this.roka = roka;
        // Claims three control flags at once, so other goals that need any of them cannot run
        // alongside this one.
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406,
                class_1352.class_4134.field_18407));
    }

    @Override
    public boolean method_6264() {
        // Runs only for a live target.
        class_1309 target = roka.method_5968();
        return target != null && target.method_5805();
    }

    @Override
    public boolean method_6266() {
        // Keeps running until the current move ends, even after the target dies or is lost.
        return attack != null || method_6264();
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    /**
     * Cleans up when the goal stops: a leap cut off mid-air would otherwise leave the flag set at
     * take-off, so it is cleared here as it is on landing.
     */
    @Override
    public void method_6270() {
        if (attack == Attack.LEAP) {
            roka.method_5875(false);
        }
        attack = null;
        roka.method_5942().method_6340();
    }

    /** True while the enrage window opened by the roar lasts. */
    boolean enraged() {
        return roka.method_37908().method_8510() < enragedUntil;
    }

    /** Attack damage scaled by factor, a quarter higher while enraged. */
    private float damage(float factor) {
        // Example: a base attack value of 12 with factor 0.5 gives 6, or 7.5 while enraged, before
        // halfHearts is applied.
        float raw = (float) roka.method_45325(class_5134.field_23721) * factor;
        return TheRokaEntity.halfHearts(enraged() ? raw * 1.25F : raw);
    }

    @Override
    public void method_6268() {
        // Does nothing unless the world is a class_3218, which is also what begin casts to.
        if (!(roka.method_37908() instanceof class_3218 level)) return;
        // Cooldowns count down on every update, including those spent inside a move.
        cooldown--;
        smashCooldown--;
        roarCooldown--;
        chargeCooldown--;
        leapCooldown--;
        if (enraged()) RokaFx.rage(level, roka, roka.field_6012);

        // A running move owns the whole tick: no looking, pathing or choosing happens until it
        // clears attack.
        if (attack != null) {
            tickAttack(level);
            return;
        }

        class_1309 target = roka.method_5968();
        if (target == null || !target.method_5805()) return;
        roka.method_5988().method_6226(target, 30.0F, 30.0F);
        if (devHold) {
            roka.method_5942().method_6340();
            return;
        }
        // Repaths every 6 to 11 updates, or earlier when method_6357 on the navigation reports
        // true; the enraged speed is 1.35 against 1.15.
        if (--repath <= 0 || roka.method_5942().method_6357()) {
            repath = 6 + roka.method_59922().method_43048(6);
            roka.method_5942().method_6335(target, enraged() ? 1.35 : 1.15);
        }
        // A new move is picked only after the shared cooldown and only when method_6369 accepts
        // the target.
        if (cooldown <= 0 && roka.method_5985().method_6369(target)) {
            Attack next = choose(level, target);
            if (next != null) begin(next, target);
        }
    }

    /** Horizontal distance to the near edge of the target's body. */
    private double reachTo(class_1309 target) {
        double dx = target.method_23317() - roka.method_23317();
        double dz = target.method_23321() - roka.method_23321();
        // Subtracting half the target's width measures to its body edge: a target whose centre is
        // 3.0 away with width 0.6 gives 2.7, close enough for the combo.
        return Math.sqrt(dx * dx + dz * dz) - target.method_17681() * 0.5;
    }

    /**
     * Builds one weight per Attack and rolls across their sum; moves left at weight 0 (including
     * CHARGE_END, LEAP_LAND and STAGGER) can never be picked, and null means nothing fits yet.
     */
    private Attack choose(class_3218 level, class_1309 target) {
        double reach = reachTo(target);
        double dy = Math.abs(target.method_23318() - roka.method_23318());
        int[] w = new int[Attack.values().length];
        // Combo and smash need the target within 3 blocks of her height. Up close the smash weight
        // drops to 25 against the combo's 50; from 2.8 to 5.5 it is 40 and the combo is out.
        if (dy <= 3.0) {
            w[Attack.COMBO.ordinal()] = reach <= 2.8 ? 50 : 0;
            w[Attack.SMASH.ordinal()] = reach <= 5.5 && smashCooldown <= 0
                    ? (reach <= 2.8 ? 25 : 40) : 0;
        }
        if (reach <= ROAR_RADIUS && roarCooldown <= 0 && !enraged()) {
            int players = level.method_8390(class_1657.class, roka.method_5829().method_1014(ROAR_RADIUS),
                    this::hittable).size();
            // Counts hittable players within the roar radius: 18 base, plus 30 for each player
            // beyond the first, plus 25 below half health. Three players at low health give 18 +
            // 60 + 25 = 103.
            w[Attack.ROAR.ordinal()] = 18 + 30 * Math.max(0, players - 1)
                    + (roka.method_6032() < roka.method_6063() * 0.5F ? 25 : 0);
        }
        // The charge needs mid range and nearly level ground, as the run moves only horizontally.
        if (dy <= 2.0 && reach >= 6.0 && reach <= 22.0 && chargeCooldown <= 0) {
            w[Attack.CHARGE.ordinal()] = 35;
        }
        // The leap is weighted up for targets standing well above her.
        if (reach >= 5.0 && reach <= 18.0 && dy <= 9.0 && leapCooldown <= 0) {
            w[Attack.LEAP.ordinal()] = dy > 2.5 ? 70 : 30;
        }
        // Cumulative pick: with weights COMBO 50 and SMASH 25, the roll is taken over 75, values
        // below 50 give COMBO and the rest give SMASH.
        int total = 0;
        for (int v : w) total += v;
        if (total <= 0) return null;
        int roll = roka.method_59922().method_43048(total);
        for (Attack a : Attack.values()) {
            roll -= w[a.ordinal()];
            if (roll < 0) return a;
        }
        return null;
    }

    // ================================================================================
    // Dev hooks: drive the fight by hand.
    // ================================================================================

    /** Cancel the current move and stop her in place. */
    void devStop() {
        // Clears the leap flag as method_6270 does, and also zeroes her velocity so a charge or
        // leap stops at once.
        roka.method_5875(false);
        attack = null;
        roka.method_5942().method_6340();
        roka.method_18799(class_243.field_1353);
    }

    /** Start one move by its animation name or prefix: "combo"/"smash"/"roar"/"charge"/"leap". */
    void devForce(String name, class_1309 target) {
        for (Attack a : Attack.values()) {
            // Skips the phases with no impact tick, so CHARGE_END, LEAP_LAND and STAGGER cannot be
            // forced.
            if (a.impact < 0) continue;
            // A prefix matches only up to an underscore: "charge" finds "charge_windup" and "leap"
            // finds "leap_crouch". Forcing still resets that move's cooldown in begin.
            if (a.animation.equals(name) || a.animation.startsWith(name + "_")) {
                roka.method_5980(target);
                begin(a, target);
                return;
            }
        }
    }

    /**
     * Starts a chosen or forced move from tick 0, stops pathing and plays its animation. The
     * move's own cooldown is set here, at the start, so it runs during the move too; the combo has
     * none and waits only for the shared cooldown.
     */
    private void begin(Attack next, class_1309 target) {
        class_3218 level = (class_3218) roka.method_37908();
        attack = next;
        attackTick = 0;
        attackTarget = target;
        roka.method_5942().method_6340();
        roka.triggerAnim("action", next.animation);
        // Random spreads: smash 120 to 179, roar 400 to 599, charge 200 to 279, leap 180 to 259.
        switch (next) {
            case SMASH -> smashCooldown = 120 + roka.method_59922().method_43048(60);
            case ROAR -> roarCooldown = 400 + roka.method_59922().method_43048(200);
            case CHARGE -> {
                // Fresh hit set and parry cue for the new run.
                chargeCooldown = 200 + roka.method_59922().method_43048(80);
                runHit.clear();
                cueSent = false;
            }
            case LEAP -> leapCooldown = 180 + roka.method_59922().method_43048(80);
            default -> {
            }
        }
    }

    /** Switches to a follow-up phase of the running sequence. */
    private void startAnimation(Attack next) {
        // Unlike begin, keeps the target and leaves every cooldown untouched.
        attack = next;
        attackTick = 0;
        roka.triggerAnim("action", next.animation);
    }

    /**
     * Runs one tick of the current move. Combo, smash, roar and the follow-up phases end here once
     * attackTick reaches their length; charge and leap return early and end only through their own
     * routines.
     */
    private void tickAttack(class_3218 level) {
        Attack current = attack;
        attackTick++;
        class_1309 target = attackTarget;
        // When the target is dead or gone, the timed blows still fire their effects, but inFront
        // rejects the target so nothing is hit.
        boolean aim = target != null && target.method_5805();

        switch (current) {
            case COMBO -> {
                // Keep facing the target through the two strikes.
                if (aim && attackTick < 16) {
                    face(target.method_19538().method_1020(roka.method_19538()));
                }
                // Step in between the hook and the uppercut while the target is still
                // out of reach, so she never slides through it.
                if (aim && attackTick > current.impact && attackTick < 17 && reachTo(target) > 1.6) {
                    // Ticks 8 to 16 of the combo, only while the target is over 1.6 from her: sets
                    // 0.22 horizontal speed toward it and keeps her vertical speed.
                    class_243 step = new class_243(
                            target.method_23317() - roka.method_23317(), 0.0, target.method_23321() - roka.method_23321())
                            .method_1029().method_1021(0.22);
                    roka.method_18800(step.field_1352, roka.method_18798().field_1351, step.field_1350);
                }
                if (attackTick == current.impact) {
                    hook(level, target);
                } else if (attackTick == UPPERCUT_TICK) {
                    uppercut(level, target);
                }
            }
            case SMASH -> {
                // Stop turning a few ticks before impact so a sidestep can dodge it.
                if (aim && attackTick < current.impact - 4) {
                    face(target.method_19538().method_1020(roka.method_19538()));
                }
                // At tick 18; facing stops after tick 13.
                if (attackTick == current.impact) smash(level);
            }
            case ROAR -> {
                if (aim) face(target.method_19538().method_1020(roka.method_19538()));
                if (attackTick == current.impact) roar(level);
            }
            case CHARGE -> {
                tickCharge(level, target);
                return;
            }
            case LEAP -> {
                tickLeap(level, target);
                return;
            }
            default -> {
            }
        }

        // Phases with no steps of their own (CHARGE_END, LEAP_LAND, STAGGER) reach here straight
        // from the default case, so they only hold still until their length runs out.
        roka.method_5942().method_6340();
        if (attackTick >= current.length) {
            attack = null;
            // Shared pause of 8 to 17 before the next choice.
            cooldown = 8 + roka.method_59922().method_43048(10);
        }
    }

    /** Horizontal unit vector of her facing. */
    class_243 forward() {
        // Yaw 0 gives (0, 0, 1); yaw 90 gives (-1, 0, 0).
        float yaw = roka.method_36454() * ((float) Math.PI / 180F);
        return new class_243(-Math.sin(yaw), 0.0, Math.cos(yaw));
    }

    private class_243 left() {
        class_243 f = forward();
        // Turns forward by a quarter turn: a forward of (0, 0, 1) gives (1, 0, 0).
        return new class_243(f.field_1350, 0.0, -f.field_1352);
    }

    private void face(class_243 dir) {
        // Ignores near-zero directions, where atan2 would give an arbitrary angle.
        if (dir.method_37268() < 1.0E-4) return;
        // Inverse of forward(): the direction (0, 0, 1) gives atan2 of 90 degrees, minus 90, which
        // is yaw 0. The same yaw is written through all three setters.
        float yaw = (float) (Math.atan2(dir.field_1350, dir.field_1352) * (180.0 / Math.PI)) - 90.0F;
        roka.method_36456(yaw);
        roka.method_5636(yaw);
        roka.method_5847(yaw);
    }

    /** Target inside the forward blow's reach and its cone (cos of the half-angle). */
    private boolean inFront(class_1309 target, double reach, double cone) {
        // Applies reach to the body edge (reachTo) and a 3-block height limit before the angle
        // test.
        if (target == null || !target.method_5805()) return false;
        if (reachTo(target) > reach) return false;
        if (Math.abs(target.method_23318() - roka.method_23318()) > 3.0) return false;
        class_243 to = target.method_19538().method_1020(roka.method_19538());
        class_243 flat = new class_243(to.field_1352, 0.0, to.field_1350);
        // A target right on top of her always counts as in front. Cone values are cosines: 0.2
        // allows about 78 degrees to either side, 0.1 about 84.
        return flat.method_1027() < 0.01 || flat.method_1029().method_1026(forward()) >= cone;
    }

    /** Damages the victim and, if the hit landed, applies the knockback velocity. */
    private boolean strike(class_3218 level, class_1309 victim, float amount, class_243 velocity) {
        // The damage source comes from her own method_48812. If method_5643 returns false, no
        // knockback is applied and false is returned, so callers skip their hit effects.
        if (!victim.method_5643(roka.method_48923().method_48812(roka), amount)) return false;
        // A null velocity means damage only, as the hook uses.
        if (velocity != null) {
            victim.method_18799(velocity);
            FallGuard.protect(victim, 80);
            victim.field_6007 = true;
            victim.field_6037 = true;
        }
        return true;
    }

    /** Knockback direction helper: horizontal away-from-her plus a touch of lift. */
    private class_243 away(class_1309 victim, double horizontal, double up) {
        class_243 off = victim.method_19538().method_1020(roka.method_19538());
        // A victim standing exactly on her position is pushed along her facing instead.
        class_243 dir = new class_243(off.field_1352, 0.0, off.field_1350).method_1027() < 1.0E-4 ? forward()
                : new class_243(off.field_1352, 0.0, off.field_1350).method_1029();
        return new class_243(dir.field_1352 * horizontal, up, dir.field_1350 * horizontal);
    }

    /**
     * Never herself or the dead. A player counts only when both method_7337 and method_7325 are
     * false. A class_1588 counts only when it is her current target; any other living entity
     * counts.
     */
    boolean hittable(class_1309 e) {
        if (e == roka || !e.method_5805()) return false;
        if (e instanceof class_1657 player) return !player.method_7337() && !player.method_7325();
        return !(e instanceof class_1588) || e == roka.method_5968();
    }

    private void hook(class_3218 level, class_1309 target) {
        // Fist point for the effect only: 1.3 ahead, 0.4 to her left, 1.9 up.
        class_243 fist = roka.method_19538().method_1019(forward().method_1021(1.3))
                .method_1019(left().method_1021(0.4)).method_1031(0.0, 1.9, 0.0);
        // No knockback on the first blow, so the target stays in reach of the uppercut.
        boolean hit = inFront(target, 3.2, 0.2)
                && strike(level, target, damage(0.5F), null);
        RokaFx.hook(level, fist, hit);
    }

    private void uppercut(class_3218 level, class_1309 target) {
        // The uppercut comes from the other hand.
        class_243 fist = roka.method_19538().method_1019(forward().method_1021(1.2))
                .method_1019(left().method_1021(-0.4)).method_1031(0.0, 2.2, 0.0);
        // Slightly longer reach and wider cone than the hook, full damage, and a mostly upward
        // launch of 0.35 out and 0.95 up.
        boolean hit = inFront(target, 3.6, 0.1)
                && strike(level, target, damage(1.0F), away(target, 0.35, 0.95));
        RokaFx.uppercut(level, fist, hit);
    }

    private void smash(class_3218 level) {
        // The search box is centred 1.4 ahead of her, but distance and angle are measured from her
        // own position.
        class_243 centre = roka.method_19538().method_1019(forward().method_1021(1.4));
        RokaFx.smash(level, centre, forward(), SMASH_RANGE, SMASH_HALF_ANGLE);
        NightbladeShakeMessage.around(level, centre, 16.0, 1.1F, 0.4F);
        float amount = damage(1.0F);
        for (class_1309 victim : level.method_8390(class_1309.class,
                new class_238(centre, centre).method_1009(7.5, 3.0, 7.5),
                this::hittable)) {
            class_243 off = victim.method_19538().method_1020(roka.method_19538());
            class_243 flat = new class_243(off.field_1352, 0.0, off.field_1350);
            double distance = flat.method_1033();
            // Within 1.5 blocks a victim is hit from any side; farther out it must lie within 35
            // degrees of her facing.
            boolean inCone = distance < 1.5 || flat.method_1029().method_1026(forward()) >= Math.cos(SMASH_HALF_ANGLE);
            // The 7.9 limit sits inside the 7.5-block box around the forward centre; the height
            // gap must be under 2.5.
            if (distance <= 7.9 && inCone && Math.abs(victim.method_23318() - roka.method_23318()) < 2.5
                    && strike(level, victim, amount, away(victim, 1.1, 0.45))) {
                RokaFx.hitSpark(level, victim);
            }
        }
    }

    private void roar(class_3218 level) {
        RokaFx.roar(level, roka);
        NightbladeShakeMessage.around(level, roka.method_19538(), 14.0, 1.4F, 0.8F);
        // Enrage lasts 200 ticks of world time, matching the length of the effect she gives
        // herself.
        enragedUntil = level.method_8510() + 200L;
        roka.method_6092(new class_1293(class_1294.field_5904, 200, 0, false, false));
        for (class_1309 victim : level.method_8390(class_1309.class,
                roka.method_5829().method_1014(ROAR_RADIUS), this::hittable)) {
            // The box is a cube, so corners beyond the true 10-block radius are dropped here.
            if (victim.method_5739(roka) > ROAR_RADIUS) continue;
            victim.method_6092(new class_1293(class_1294.field_5909, 100, 1));
            victim.method_6092(new class_1293(class_1294.field_5911, 100, 0));
            // Pushes without damage and without FallGuard, unlike knockback from strike.
            class_243 push = away(victim, 1.0, 0.3);
            victim.method_18799(push);
            victim.field_6007 = true;
            victim.field_6037 = true;
        }
    }

    /**
     * The horn run: a wind-up facing the target, then a run that turns slowly toward a
     * target still in front of her. It ends on a hit, a wall, a parry or after RUN_TICKS.
     */
    private void tickCharge(class_3218 level, class_1309 target) {
        // Negative during the 24-tick wind-up; from 0 on it counts ticks of the run itself.
        int run = attackTick - Attack.CHARGE.impact;
        roka.method_5942().method_6340();

        if (run < 0) {
            if (target != null && target.method_5805()) face(target.method_19538().method_1020(roka.method_19538()));
            // Scrape effect on attackTick 6, 14 and 22 of the wind-up.
            if (attackTick % 8 == 6) RokaFx.scrape(level, roka);
            return;
        }
        if (run == 0) {
            roka.triggerAnim("action", "charge_run");
            // The run starts along her facing at the end of the wind-up, which last pointed at the
            // target.
            runDir = forward();
        }

        if (target != null && target.method_5805()) {
            class_243 to = target.method_19538().method_1020(roka.method_19538());
            class_243 flat = new class_243(to.field_1352, 0.0, to.field_1350);
            if (flat.method_1027() > 1.0E-4) {
                double want = Math.atan2(flat.field_1350, flat.field_1352);
                double have = Math.atan2(runDir.field_1350, runDir.field_1352);
                // Wraps the difference into -pi to pi so she turns the short way round, e.g. 350
                // degrees becomes -10.
                double turn = Math.atan2(Math.sin(want - have), Math.cos(want - have));
                // Only turn toward a target still in front of her.
                double behind = flat.method_1029().method_1026(runDir);
                // A positive dot product means the target is still ahead of the run. Once she
                // passes it she keeps running straight and never swings back.
                if (behind > 0.0) {
                    have += Math.max(-RUN_TURN, Math.min(RUN_TURN, turn));
                }
                // Rebuilds a unit vector from the angle; without a target the previous direction
                // carries on.
                runDir = new class_243(Math.cos(have), 0.0, Math.sin(have));
            }
            // Parry cue once within 12 blocks, then repeated every third tick.
            if (target instanceof class_3222 player) {
                double dist = flat.method_1033();
                if (dist < 12.0 && (!cueSent || run % 3 == 0)) {
                    // Ticks until her horns reach the target's body at run speed.
                    double contact = roka.method_17681() * 0.5 + 0.6 + 0.7 + target.method_17681() * 0.5;
                    // Example: her width 2.0 and target width 0.6 give contact 2.6; at distance
                    // 9.6 the cue says (9.6 - 2.6) / 0.7 = 10 ticks. The same 15 is passed to
                    // NightbladeParry.consume below.
                    int ticks = (int) Math.ceil(Math.max(0.0, dist - contact) / RUN_SPEED);
                    NightbladeParryCueMessage.send(player, roka.method_5628(), ticks, 15);
                    cueSent = true;
                }
            }
        }
        face(runDir);

        // Running into a wall stops the run and staggers her.
        if (run > 2 && roka.field_5976 && wallAhead(level)) {
            RokaFx.wall(level, roka.method_19538().method_1019(runDir.method_1021(0.8)).method_1031(0.0, 1.6, 0.0));
            NightbladeShakeMessage.around(level, roka.method_19538(), 12.0, 1.0F, 0.4F);
            roka.method_18799(runDir.method_1021(-0.3).method_1031(0.0, 0.2, 0.0));
            startAnimation(Attack.STAGGER);
            attack = Attack.STAGGER;
            // STAGGER's length of 30 counted from -20 gives 50 ticks of stagger, where the parry
            // below gives 30.
            attackTick = -20; // 20 extra ticks of stagger
            return;
        }

        // Reached at attackTick 58; without a hit, wall or parry, the run ends in the plain stop.
        if (run >= RUN_TICKS) {
            endCharge(false);
            return;
        }

        // Sets the horizontal speed every tick and keeps the vertical speed so gravity still acts.
        roka.method_18800(runDir.field_1352 * RUN_SPEED, roka.method_18798().field_1351, runDir.field_1350 * RUN_SPEED);
        if (run % 2 == 0) RokaFx.chargeStep(level, roka);

        // Each entity can be hit only once per run (runHit).
        class_238 horns = roka.method_5829().method_1009(0.6, 0.0, 0.6).method_997(runDir.method_1021(0.7));
        for (class_1309 victim : level.method_8390(class_1309.class, horns, this::hittable)) {
            // An entity enters runHit on first contact even if the strike fails, so it is not
            // tried again this run.
            if (!runHit.add(victim.method_5628())) continue;
            // A timed parry stops the charge and staggers her.
            if (victim instanceof class_3222 player
                    && NightbladeParry.consume(player, 15)) {
                class_243 at = victim.method_19538().method_1031(0.0, 1.2, 0.0);
                NightbladeParry.playParryEffect(level, at);
                NightbladeImpactMessage.send(player, true);
                roka.method_18799(runDir.method_1021(0.4));
                // Ends the run at once: STAGGER from tick 0 lasts 30 ticks and nobody else is hit.
                startAnimation(Attack.STAGGER);
                return;
            }
            // Knockback along the run with a strong lift; the first successful strike ends the
            // charge.
            if (strike(level, victim, damage(1.0F), runDir.method_1021(0.6).method_1031(0.0, 1.25, 0.0))) {
                RokaFx.gore(level, victim);
                NightbladeShakeMessage.around(level, victim.method_19538(), 10.0, 0.9F, 0.35F);
                endCharge(true);
                return;
            }
        }
    }

    private boolean wallAhead(class_3218 level) {
        // Probes just past her front edge at 1.2 above her feet, then tests that block and the one
        // above it; both must pass, so a single block at that height does not end the run.
        class_243 probe = roka.method_19538().method_1019(runDir.method_1021(roka.method_17681() * 0.5 + 0.6));
        class_2338 pos = class_2338.method_49637(probe.field_1352, roka.method_23318() + 1.2, probe.field_1350);
        return !level.method_8320(pos).method_26220(level, pos).method_1110()
                && !level.method_8320(pos.method_10084()).method_26220(level, pos.method_10084()).method_1110();
    }

    private void endCharge(boolean gored) {
        // Keeps a fifth of her horizontal speed so she slides to a halt.
        roka.method_18799(roka.method_18798().method_18805(0.2, 1.0, 0.2));
        attack = Attack.CHARGE_END;
        // From here the default path in tickAttack runs CHARGE_END for its 16 ticks; the animation
        // is chosen here, not from the enum.
        attackTick = 0;
        roka.triggerAnim("action", gored ? "charge_gore" : "charge_stop");
    }

    /**
     * The leap: a crouch facing the target, then a scripted arc without gravity toward
     * where the target is heading, and a slam around her landing spot.
     */
    private void tickLeap(class_3218 level, class_1309 target) {
        // Negative during the 10-tick crouch; the flight starts at t = 0.
        int t = attackTick - Attack.LEAP.impact;
        roka.method_5942().method_6340();

        if (t < 0) {
            if (target != null && target.method_5805()) face(target.method_19538().method_1020(roka.method_19538()));
            return;
        }
        if (t == 0) {
            // Aims where the target will be after 6 ticks at its present horizontal speed; with no
            // live target she jumps 8 blocks straight ahead.
            class_243 aim = target != null && target.method_5805()
                    // Lead the target by its current horizontal velocity.
                    ? target.method_19538().method_1019(target.method_18798().method_18805(6.0, 0.0, 6.0))
                    : roka.method_19538().method_1019(forward().method_1021(8.0));
            leapFrom = roka.method_19538();
            leapTo = aim;
            // Flight ticks are 1.3 per block of straight-line distance, clamped to 14 to 26: 12
            // blocks give 16 ticks and 25 blocks give 26.
            leapFlight = (int) Math.max(14, Math.min(26, Math.round(leapFrom.method_1022(aim) * 1.3)));
            // Set at take-off and cleared in land, devStop or method_6270.
            roka.method_5875(true);
            roka.triggerAnim("action", "leap_air");
            RokaFx.leap(level, leapFrom, leapTo, LEAP_RADIUS, leapFlight);
        }

        // Follow the arc until the flight time is up, or she touches ground or a wall
        // after the first few ticks.
        if (t < leapFlight && (t <= 3 || !roka.method_24828()) && (t <= 3 || !roka.field_5976)) {
            double s0 = t / (double) leapFlight;
            double s1 = (t + 1) / (double) leapFlight;
            class_243 next = arc(s1);
            class_243 now = arc(s0);
            // Velocity is the step from this tick's arc point to the next, so her motion traces
            // the arc rather than a straight jump.
            roka.method_18799(next.method_1020(now));
            face(leapTo.method_1020(leapFrom));
            return;
        }

        land(level);
    }

    /** Position on the leap arc at flight fraction s in [0,1]: linear across, a parabola through the peak in height. */
    private class_243 arc(double s) {
        class_243 flat = leapFrom.method_35590(leapTo, s);
        double peak = Math.max(leapFrom.field_1351, leapTo.field_1351) + 5.0;
        // Quadratic through three points: s = 0 gives the start height, s = 0.5 gives the peak, s
        // = 1 gives the end height, with the peak 5 above the higher end.
        double y = leapFrom.field_1351 * (1.0 - s) * (1.0 - 2.0 * s) + peak * 4.0 * s * (1.0 - s)
                + leapTo.field_1351 * s * (2.0 * s - 1.0);
        return new class_243(flat.field_1352, y, flat.field_1350);
    }

    private void land(class_3218 level) {
        roka.method_5875(false);
        // Zeroes any leftover arc velocity so she does not drift after landing.
        roka.method_18799(class_243.field_1353);
        roka.method_38785(); // reset fall state after the leap
        class_243 at = roka.method_19538();
        RokaFx.land(level, at, LEAP_RADIUS);
        NightbladeShakeMessage.around(level, at, 18.0, 1.4F, 0.5F);
        float amount = damage(1.0F);
        // A cube of radius 4.5 first, then the exact circle below.
        for (class_1309 victim : level.method_8390(class_1309.class,
                roka.method_5829().method_1009(LEAP_RADIUS, 2.0, LEAP_RADIUS), this::hittable)) {
            double dx = victim.method_23317() - at.field_1352;
            double dz = victim.method_23321() - at.field_1350;
            // Horizontal circle of radius 4.5 around where she landed, so a squared distance up to
            // 20.25.
            if (dx * dx + dz * dz > LEAP_RADIUS * LEAP_RADIUS) continue;
            // Skips victims 2 or more blocks above her landing height; any victim in the box below
            // that height can be hit.
            if (victim.method_23318() - at.field_1351 >= 2.0) continue;
            if (strike(level, victim, amount, away(victim, 0.8, 0.6))) {
                RokaFx.hitSpark(level, victim);
            }
        }
        // LEAP_LAND then runs for 20 ticks through the default path of tickAttack.
        startAnimation(Attack.LEAP_LAND);
    }

    /** Each move: its animation, impact tick (-1 for none) and length in ticks. */
    enum Attack {
        COMBO("combo", 7, 27),
        SMASH("smash", 18, 30),
        ROAR("roar", 10, 32),
        /**
         * Impact here marks the end of the wind-up, where the run starts.
         */
        CHARGE("charge_windup", 24, 58),
        /**
         * Follow-up phases have impact -1: never chosen, never forced, only entered from other
         * moves.
         */
        CHARGE_END("charge_stop", -1, 16),
        LEAP("leap_crouch", 10, 50),
        LEAP_LAND("leap_land", -1, 20),
        STAGGER("stagger", -1, 30);

        final String animation;
        final int impact;
        final int length;

        Attack(String animation, int impact, int length) {
            this.animation = animation;
            this.impact = impact;
            this.length = length;
        }
    }
}
