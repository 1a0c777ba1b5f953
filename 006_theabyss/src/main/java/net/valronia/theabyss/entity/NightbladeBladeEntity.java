/*
 * A thrown blade entity that the server moves along two quadratic curves: an outbound arc that
 * bends through the target's center, then a return arc to the thrower's hand. Either a boss launch
 * or a ring launch sets up the first arc, and each tick advances along it, damaging enemies the
 * segment just travelled crosses, at most once per arc. In a boss throw, a player who passes the
 * parry check turns the blade into a short homing strike on the boss. finish() always ends the
 * flight, re-equipping a living boss with its sword. On the client, ticks only estimate velocity
 * and draw a trail coloured by the synced RED flag.
 */
package net.valronia.theabyss.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.valronia.theabyss.boss.nightblade.NightbladeParry;
import net.valronia.theabyss.compat.ValueInput;
import net.valronia.theabyss.compat.ValueOutput;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.network.NightbladeImpactMessage;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.fx.RingFx;
import net.valronia.theabyss.util.RingMode;

/**
 * The Nightblade as a flying projectile. It sweeps out along a curve through
 * its target and flies back along a second arc to its master, hitting every
 * enemy along each arc once. A player who parries a boss throw deflects the
 * blade back into the boss.
 */
public class NightbladeBladeEntity extends class_1297 {

    /**
     * Synced boolean that the client reads in trail() to pick the particle colour; set only by the
     * boss launch.
     */
    public static final class_2940<Boolean> RED =
            class_2945.method_12791(NightbladeBladeEntity.class, class_2943.field_13323);

    /**
     * OUT is the arc through the target, BACK the arc to the hand, DEFLECTED the homing strike on
     * the boss after a parry.
     */
    private enum Stage { OUT, BACK, DEFLECTED }

    /** Default flight duration of each arc, in ticks. */
    private static final int PASS_TICKS = 23;

    /** Ticks a deflected blade takes to reach the boss. */
    private static final int RETURN_TICKS = 8;

    /**
     * Lifetime cap in ticks; two default arcs end after about 46 ticks, so this only cuts off
     * flights that never finish.
     */
    private static final int MAX_AGE = 120;

    /** Parry window passed to the parry check, in ticks. */
    public static final int PARRY_WINDOW = 11;

    /**
     * Fixed damage to the boss, independent of the throw's own damage.
     */
    private static final float DEFLECT_DAMAGE = 24.0F;

    /** Boss that threw the blade, or null for a ring throw. */
    private NightbladeBossEntity owner;
    /** Ring throw caster - the blade targets every enemy but {@link #caster}. */
    private class_1309 caster;
    /**
     * Current phase; begin() and deflect() are the only places that change it.
     */
    private Stage stage = Stage.OUT;
    /**
     * Ticks spent in the current phase, reset to 0 on each phase change and incremented before the
     * position is computed.
     */
    private int stageTick;

    /**
     * Ticks per arc; the progress fraction is stageTick / passTicks, so this must be positive.
     */
    private int passTicks = PASS_TICKS;
    /**
     * from, control and to are the start, control and end points of the current quadratic curve.
     */
    private class_243 from = class_243.field_1353;
    private class_243 control = class_243.field_1353;
    private class_243 to = class_243.field_1353;
    /**
     * Horizontal unit vector choosing which way the arcs bow; its sign is flipped at the turn.
     */
    private class_243 side = class_243.field_1353;
    private float damage;
    /**
     * Player credited with the deflected strike.
     */
    private class_3222 deflector;

    /**
     * Entity ids already struck on the current arc; begin() clears it, so an entity can be hit
     * once going out and once coming back.
     */
    private final Set<Integer> hit = new HashSet<>();

    // client-side motion estimate, also used to draw the trail
    private class_243 lastClientPos;
    private class_243 clientVelocity = class_243.field_1353;

    /**
     * Gravity and collision are turned off because the position is set directly from the curve
     * every tick.
     */
    public NightbladeBladeEntity(class_1299<? extends NightbladeBladeEntity> type, class_1937 level) {
        super(type, level);
        this.field_5960 = true;
        method_5875(true);
    }

    /** @param target the entity whose center the outbound curve passes through */
    public void launch(NightbladeBossEntity master, class_243 start, class_1309 target, float dmg, boolean red) {
        this.owner = master;
        this.field_6011.method_12778(RED, red);
        this.damage = dmg;

        // The outbound curve passes through the target's bounding-box center; when the target is
        // almost straight above or below the start, the boss's horizontal facing is used as the
        // forward direction instead.
        class_243 targetPos = target.method_5829().method_1005();
        class_243 forward = targetPos.method_1020(start).method_18805(1, 0, 1);
        forward = forward.method_1027() < 1.0E-4 ? master.method_5720().method_18805(1, 0, 1).method_1029() : forward.method_1029();
        // (-z, 0, x) is forward turned 90 degrees in the horizontal plane. Example: from (0,0,0)
        // at a target at (10,0,0) with a positive side gives side (0,0,1) and a turn point of
        // (16,0,4).
        class_243 left = new class_243(-forward.field_1350, 0, forward.field_1352);
        this.side = left.method_1021(master.method_59922().method_43056() ? 1 : -1); // random curve direction

        class_243 turn = targetPos.method_1019(forward.method_1021(6)).method_1019(side.method_1021(4));
        begin(Stage.OUT, start, targetPos, turn);
        method_33574(start);
    }

    /**
     * Ring throw by a caster: the blade curves through {@code targetPos} and
     * returns to the caster, without the boss throw's deflect.
     */
    public void launchRing(class_1309 caster, class_243 start, class_243 targetPos,
                           float dmg, int flightTicks) {
        this.caster = caster;
        this.damage = dmg;
        // flightTicks replaces the default arc duration for both arcs of this throw.
        this.passTicks = flightTicks;

        class_243 forward = targetPos.method_1020(start).method_18805(1, 0, 1);
        forward = forward.method_1027() < 1.0E-4 ? caster.method_5720().method_18805(1, 0, 1).method_1029() : forward.method_1029();
        class_243 left = new class_243(-forward.field_1350, 0, forward.field_1352);
        this.side = left.method_1021(caster.method_59922().method_43056() ? 1 : -1);

        // The turn point overshoots less than in a boss throw: 4 blocks ahead and 3 to the side
        // instead of 6 and 4.
        class_243 turn = targetPos.method_1019(forward.method_1021(4)).method_1019(side.method_1021(3));
        begin(Stage.OUT, start, targetPos, turn);
        method_33574(start);
    }

    /**
     * Returns the boss when there is one, otherwise the ring caster; at most one of the two is set
     * by the launch methods.
     */
    private class_1309 master() {
        return owner != null ? owner : caster;
    }

    // quadratic curve from a to b that passes through c at its midpoint
    private void begin(Stage s, class_243 a, class_243 c, class_243 b) {
        this.stage = s;
        this.stageTick = 0;
        this.from = a;
        this.to = b;
        // control = 2c - (a+b)/2, which makes the curve pass through c at f = 0.5. With a=(0,0,0),
        // c=(10,0,0), b=(16,0,4): control=(12,0,-2), and 0.25a + 0.5control + 0.25b = (10,0,0).
        this.control = c.method_1021(2).method_1020(a.method_1019(b).method_1021(0.5));
        this.hit.clear();
    }

    /**
     * Evaluates the quadratic Bezier (1-f)^2 from + 2(1-f)f control + f^2 to; f=0 gives from and
     * f=1 gives to.
     */
    private class_243 curve(double f) {
        double omt = 1 - f;
        return from.method_1021(omt * omt).method_1019(control.method_1021(2 * omt * f)).method_1019(to.method_1021(f * f));
    }

    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(RED, false);
    }

    @Override
    public void method_5773() {
        // The position before this tick is kept so hitAlong can test the whole segment swept this
        // tick.
        class_243 lastPos = method_19538();
        super.method_5773();

        if (method_37908().method_8608()) {
            class_243 now = method_19538();
            // Velocity is the position change since the previous client tick; on the first tick it
            // is zero and the trail starts at the current point.
            clientVelocity = lastClientPos == null ? class_243.field_1353 : now.method_1020(lastClientPos);
            trail(lastClientPos == null ? now : lastClientPos);
            lastClientPos = now;
            return;
        }

        class_3218 level = (class_3218) method_37908();
        // The blade is removed without a catch when its master is gone, dead, in another level, or
        // the lifetime cap is passed.
        if (master() == null || !master().method_5805() || master().method_37908() != level
                || field_6012 > MAX_AGE) {
            finish(false);
            return;
        }

        class_243 pos;
        stageTick++;
        switch (stage) {
            case OUT -> {
                pos = curve(stageTick / (double) passTicks);
                if (stageTick >= passTicks) {
                    // turn: mirror the side so the return arc bows the other way
                    class_1309 target = owner != null ? owner.method_5968() : null;
                    // A ring throw has no boss target, so the return arc bends through the
                    // midpoint between the outbound start and the turn point instead.
                    class_243 aim = target != null ? target.method_5829().method_1005() : from.method_35590(to, 0.5);
                    side = side.method_1021(-1);
                    begin(Stage.BACK, to, aim.method_1019(side.method_1021(0.5)), hand());
                    level.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14698,
                            class_3419.field_15251, 1.0F, 1.3F);
                }
            }
            case BACK -> {
                // Only the end point follows the hand; the control point fixed at the turn stays,
                // so the arc's shape shifts as the master moves.
                to = hand(); // chase the hand as it moves
                pos = curve(Math.min(1, stageTick / (double) passTicks));
                if (stageTick >= passTicks) { finish(true); return; }
            }
            default -> { // DEFLECTED: snap back to the boss and strike
                // owner is set here, because deflect() only runs for boss throws.
                class_243 final_ = owner.method_5829().method_1005();
                // Each tick covers 1/(8 - stageTick) of the remaining distance: 1/7 on the first
                // tick, up to the full remainder on tick 7, so the strike lands by tick 7 at the
                // latest.
                pos = method_19538().method_35590(final_, Math.min(1, 1.0 / Math.max(1, RETURN_TICKS - stageTick)));
                if (pos.method_1022(final_) < 1.2 || stageTick >= RETURN_TICKS) {
                    strikeOwner(level);
                    return;
                }
            }
        }

        method_33574(pos);
        // The whoosh plays every fourth tick of age, not every tick.
        if (field_6012 % 4 == 0) {
            level.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14706,
                    class_3419.field_15251, 0.6F, 1.6F);
        }
        // The deflected flight hits nothing on its way; only strikeOwner deals damage.
        if (stage != Stage.DEFLECTED) {
            hitAlong(level, lastPos, pos);
        }
    }

    /**
     * Aim point at 60% of the master's height above its feet, 1.2 blocks for a 2-block-tall
     * entity.
     */
    private class_243 hand() {
        return master().method_19538().method_1031(0, master().method_17682() * 0.6, 0);
    }

    private void hitAlong(class_3218 level, class_243 from, class_243 to) {
        // The coarse box around the segment, grown by 0.6, picks candidates; each is then kept
        // only if its box grown by 0.45 is crossed by the segment or contains the new position.
        class_238 sweep = new class_238(from, to).method_1014(0.6);
        for (class_1309 e : level.method_8390(class_1309.class, sweep, this::isEnemy)) {
            if (e.method_5829().method_1014(0.45).method_992(from, to).isEmpty()
                    && !e.method_5829().method_1014(0.45).method_1006(to)) {
                continue;
            }
            // The id is recorded before the parry check, so a parrying player is also marked as
            // struck for the rest of this arc.
            if (!hit.add(e.method_5628())) continue;
            // a parrying player deflects a boss throw back at the boss
            if (owner != null && e instanceof class_3222 player
                    && NightbladeParry.consume(player, PARRY_WINDOW)) {
                deflect(level, player);
                // Returning right away leaves the remaining candidates of this tick unhit.
                return;
            }
            class_1282 source = owner != null ? method_48923().method_48800(this, owner)
                    : method_48923().method_48815(this, caster);
            e.field_6008 = 0; // multi-hit pass must not be eaten by i-frames
            e.method_5643(source, damage);
            // Knockback follows the travel direction at 0.6 horizontally plus a fixed 0.2 upward.
            class_243 knock = to.method_1020(from).method_1029().method_1021(0.6);
            e.method_5762(knock.field_1352, 0.2, knock.field_1350);
            if (owner != null) {
                level.method_14199(new class_2390(
                        class_243.method_24457(0xFF5959).method_46409(), 1.2F), e.method_23317(), e.method_23318() + 1, e.method_23321(),
                        12, 0.3, 0.4, 0.3, 0);
            } else {
                RingFx.burst(level,
                        RingVisuals.sparkle(0x4FF0C8, 0.14F, 18).flags(18),
                        e.method_5829().method_1005(), 14, 0.25, 0.2);
                level.method_43128(null, e.method_23317(), e.method_23318() + 1, e.method_23321(),
                        class_3417.field_14706, class_3419.field_15248, 1.0F, 0.8F);
            }
        }
    }

    /**
     * Ring throws hit any living non-spectator except the caster and those RingMode spares; boss
     * throws skip the boss, its clones, seekers, and creative or spectator players.
     */
    private boolean isEnemy(class_1309 e) {
        if (caster != null) {
            return e.method_5805() && e != caster && !e.method_7325()
                    && !RingMode.spares(caster, e);
        }
        return e.method_5805() && e != owner && !(e instanceof NightbladeBossEntity)
                && !(e instanceof NightBladeBossCloneEntity) && !(e instanceof SeekerEntity)
                && !(e instanceof class_1657 p && (p.method_7337() || p.method_7325()));
    }

    private void deflect(class_3218 level, class_3222 player) {
        this.deflector = player;
        this.stage = Stage.DEFLECTED;
        this.stageTick = 0;
        class_243 p = method_19538();
        NightbladeParry.playParryEffect(level, p);
        // The parry effect plays where the blade is at the moment of the deflect, not at the
        // player.
        NightbladeImpactMessage.send(player, true);
    }

    private void strikeOwner(class_3218 level) {
        class_243 p = owner.method_5829().method_1005();
        // The damage is credited to the deflecting player when one is recorded.
        class_1282 source = deflector != null ? method_48923().method_48802(deflector)
                : method_48923().method_48831();
        owner.hurtUnavoidable(level, source, DEFLECT_DAMAGE);
        level.method_14199(class_2398.field_11236, p.field_1352, p.field_1351, p.field_1350, 1, 0, 0, 0, 0);
        level.method_14199(new class_2390(
                class_243.method_24457(0xFF5959).method_46409(), 1.4F), p.field_1352, p.field_1351, p.field_1350, 24, 0.4, 0.6, 0.4, 0);
        level.method_43128(null, p.field_1352, p.field_1351, p.field_1350, class_3417.field_15016,
                class_3419.field_15248, 1.4F, 0.7F);
        // The strike ends with an uncaught finish, so the boss gets its sword back without the
        // catch animation.
        finish(false);
    }

    private void finish(boolean wasCaught) {
        if (caster != null && wasCaught) {
            // caught by the ring caster
            method_37908().method_43128(null, caster.method_23317(), caster.method_23318() + 1, caster.method_23321(),
                    class_3417.field_14698, class_3419.field_15248, 1.2F, 1.1F);
        }
        // Any end of a boss throw, caught or not, puts the sword back in the living boss's main
        // hand.
        if (owner != null && owner.method_5805()) {
            // hand the sword back to the boss
            owner.method_5673(class_1304.field_6171,
                    new class_1799(TheabyssModItems.ABYSS_SWORD.get()));
            if (wasCaught) {
                owner.triggerAnim("action", "blade_catch");
                method_37908().method_43128(null, owner.method_23317(), owner.method_23318() + 1, owner.method_23321(),
                        class_3417.field_14698, class_3419.field_15251, 1.2F, 0.9F);
            }
        }
        method_31472();
    }

    /** Client-estimated velocity per tick. */
    public class_243 clientVelocity() {
        // Only client ticks update this; on the server it stays zero.
        return clientVelocity;
    }

    private void trail(class_243 from) {
        class_243 to = method_19538();
        // One particle per 0.15 blocks of travel, at least one: a 0.6-block step gives 4, each
        // placed at a random point within its slice.
        int steps = Math.max(1, (int) Math.ceil(from.method_1022(to) / 0.15));
        for (int i = 0; i < steps; i++) {
            class_243 p = from.method_35590(to, (i + field_5974.method_43057()) / steps);
            method_37908().method_8406(TheabyssModParticleTypes.NIGHTBLADE_TRAIL.get(),
                    p.field_1352, p.field_1351, p.field_1350, field_6011.method_12789(RED) ? 1.0 : 0.0, 0, 0);
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Both paths return false, so the blade never accepts damage.
        if (method_37908() instanceof class_3218) return false;
        return false;
    }

    @Override
    public boolean method_5863() {
        // attacks never target the blade directly
        return false;
    }

    public boolean method_31746() {
        return false;
    }

    public void method_5749(class_2487 inputTag) {
        ValueInput.of(inputTag, method_56673());
    }

    public void method_5652(class_2487 outputTag) {
        ValueOutput.of(outputTag, method_56673());
    }
}
