/*
 * Runs the infected phantom's fighting while it has a live target. Each server tick counts down
 * the shared and per-ability cooldowns, then either advances the running attack or hovers in an
 * orbit. When the general cooldown is out and the target is visible, it picks an attack by
 * distance. begin records the attack kind, the victim and that ability's cooldown and sends the
 * windup effect; tickAttack then steps the attack by its tick counter, and end returns to
 * hovering. A rend needs rift set by findRift before begin, since begin and tickRend both read it.
 */
package net.valronia.theabyss.entity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_7923;
import net.valronia.theabyss.network.SpellFxMessage;

/**
 * The infected phantom's combat behaviour: an orbit hovering around its target,
 * venom bolts, a radiant burst and a rend that blinks next to the target and
 * lunges through it. Every attack is a multi-tick windup. The attack is chosen
 * by distance: up close the radiant burst, at medium range the rend, otherwise
 * a venom bolt. Visuals are sent with {@link SpellFxMessage}; the bolt and
 * cloud damage live in {@link PhantomHazards}.
 */
public class PhantomAttackGoal extends class_1352 {

    /** Hover distance from the target. */
    private static final double HOVER_RADIUS = 7.0D;

    /** Radiant burst: radius around the phantom and damage. */
    private static final double MIASMA_RADIUS = 5.0D;
    /**
     * MIASMA_RADIUS also sets the ranges in choose: the burst is picked only below 4.5 blocks and
     * the rend only above 5.5.
     */
    private static final float MIASMA_DAMAGE = 4.0F;

    /** Rend: lunge speed in blocks per tick and damage. */
    private static final double REND_SPEED = 1.05D;
    private static final float REND_DAMAGE = 6.0F;

    // Attack ids, as passed to InfectedPhantomEntity#setAttack.
    private static final byte IDLE = 0;
    /**
     * These are also the values read from the phantom's devAttack field, so a forced attack uses
     * the same ids.
     */
    private static final byte VENOM = 1;
    private static final byte BURST = 2;
    private static final byte REND = 3;

    /**
     * The goal reads this entity's target, navigation and hazards, and reports each attack start
     * and end to it through setAttack.
     */
    private final InfectedPhantomEntity phantom;

    /** Active attack ({@link #IDLE} = hovering). */
    private byte attack = IDLE;
    /** Ticks into the active attack. */
    private int tick;

    /** Ticks until another attack may be chosen. */
    private int cooldown = 20;
    /** Per-ability cooldowns. */
    private int venomCooldown, miasmaCooldown = 40, rendCooldown = 60;

    /** Ticks until the hover target is re-set. */
    private int repath;
    /** Orbit direction around the target. */
    private int orbitDir = 1;

    /** The target of the current attack, snapshotted at attack start. */
    private class_1309 victim;
    /** Rend destination near the target. */
    private class_243 rift;
    /** Rend lunge direction. */
    private class_243 lungeDir = class_243.field_1353;
    /** Whether this rend has already struck (strike once). */
    private boolean rendHit;

    public PhantomAttackGoal(InfectedPhantomEntity phantom) {
        // Claiming the move and look controls keeps other goals that need them from running
        // alongside this one.
        this.phantom = phantom;
        // Holds movement and look while active.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // Only a target that is still alive counts; method_6266 reuses this check while hovering.
        class_1309 target = this.phantom.method_5968();
        return target != null && target.method_5805();
    }

    @Override
    public boolean method_6266() {
        // An attack in progress runs to completion even if the phantom loses its
        // target mid-throw; hovering only persists while it still has one.
        return this.attack != IDLE || this.method_6264();
    }

    @Override
    public boolean method_38846() {
        // Asks for method_6268 on every tick, which the tick-counted windups and cooldowns depend
        // on.
        return true;
    }

    @Override
    public void method_6270() {
        // If the goal stops mid-attack, end clears the attack id on the phantom and starts a fresh
        // general cooldown.
        if (this.attack != IDLE) this.end();
        this.phantom.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        // Off the server level nothing runs, not even the cooldown countdown.
        if (!(this.phantom.method_37908() instanceof class_3218 level)) return;
        // All four counters fall every tick, during attacks too, so an ability's cooldown set in
        // begin already runs through its own windup; they may go below zero, and only <= 0 is
        // tested.
        this.cooldown--;
        this.venomCooldown--;
        this.miasmaCooldown--;
        this.rendCooldown--;

        // During an attack there is no target lookup, hover or choice; tickAttack works from the
        // victim captured in begin.
        if (this.attack != IDLE) {
            this.tickAttack(level);
            return;
        }

        class_1309 target = this.phantom.method_5968();
        if (target == null || !target.method_5805()) return;
        this.phantom.method_5988().method_6226(target, 30.0F, 30.0F);

        // One-shot forced attack: bypasses the cooldown and the distance and
        // line-of-sight checks.
        if (this.phantom.devAttack != IDLE) {
            // Clearing the flag before use makes the forced attack fire once; a forced rend with
            // no free rift is dropped, not retried.
            byte forced = this.phantom.devAttack;
            this.phantom.devAttack = IDLE;
            if (forced == REND) {
                this.rift = this.findRift(level, target);
                if (this.rift != null) this.begin(level, forced, target);
            } else {
                this.begin(level, forced, target);
            }
            return;
        }

        // Hold position and damp any leftover velocity.
        if (this.phantom.devHold) {
            // Halving the velocity each tick makes drift die away quickly, for example 1.0, 0.5,
            // 0.25.
            this.phantom.method_5942().method_6340();
            this.phantom.method_18799(this.phantom.method_18798().method_1021(0.5D));
            return;
        }

        // Called on every idle tick, but it only picks a new orbit point every 8 calls.
        this.hover(target);
        // If choose starts nothing because every ability is cooling down, the general cooldown
        // stays spent and choose is tried again next tick.
        if (this.cooldown <= 0 && this.phantom.method_5985().method_6369(target)) {
            this.choose(level, target);
        }
    }

    // ── Hover ────────────────────────────────────────────────────────────────

    private void hover(class_1309 target) {
        // repath starts at 0, so the pre-decrement sets a point on the first call and then every
        // 8th call; after each reset there is a 1-in-8 chance to flip orbitDir.
        if (--this.repath > 0) return;
        this.repath = 8;
        // Occasionally reverse the orbit direction.
        if (this.phantom.method_59922().method_43048(8) == 0) this.orbitDir = -this.orbitDir;

        // atan2 gives the bearing from the target to the phantom in the XZ plane; adding 0.45 rad
        // times orbitDir picks a point further round the circle. Example: a phantom due +X of the
        // target has bearing 0, so the next point is at 0.45 rad.
        double angle = Math.atan2(this.phantom.method_23321() - target.method_23321(), this.phantom.method_23317() - target.method_23317())
                + 0.45D * this.orbitDir; // swing a little off the current bearing, around the target
        // The point is always HOVER_RADIUS (7) blocks from the target, so the orbit also pulls the
        // phantom in or out to that distance.
        double tx = target.method_23317() + Math.cos(angle) * HOVER_RADIUS;
        double tz = target.method_23321() + Math.sin(angle) * HOVER_RADIUS;
        // Height is 2 blocks above the target's feet, plus a bob of up to ±0.6 driven by the tick
        // counter field_6012, which repeats about every 126 ticks (2π / 0.05).
        double ty = target.method_23318() + 2.0D + Math.sin(this.phantom.field_6012 * 0.05D) * 0.6D;
        // If navigation cannot start a path to the point, the move control flies straight toward
        // it at the same speed.
        if (!this.phantom.method_5942().method_6337(tx, ty, tz, 1.2D)) {
            this.phantom.method_5962().method_6239(tx, ty, tz, 1.2D);
        }
    }

    // ── Choosing an attack ───────────────────────────────────────────────────

    private void choose(class_3218 level, class_1309 target) {
        double dist = this.phantom.method_5739(target);

        // Target close in → the radiant burst.
        if (dist < MIASMA_RADIUS - 0.5D && this.miasmaCooldown <= 0) {
            // The burst needs the target closer than 4.5 blocks, half a block inside its radius.
            this.begin(level, BURST, target);
            return;
        }
        // Medium range → rend, if a free spot with line of sight is found.
        if (dist > MIASMA_RADIUS + 0.5D && dist < 15.0D && this.rendCooldown <= 0
                && this.phantom.method_59922().method_43057() < 0.45F) {
            // The rend needs a distance strictly between 5.5 and 15, its cooldown out and a 45%
            // roll; a failed roll or no rift falls through to the venom check on the same tick,
            // and 4.5 to 5.5 blocks allows only venom.
            this.rift = this.findRift(level, target);
            if (this.rift != null) {
                this.begin(level, REND, target);
                return;
            }
        }
        // Otherwise a venom bolt (cooldown-gated).
        if (dist < 16.0D && this.venomCooldown <= 0) {
            this.begin(level, VENOM, target);
        }
    }

    /**
     * Resets tick, victim and rendHit before the first tickAttack; that call increments tick
     * first, so it sees 1.
     */
    private void begin(class_3218 level, byte kind, class_1309 target) {
        this.attack = kind;
        this.tick = 0;
        this.victim = target;
        this.rendHit = false;
        this.phantom.setAttack(kind);
        // Stopping navigation makes each windup start from a stationary path.
        this.phantom.method_5942().method_6340();

        class_243 at = this.phantom.method_19538();
        // The phantom's entity id links each effect to it in SpellFxMessage.
        int cast = this.phantom.method_5628();
        if (kind == VENOM) {
            // The bolt is thrown 14 ticks later, in tickAttack.
            this.venomCooldown = 50 + this.phantom.method_59922().method_43048(30);
            // Effect 24 lasts 14 ticks, matching the throw on tick 14; venomCooldown was just set
            // to 50–79 ticks.
            SpellFxMessage.around(level, at, 24, List.of(cast), List.of(), 14);
            this.sound(level, class_3417.field_14978, 1.0F, 1.6F);
        } else if (kind == BURST) {
            // 150 ticks, counted from the start of the 30-tick burst.
            this.miasmaCooldown = 150;
            // The 18-tick effect carries the radius and matches the burst on tick 18.
            SpellFxMessage.around(level, at, 27, List.of(cast), List.of(MIASMA_RADIUS), 18);
            // If the sound id is not registered, sound() skips the null event.
            this.sound(level, class_7923.field_41172
                    .method_10223(class_2960.method_60654("theabyss:phantom_ambient")), 1.2F, 0.7F);
            this.sound(level, class_3417.field_14978, 1.0F, 0.6F);
        } else if (kind == REND) {
            this.rendCooldown = 160;
            // The path effect runs from the phantom's mid-body to the rift; it links both entity
            // ids and lasts the rend's 30 ticks.
            class_243 body = at.method_1031(0.0D, this.phantom.method_17682() * 0.5D, 0.0D);
            SpellFxMessage.around(level, at, this.rift, new SpellFxMessage(
                    29, List.of(cast, target.method_5628()),
                    SpellFxMessage.points(body, this.rift), 30));
            this.sound(level, class_3417.field_14941, 1.0F, 1.2F);
        }
    }

    private void end() {
        this.attack = IDLE;
        this.phantom.setAttack(IDLE);
        // General cooldown becomes 26–39 ticks; the per-ability cooldowns are left as they are.
        this.cooldown = 26 + this.phantom.method_59922().method_43048(14);
        this.victim = null;
    }

    private void sound(class_3218 level, class_3414 event, float volume, float pitch) {
        // Skips null events; the sound plays 1 block above the phantom's feet.
        if (event == null) return;
        level.method_43128(null, this.phantom.method_23317(), this.phantom.method_23318() + 1.0D, this.phantom.method_23321(),
                event, class_3419.field_15251, volume, pitch);
    }

    private void face(class_243 target) {
        double dx = target.field_1352 - this.phantom.method_23317();
        double dz = target.field_1350 - this.phantom.method_23321();
        // atan2(dz, dx) is the angle from +X; subtracting 90° turns it into a yaw where 0 faces
        // +Z. Example: a target straight along +Z gives 90° − 90° = 0.
        float yaw = (float) (class_3532.method_15349(dz, dx) * (180.0D / Math.PI)) - 90.0F;
        this.phantom.method_36456(yaw);
        this.phantom.method_5636(yaw);
        // Setting body yaw matters: the venom spout position in tickAttack comes from field_6283.
        this.phantom.method_5847(yaw);
    }

    // ── The attacks (each a multi-tick windup) ───────────────────────────────

    private void tickAttack(class_3218 level) {
        this.tick++;
        class_1309 target = this.victim;
        // Checked again on every tick; if the victim dies, the attack still runs to its end, but
        // aiming, the throw and the strike are skipped.
        boolean alive = target != null && target.method_5805();
        // Hold still during the windup.
        if (this.attack != REND || this.tick < 20) { // the lunge owns the body below
            this.phantom.method_5942().method_6340();
            this.phantom.method_18799(this.phantom.method_18798().method_1021(0.6D));
        }

        if (this.attack == VENOM) {
            if (alive) {
                this.face(target.method_19538());
                this.phantom.method_5988().method_6226(target, 60.0F, 60.0F);
            }
            // The bolt leaves on tick 14 only if the victim is alive; otherwise the attack idles
            // until tick 24.
            if (this.tick == 14 && alive) {
                // Aims 0.35 below the target's eyes; fire normalises the spout-to-muzzle vector.
                class_243 spout = InfectedPhantomEntity.hand(this.phantom.method_19538(), this.phantom.field_6283);
                class_243 muzzle = target.method_33571().method_1023(0.0D, 0.35D, 0.0D);
                this.phantom.hazards.fire(level, spout, muzzle.method_1020(spout));
                this.sound(level, class_7923.field_41172
                        .method_10223(class_2960.method_60654("theabyss:phantom_attack")), 1.0F, 1.2F);
            }
            // The 10 ticks after the throw are recovery, spent held still.
            if (this.tick >= 24) this.end();
        } else if (this.attack == BURST) {
            if (alive) this.face(target.method_19538());
            // After the 0.6 damping, adding 0.012 each tick makes upward speed settle toward 0.012
            // / 0.4 = 0.03 blocks per tick, if nothing else acts on it.
            if (this.tick < 18) this.phantom.method_18799(this.phantom.method_18798().method_1031(0.0D, 0.012D, 0.0D)); // rise in the telegraph
            if (this.tick == 18) this.burst(level);
            // Burst fires on tick 18 and the attack ends on tick 30.
            if (this.tick >= 30) this.end();
        } else if (this.attack == REND) {
            this.tickRend(level, target, alive);
        }
    }

    /** Radiant burst around the phantom: damage, poison, knockback and a
     *  miasma cloud on the ground below. */
    private void burst(class_3218 level) {
        // Range and line-of-sight checks are measured from the phantom's mid-body.
        class_243 centre = this.phantom.method_19538().method_1031(0.0D, this.phantom.method_17682() * 0.5D, 0.0D);
        class_243 ground = this.ground(level, this.phantom.method_19538());
        // The search box reaches one block past the radius; the precise distance test follows.
        class_238 box = this.phantom.method_5829().method_1014(MIASMA_RADIUS + 1.0D);
        // hazards.victim limits hits to players not in creative or spectator mode and to the
        // phantom's current target.
        for (class_1309 e : level.method_8390(class_1309.class, box, this.phantom.hazards::victim)) {
            class_243 body = e.method_5829().method_1005();
            // Skip anything out of range or behind blocks.
            if (body.method_1022(centre) > MIASMA_RADIUS + e.method_17681() * 0.5D) continue;
            // Only a ray that reaches the body without hitting any block counts.
            if (level.method_17742(new class_3959(centre, body, class_3959.class_3960.field_17558,
                    class_3959.class_242.field_1348, this.phantom)).method_17783() != class_239.class_240.field_1333) continue;

            // Poison at amplifier 1 for 60 ticks is applied only if the damage went through; the
            // knockback below is applied either way.
            if (e.method_5643(this.phantom.method_48923().method_48815(this.phantom, this.phantom), MIASMA_DAMAGE)) {
                e.method_37222(new class_1293(class_1294.field_5899, 60, 1), this.phantom);
            }
            class_243 push = new class_243(body.field_1352 - centre.field_1352, 0.0D, body.field_1350 - centre.field_1350);
            // An entity straight above or below the centre gets no sideways push, which avoids
            // normalising a zero vector; it is still launched 0.35 up.
            push = push.method_1027() < 1.0E-4D ? class_243.field_1353 : push.method_1029().method_1021(0.9D);
            e.method_5762(push.field_1352, 0.35D, push.field_1350); // launch
            // Flags the velocity change so it is sent to the client.
            e.field_6037 = true;
        }
        // The cloud is dropped at the ground point, not at the phantom's height.
        this.phantom.hazards.cloud(level, ground); // miasma hazard zone
        // Effect 28 carries both points and the radius, for 70 ticks, the same as the cloud's
        // life.
        SpellFxMessage.around(level, centre, 28, List.of(this.phantom.method_5628()),
                List.of(centre.field_1352, centre.field_1351, centre.field_1350,
                        ground.field_1352, ground.field_1351, ground.field_1350, MIASMA_RADIUS), 70);
        level.method_43128(null, centre.field_1352, centre.field_1351, centre.field_1350, class_3417.field_15235, class_3419.field_15251, 1.6F, 0.55F);
        level.method_43128(null, centre.field_1352, centre.field_1351, centre.field_1350, class_3417.field_14978, class_3419.field_15251, 1.0F, 0.5F);
    }

    /** The ground up to 8 blocks under {@code feet}, or {@code feet} if the
     *  column is open. */
    private class_243 ground(class_3218 level, class_243 feet) {
        class_239 hit = level.method_17742(new class_3959(feet, feet.method_1031(0.0D, -8.0D, 0.0D),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this.phantom));
        // With no block within 8 blocks down, the feet position is returned, so the cloud can hang
        // in the air.
        return hit.method_17783() == class_239.class_240.field_1333 ? feet : hit.method_17784();
    }

    /** Rend: blink to the rift at tick 8, face the target, lunge from tick 20
     *  to 30 striking once, then slow down. */
    private void tickRend(class_3218 level, class_1309 target, boolean alive) {
        // Blink to the rift if there is room.
        if (this.tick == 8) {
            // A box of the phantom's current size is placed at the rift; the blink happens only if
            // that box is free of collisions, or else the rend goes on from where the phantom
            // stands.
            class_238 box = this.phantom.method_18377(this.phantom.method_18376()).method_30757(this.rift);
            if (level.method_8587(this.phantom, box)) {
                this.phantom.method_5859(this.rift.field_1352, this.rift.field_1351, this.rift.field_1350);
                // Velocity is zeroed after the teleport so no motion carries over into the windup.
                this.phantom.method_18799(class_243.field_1353);
            }
        }
        if (this.tick < 20 && alive) {
            // Body facing starts only after the blink on tick 8; before that only the look control
            // turns.
            if (this.tick >= 8) this.face(target.method_19538());
            this.phantom.method_5988().method_6226(target, 60.0F, 60.0F);
        }
        if (this.tick == 20) {
            class_243 body = this.phantom.method_19538().method_1031(0.0D, this.phantom.method_17682() * 0.5D, 0.0D);
            // The lunge aims at the centre of the target's box; with no living target it follows
            // the phantom's look vector instead.
            class_243 aim = alive ? target.method_5829().method_1005() : body.method_1019(this.phantom.method_5720());
            // Fixed once on tick 20 and normalised in 3D, so the lunge can climb or dive.
            this.lungeDir = aim.method_1020(body).method_1029();
            this.sound(level, class_3417.field_15238, 1.4F, 1.1F);
        }
        // Lunge through the target.
        if (this.tick >= 20 && this.tick < 30) {
            this.phantom.method_5942().method_6340();
            // Set each tick from 20 to 29: 10 × 1.05 ≈ 10.5 blocks if unobstructed, starting about
            // 3.2 blocks from the target, which carries it past the target.
            this.phantom.method_18799(this.lungeDir.method_1021(REND_SPEED));
            // The phantom's box, grown by 0.45, must touch the target's box; rendHit limits each
            // rend to one strike.
            if (alive && !this.rendHit && this.phantom.method_5829().method_1014(0.45D)
                    .method_994(target.method_5829())) {
                this.rendHit = true;
                // Mob-attack damage of 6; effect field_5909 at amplifier 1 for 40 ticks is added
                // only if the damage went through.
                if (target.method_5643(this.phantom.method_48923().method_48812(this.phantom), REND_DAMAGE)) {
                    target.method_37222(new class_1293(class_1294.field_5909, 40, 1), this.phantom);
                }
                // Knockback is 0.8 of the lunge's horizontal direction plus 0.3 up; a linked id of
                // -1 ties the splash to no bolt.
                target.method_5762(this.lungeDir.field_1352 * 0.8D, 0.3D, this.lungeDir.field_1350 * 0.8D);
                target.field_6037 = true;
                // Splash effect at the target's middle.
                PhantomHazards.splash(level, target.method_5829().method_1005(), -1);
            }
        }
        if (this.tick >= 30) {
            // A fifth of the lunge speed is kept as drift before end returns to hovering.
            this.phantom.method_18799(this.lungeDir.method_1021(0.2D)); // recovery
            this.end();
        }
    }

    /** Find a free spot 3.2 blocks beyond the target, with line of sight to
     *  its eyes, for a rend. */
    private class_243 findRift(class_3218 level, class_1309 target) {
        // Horizontal vector from the phantom to the target; if the two are stacked vertically
        // there is no direction and no rift.
        class_243 radial = new class_243(target.method_23317() - this.phantom.method_23317(), 0.0D, target.method_23321() - this.phantom.method_23321());
        if (radial.method_1027() < 1.0E-4D) return null;
        radial = radial.method_1029();
        // Tries straight beyond the target first, then turns of ±0.7 rad and ±1.4 rad about the
        // vertical axis; the first spot that passes both checks is used.
        for (float turn : new float[] {0.0F, 0.7F, -0.7F, 1.4F, -1.4F}) {
            class_243 out = radial.method_1024(turn);
            // 3.2 blocks out from the target and 0.4 above its feet.
            class_243 at = new class_243(target.method_23317() + out.field_1352 * 3.2D, target.method_23318() + 0.4D, target.method_23321() + out.field_1350 * 3.2D);
            class_238 box = this.phantom.method_18377(this.phantom.method_18376()).method_30757(at);
            if (!level.method_8587(this.phantom, box)) continue;
            // The check starts 1.2 blocks above the spot and needs a ray to the target's eyes that
            // hits no block.
            class_243 eye = at.method_1031(0.0D, 1.2D, 0.0D);
            if (level.method_17742(new class_3959(eye, target.method_33571(), class_3959.class_3960.field_17558,
                    class_3959.class_242.field_1348, this.phantom)).method_17783() != class_239.class_240.field_1333) continue;
            return at;
        }
        return null;
    }
}
