/*
 * Turns spell messages into timed client-side accents: `ofMessage` and `forSpell` pick an accent
 * code, an anchor `at`, an optional vector `second`, entity ids, a lifetime and an optional path.
 * Each tick, `tick` runs the code's particle routine through `step` and then ages and spawns the
 * ground streak field in `stepField`. Each frame, `draw` renders that field and any code-specific
 * ribbons (helices, shafts, tornado, curtain, speed lines). `tick` and `draw` share state: `tick`
 * stores the world in `level`, `draw` stores the camera in `lastCamera`, and `sprite` uses both to
 * cull particles. The `history` list filled during ticks feeds the speed lines drawn in frames. A
 * malformed message yields no effect, and an exception during a tick logs and kills the effect.
 */
package net.valronia.theabyss.client.fx.spell;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_2396;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.ring.fx.FxOptions;

/**
 * Per-spell accent visuals: particle bursts while ticking and ribbon geometry while drawing,
 * selected by an accent code.
 */
public final class AccentFx extends Effect {

    private static final int GOLD = 16765802;
    private static final int PEARL = 15261951;
    /**
     * Upper bound on live entries in `streaks`; `stepField` adds neither wall streaks nor field
     * streaks once the list reaches it, so the wall and the field share the cap.
     */
    private static final int MAX_STREAKS = 160;
    /**
     * Selects the branch in `step`, `draw` and every field table; `ofMessage` takes it from the
     * message's ticks value, while `forSpell` always assigns one of the fixed codes 40 to 62.
     */
    private final int code;
    private final class_243 at, second;      // at: anchor point; second: aim, direction or destination
    private final List<Integer> ids;         // ids[0] is the caster / primary entity, the rest are targets
    /**
     * Lifetime in ticks returned by `life()`; `dash` stops emitting at `life - 10`, and `streaks`
     * fades its alpha over the last 10 ticks.
     */
    private final float life;
    /**
     * `param` is the impact tick for the meteor and void rift codes, which read it through
     * `Math.max(1, param)`, so a zero never divides; `colour` tints the trail, the dash and the
     * code 54 speed lines.
     */
    private final int param, colour;
    /**
     * Points decoded by `points`; only `rewind` and `flameTrail` read it, and every other
     * constructor call passes null.
     */
    private final class_243[] path;
    private final class_5819 random = class_5819.method_43047();

    /**
     * Rolling positions of the caster, oldest first, appended by `speed`, `slide` and `dash` once
     * per tick and read by `streaks` when drawing.
     */
    private final List<class_243> history = new ArrayList<>();
    /**
     * Streaks are created in `stepField`, aged and removed there once per tick, and rendered from
     * `drawField` every frame.
     */
    private final List<Streak> streaks = new ArrayList<>();
    /**
     * Replaced on every tick; `entity` fills it from the client if a draw happens first, and
     * `sprite` emits nothing while it is null.
     */
    private class_638 level;
    /**
     * Once set, `camera()` returns this rather than asking the client, so particle culling during
     * ticks uses the position of the most recent frame.
     */
    private class_243 lastCamera;            // camera position from the last draw
    /**
     * `tick` reads the value before incrementing it, so every routine sees 0 on its first tick and
     * may use `t == 0` for one-shot bursts.
     */
    private int t;

    /**
     * Stores references as given; the `ids` list and `path` array are not copied here, so they
     * stay shared with the message that supplied them.
     */
    private AccentFx(int code, class_243 at, class_243 second, List<Integer> ids, float life, int param, int colour,
            class_243[] path) {
        this.code = code;
        this.at = at;
        this.second = second;
        this.ids = ids;
        this.life = life;
        this.param = param;
        this.colour = colour;
        this.path = path;
    }

    public static Effect ofMessage(SpellFxMessage m) {
        // The accent code is carried in the message's ticks field, and its lifetime comes from the
        // `lifeOf` table rather than from the message.
        int code = m.ticks();
        return new AccentFx(code, SpellFx.vec(m, 0), null, m.ids(), lifeOf(code), 0, 0, null);
    }

    /**
     * Maps the message kind to a fixed accent code, with `m.ticks()` serving as a duration or
     * impact tick. Kind 13, for example, becomes the meteor (code 40) with `param = ticks` and
     * `life = ticks + 80`, so the impact lands at tick `ticks` and the remaining 80 ticks cover
     * the smoke and the ground field. Unlisted kinds return null.
     */
    public static Effect forSpell(SpellFxMessage m) {
        try {
            return switch (m.kind()) {
                // The swap keeps 6 ticks beyond the message duration, and the swap helix in `draw`
                // uses `at` and `second` as its endpoints.
                case 1 -> new AccentFx(43, SpellFx.vec(m, 0), SpellFx.vec(m, 3), m.ids(), m.ticks() + 6, m.ticks(), 0, null);
                // `second` is built from data entries 3 and 4 with a zero middle component and
                // passed through `method_1029`; `tidal` advances its wave along it.
                case 2 -> new AccentFx(46, SpellFx.vec(m, 0),
                        new class_243(m.data().get(3), 0.0, m.data().get(4)).method_1029(),
                        m.ids(), m.ticks(), 0, 0, null);
                // Life is at least 40, so the `t < 30` mote loop in `heal` and its tick 6 target
                // markers always run in full.
                case 3 -> new AccentFx(47, class_243.field_1353, null, m.ids(), Math.max(40, m.ticks()), 0, 0, null);
                // Rewind path points start at data index 2.
                case 6 -> new AccentFx(44, class_243.field_1353, null, m.ids(), m.ticks(), 0, 0, points(m, 2));
                case 7 -> new AccentFx(45, class_243.field_1353, null, m.ids(), m.ticks(), 0, 0, null);
                case 8 -> new AccentFx(49, class_243.field_1353, null, m.ids(), m.ticks(), 0, 0, null);
                case 9 -> new AccentFx(50, SpellFx.vec(m, 0), null, m.ids(), 34.0F, 0, 0, null);
                // Same horizontal `second` construction as the tidal case; `wall`, `curtain` and
                // the wall streaks in `stepField` all lay points along it.
                case 10 -> new AccentFx(48, SpellFx.vec(m, 0),
                        new class_243(m.data().get(3), 0.0, m.data().get(4)).method_1029(),
                        m.ids(), m.ticks(), 0, 0, null);
                // The first data entry acts as a gate: zero or a negative value produces no effect
                // at all.
                case 11 -> m.data().get(0).intValue() > 0
                        ? new AccentFx(52, class_243.field_1353, null, m.ids(), 30.0F, 0, 0, null) : null;
                case 12 -> new AccentFx(53, class_243.field_1353, null, m.ids(), 12.0F, 0, 0, null);
                case 13 -> new AccentFx(40, SpellFx.vec(m, 0), SpellFx.vec(m, 3), m.ids(), m.ticks() + 80, m.ticks(), 0, null);
                // Only two colour values are accepted, and `trail` shows crescents for one of them
                // and flame orbs for the other; any other colour yields null.
                case 14 -> {
                    int colour = m.data().get(0).intValue();
                    yield colour != 16734780 && colour != 5238984 ? null
                            : new AccentFx(42, class_243.field_1353, null, m.ids(), m.ticks(), 0, colour, null);
                }
                // `voidRift` bursts at `max(1, ticks)`, and the extra 14 ticks let that burst play
                // out before the effect ends.
                case 15 -> new AccentFx(41, SpellFx.vec(m, 0), null, m.ids(), m.ticks() + 14, m.ticks(), 0, null);
                // The extra 10 ticks match the `t < life - 10` window in `dash`, so particles run
                // for exactly the message ticks while the speed lines fade over the tail.
                case 16 -> new AccentFx(54, class_243.field_1353, null, m.ids(), m.ticks() + 10, 0,
                        m.data().get(0).intValue(), null);
                // Flame path points start at data index 0.
                case 18 -> new AccentFx(55, class_243.field_1353, null, m.ids(), m.ticks(), 0, 0, points(m, 0));
                case 19 -> new AccentFx(56, SpellFx.vec(m, 0), null, m.ids(), m.ticks(), 0, 0, null);
                case 20 -> new AccentFx(57, SpellFx.vec(m, 0), null, m.ids(), 34.0F, 0, 0, null);
                // An empty data list produces no recall mark.
                case 21 -> m.data().isEmpty() ? null
                        : new AccentFx(58, SpellFx.vec(m, 0), null, m.ids(), 36.0F, 0, 0, null);
                case 22 -> new AccentFx(59, SpellFx.vec(m, 0), SpellFx.vec(m, 3), m.ids(), 40.0F, 0, 0, null);
                case 23 -> new AccentFx(60, SpellFx.vec(m, 0), SpellFx.vec(m, 3), m.ids(), 30.0F, 0, 0, null);
                // This case alone anchors at the vector starting at data index 3 instead of index
                // 0.
                case 30 -> new AccentFx(61, SpellFx.vec(m, 3), null, m.ids(), 50.0F, 0, 0, null);
                case 31 -> new AccentFx(62, SpellFx.vec(m, 0), null, m.ids(), 50.0F, 0, 0, null);
                default -> null;
            };
        } catch (RuntimeException e) {     // a malformed message skips the accent
            TheabyssMod.LOGGER.warn("Spell accent {} skipped", m.kind(), e);
            return null;
        }
    }

    private static class_243[] points(SpellFxMessage m, int from) {
        // Each point uses three data entries, and integer division drops leftovers; with 11
        // entries and `from = 2`, `n = 3` and the points start at indices 2, 5 and 8.
        int n = (m.data().size() - from) / 3;
        // `Math.max(0, n)` keeps the array length from going negative when the list is shorter
        // than `from`.
        class_243[] out = new class_243[Math.max(0, n)];
        for (int i = 0; i < out.length; i++) out[i] = SpellFx.vec(m, from + i * 3);
        return out;
    }

    /**
     * Lifetimes for codes built through `ofMessage`; any code not listed lives 44 ticks.
     */
    private static float lifeOf(int code) {
        return switch (code) {
            case 2 -> 200.0F;
            case 3, 5, 32 -> 14.0F;
            case 9, 10, 18, 24, 28 -> 70.0F;
            case 11 -> 110.0F;
            case 12, 33 -> 80.0F;
            case 16 -> 400.0F;
            case 17 -> 160.0F;
            default -> 44.0F;
        };
    }

    @Override public float life() { return life; }

    @Override public void tick(class_638 cl) {
        this.level = cl;
        try {
            // Post-increment: `now` is the tick being played, and `t` already points at the next
            // one even if `step` throws.
            int now = t++;
            // The particle routine runs before the field update; both receive the same tick index,
            // so field start and stop ticks line up with the routine's impact ticks.
            step(now);
            stepField(now);
        } catch (RuntimeException e) {
            TheabyssMod.LOGGER.warn("Spell accent {} failed", code, e);
            kill();                        // a failing effect is dropped
        }
    }

    /**
     * Codes with no case here (13, 23, 27, 30, 51 and anything above 62) call `kill` on their
     * first tick instead of playing.
     */
    private void step(int t) {
        switch (code) {
            case 1 -> fire(t);
            case 2 -> firestorm(t);
            case 3 -> fireTrail(t);
            case 4 -> fireHit(t);
            case 5 -> blackTrail(t);
            case 6 -> blackHit(t);
            case 7 -> thunder(t);
            case 8 -> electro(t);
            case 9 -> freeze(t);
            case 10 -> ocean(t);
            case 11 -> regeneration(t);
            case 12 -> curse(t);
            case 14 -> stepDepart(t);
            case 15 -> stepArrive(t);
            case 16 -> speed(t);
            case 17 -> jugger(t);
            case 18 -> eagle(t);
            case 19 -> telekinetic(t);
            case 20 -> nightblade(t);
            case 21 -> nature(t);
            case 22 -> fangs(t);
            case 24 -> time(t);
            case 25 -> home(t);
            case 26 -> pocket(t);
            case 28 -> seeker(t);
            case 29 -> spectral(t);
            case 31 -> invisibility(t);
            case 32 -> flight(t);
            case 33 -> slide(t);
            case 34 -> ender(t);
            case 40 -> meteor(t);
            case 41 -> voidRift(t);
            case 42 -> trail(t);
            case 43 -> swap(t);
            case 44 -> rewind(t);
            case 45 -> tether(t);
            case 46 -> tidal(t);
            case 47 -> heal(t);
            case 48 -> wall(t);
            case 49 -> hex(t);
            case 50 -> hexEnd(t);
            case 52 -> overcharge(t);
            case 53 -> overchargeFire(t);
            case 54 -> dash(t);
            case 55 -> flameTrail(t);
            case 56 -> ice(t);
            case 57 -> iceBurst(t);
            case 58 -> recallMark(t);
            case 59 -> recall(t);
            case 60 -> soul(t);
            case 61 -> echoSummon(t);
            case 62 -> echoDissolve(t);
            default -> kill();             // unknown accent code
        }
    }

    /**
     * One burst and puff ring at tick 0, an expanding ring of orbs on even ticks below 16, and a
     * flare on each target at tick 6.
     */
    private void fire(int t) {
        if (t == 0) {
            burstMotes(at.method_1031(0.0, 0.3, 0.0), 30, 0.3, 0.42, 0.13F, 26, 16757051, 0.012F);
            puffRing(at, 12, 2.5, 16758888, 0.55F);
        }
        if (t < 16 && t % 2 == 0) {            // an expanding ring of flame orbs
            // The radius grows 1.2 per ring, from 1.0 at tick 0 to 9.4 at tick 14; each orb also
            // gets an outward velocity along its own angle.
            double r = 1.0 + t * 0.6;
            for (int i = 0; i < 6; i++) {
                double a = random.method_43058() * Math.PI * 2.0;
                sprite(loop(TheabyssModParticleTypes.SP_FLAME_ORB, 0.42F, 16),
                        at.method_1031(Math.cos(a) * r, 0.25, Math.sin(a) * r),
                        new class_243(Math.cos(a) * 0.08, 0.05, Math.sin(a) * 0.08));
            }
        }
        if (t == 6) eachTarget(p -> {
            for (int i = 0; i < 5; i++) {
                sprite(loop(TheabyssModParticleTypes.SP_FLAME_ORB, 0.34F, 18), p.method_1019(spread(0.4)),
                        new class_243(0.0, 0.06, 0.0));
            }
            burstMotes(p, 6, 0.2, 0.2, 0.1F, 18, 16734780, 0.01F);
        });
    }

    /**
     * Centred on the caster's current position each tick, so the storm follows a moving caster.
     */
    private void firestorm(int t) {
        class_243 c = centre();
        if (t % 2 == 0) for (int k = 0; k < 2; k++) {      // two spiralling strands round the caster
            double h = random.method_43058() * 6.0;
            // Strands are offset by `k * PI`, placing them half a turn apart, and higher motes sit
            // further out: a height of 6 gives a radius of 5.0.
            double a = t * 0.42 + k * Math.PI + h * 0.7, r = 1.4 + h * 0.6;
            // The velocity `(-sin a, 0.07, cos a) * 0.28` runs along the circle at angle `a`, so
            // motes keep circling instead of flying outwards.
            mote(c.method_1031(Math.cos(a) * r, h, Math.sin(a) * r),
                    new class_243(-Math.sin(a) * 0.28, 0.07, Math.cos(a) * 0.28),
                    0.1F + random.method_43057() * 0.07F, 24, k == 0 ? 16757051 : 16734780, -0.002F);
        }
        if (t % 3 == 0) {
            // Embers rise every third tick at a random radius between 3 and 16 around the centre.
            double a = random.method_43058() * Math.PI * 2.0, r = 3.0 + random.method_43058() * 13.0;
            class_243 p = c.method_1031(Math.cos(a) * r, 0.4 + random.method_43058() * 1.8, Math.sin(a) * r);
            sprite(tint(TheabyssModParticleTypes.SP_FX_PIXEL_PUFF, 16756832, 0.8F, 42), p, new class_243(0.0, 0.06, 0.0));
            sprite(loop(TheabyssModParticleTypes.SP_METEOR_EMBER, 0.3F, 30), p, new class_243(0.0, 0.1, 0.0));
        }
        if (t % 4 == 0) {                      // smoke near the top
            // Smoke spawns between 5 and 8 above the centre, within a radius of 8.
            double a = random.method_43058() * Math.PI * 2.0, r = random.method_43058() * 8.0;
            sprite(tint(TheabyssModParticleTypes.SP_FX_PIXEL_PUFF, 4864564, 1.3F, 60),
                    c.method_1031(Math.cos(a) * r, 5.0 + random.method_43058() * 3.0, Math.sin(a) * r),
                    new class_243(0.0, 0.03, 0.0));
        }
    }

    /**
     * Single-shot accent: everything happens at tick 0, and the remaining life from `lifeOf` only
     * lets the particles finish.
     */
    private void fireTrail(int t) {
        if (t == 0) {
            sprite(loop(TheabyssModParticleTypes.SP_FLAME_ORB, 0.3F, 12), at, class_243.field_1353);
            mote(at.method_1019(spread(0.2)), spread(0.08), 0.07F, 12, 16757051, 0.006F);
        }
    }

    /**
     * Single-shot impact: motes, a puff ring, eight orbs and sparks, all at tick 0.
     */
    private void fireHit(int t) {
        if (t == 0) {
            burstMotes(at, 20, 0.2, 0.34, 0.12F, 24, 16757051, 0.018F);
            puffRing(at, 10, 1.3, 16758888, 0.5F);
            for (int i = 0; i < 8; i++) {
                sprite(loop(TheabyssModParticleTypes.SP_FLAME_ORB, 0.4F, 16), at.method_1019(spread(0.6)), spread(0.06));
            }
            sparks(at, 10, 16757051, 0.25);
        }
    }

    /**
     * Single-shot like `fireTrail`, using wisp sprites and a different tint with no gravity.
     */
    private void blackTrail(int t) {
        if (t == 0) {
            sprite(loop(TheabyssModParticleTypes.SP_RIFT_WISP, 0.32F, 12), at, class_243.field_1353);
            mote(at.method_1019(spread(0.2)), spread(0.07), 0.07F, 12, 14696703, 0.0F);
        }
    }

    /**
     * Single-shot: a large core sprite, eight wisps and a mote burst at the anchor.
     */
    private void blackHit(int t) {
        if (t == 0) {
            sprite(loop(TheabyssModParticleTypes.SP_VOID_CORE, 0.9F, 26), at, class_243.field_1353);
            for (int i = 0; i < 8; i++) {
                sprite(loop(TheabyssModParticleTypes.SP_RIFT_WISP, 0.42F, 22), at.method_1019(spread(0.7)), spread(0.05));
            }
            burstMotes(at, 18, 0.2, 0.3, 0.11F, 22, 14696703, 0.0F);
        }
    }

    /**
     * At tick 0, three orbs are placed 0.7 above random points within 0.6 of the anchor, along
     * with a mote burst and sparks.
     */
    private void thunder(int t) {
        if (t == 0) {
            burstMotes(at.method_1031(0.0, 0.3, 0.0), 14, 0.2, 0.34, 0.09F, 18, 7336959, 0.02F);
            sparks(at.method_1031(0.0, 0.4, 0.0), 10, 7336959, 0.3);
            for (int i = 0; i < 3; i++) {
                sprite(loop(TheabyssModParticleTypes.SP_THUNDER_ORB, 0.5F, 14),
                        at.method_1019(spread(0.6)).method_1031(0.0, 0.7, 0.0), class_243.field_1353);
            }
        }
    }

    /**
     * The caster bursts once at tick 0, and each target bursts at ticks 0, 3, 6 and 9.
     */
    private void electro(int t) {
        if (t == 0) burstMotes(centre().method_1031(0.0, 1.0, 0.0), 6, 0.3, 0.14, 0.07F, 16, 6288104, 0.0F);
        if (t < 12 && t % 3 == 0) eachTarget(p -> burstMotes(p, 3, 0.35, 0.1, 0.07F, 14, 6288104, 0.0F));
    }

    private void freeze(int t) {
        class_243 c = centre();
        // Two flakes every third tick until tick 30, in a ring from 1.5 to 5.5 around the caster.
        if (t < 30 && t % 3 == 0) for (int i = 0; i < 2; i++) {
            double a = random.method_43058() * Math.PI * 2.0, r = 1.5 + random.method_43058() * 4.0;
            sprite(loop(TheabyssModParticleTypes.SP_FROST_FLAKE, 0.3F, 36),
                    c.method_1031(Math.cos(a) * r, 0.3 + random.method_43058() * 2.2, Math.sin(a) * r),
                    new class_243(0.0, 0.01, 0.0));
        }
        if (t == 0) burstMotes(c.method_1031(0.0, 1.0, 0.0), 22, 0.5, 0.26, 0.1F, 32, 11925503, 0.012F);
        // At tick 10, each target gets two ice shards, a frost flake and a small burst at mid
        // height.
        if (t == 10) eachTarget(p -> {
            for (int i = 0; i < 2; i++) {
                sprite(loop(TheabyssModParticleTypes.SP_ICE_SHARD, 0.34F, 40), p.method_1019(spread(0.8)),
                        new class_243(0.0, 0.01, 0.0));
            }
            sprite(loop(TheabyssModParticleTypes.SP_FROST_FLAKE, 0.4F, 40), p, class_243.field_1353);
            burstMotes(p, 5, 0.3, 0.12, 0.08F, 24, 11925503, 0.012F);
        });
    }

    private void ocean(int t) {
        class_243 c = centre();
        // Even ticks 0 to 32 place a water glob and a bubble at a random point 0.8 to 2.6 from the
        // caster.
        if (t < 34 && t % 2 == 0) {
            double a = random.method_43058() * Math.PI * 2.0, r = 0.8 + random.method_43058() * 1.8;
            class_243 p = c.method_1031(Math.cos(a) * r, 0.2 + random.method_43058() * 0.6, Math.sin(a) * r);
            sprite(loop(TheabyssModParticleTypes.SP_WATER_GLOB, 0.26F, 30), p, new class_243(0.0, 0.05, 0.0));
            sprite(tint(TheabyssModParticleTypes.SP_FX_RING_BUBBLE, 9431807, 0.1F, 28), p.method_1019(spread(0.5)),
                    new class_243(0.0, 0.08, 0.0));
        }
    }

    private void regeneration(int t) {
        class_243 c = centre();
        // One heal mote every 8 ticks on a circle of radius 1.2; ticks 0 to 88 give 12 motes
        // within the 110-tick life.
        if (t % 8 == 0 && t < 90) {
            double a = random.method_43058() * Math.PI * 2.0;
            sprite(loop(TheabyssModParticleTypes.SP_HEAL_MOTE, 0.24F, 34),
                    c.method_1031(Math.cos(a) * 1.2, 0.2, Math.sin(a) * 1.2), new class_243(0.0, 0.05, 0.0));
        }
    }

    private void curse(int t) {
        class_243 c = centre();
        // A single seal 2.8 above the caster, plus flames every third tick until tick 50 on a
        // circle of radius 3.2.
        if (t == 0) sprite(loop(TheabyssModParticleTypes.SP_CURSE_SEAL, 1.2F, 60), c.method_1031(0.0, 2.8, 0.0), class_243.field_1353);
        if (t < 50 && t % 3 == 0) {
            double a = random.method_43058() * Math.PI * 2.0;
            sprite(loop(TheabyssModParticleTypes.SP_HEX_FLAME, 0.3F, 28),
                    c.method_1031(Math.cos(a) * 3.2, 0.2, Math.sin(a) * 3.2), new class_243(0.0, 0.04, 0.0));
        }
    }

    private void stepDepart(int t) {
        if (t == 0) {
            // Ten smoke puffs around a point 0.5 above the anchor, with the random offset scaled
            // by `(1, 0.5, 1)` through `method_18805` before use.
            for (int i = 0; i < 10; i++) {
                sprite(loop(TheabyssModParticleTypes.SP_STEP_SMOKE, 0.5F, 28),
                        at.method_1019(spread(0.6).method_18805(1.0, 0.5, 1.0)).method_1031(0.0, 0.5, 0.0),
                        new class_243(0.0, 0.015, 0.0));
            }
            burstMotes(at.method_1031(0.0, 1.0, 0.0), 12, 0.35, 0.14, 0.07F, 22, 13144319, 0.0F);
        }
    }

    private void stepArrive(int t) {
        if (t == 0) {
            // Sparks at four quarter-turn positions (angles 0, 90, 180 and 270 degrees) on a
            // circle of radius 1.3, plus a burst and loose sparks.
            burstMotes(at.method_1031(0.0, 0.3, 0.0), 14, 0.5, 0.18, 0.08F, 24, 8382719, -0.002F);
            sparks(at.method_1031(0.0, 0.5, 0.0), 8, 13144319, 0.2);
            for (int i = 0; i < 4; i++) {
                double a = i * Math.PI / 2.0;
                sprite(loop(TheabyssModParticleTypes.SP_SWAP_SPARK, 0.3F, 20),
                        at.method_1031(Math.cos(a) * 1.3, 0.4, Math.sin(a) * 1.3), class_243.field_1353);
            }
        }
    }

    private void speed(int t) {
        // The speed trail tracks only the caster at index 0; with no caster it does nothing,
        // including recording history.
        class_1297 e = entity(0);
        if (e == null) return;
        // Recorded every tick even when standing still, so `streaks` sees a short span and skips
        // drawing rather than joining stale points.
        remember(e.method_19538());
        if (e.method_18798().method_37268() > 0.01) {      // only while moving horizontally
            // Motes on every third tick and zaps on every fifth tick, both scattered at foot level
            // around the caster.
            if (t % 3 == 0) {
                mote(e.method_19538().method_1019(spread(0.6).method_18805(1.0, 0.0, 1.0))
                        .method_1031(0.0, 0.1 + random.method_43058() * 0.9, 0.0), class_243.field_1353, 0.07F, 14,
                        16732120, 0.0F);
            }
            if (t % 5 == 0) {
                sprite(loop(TheabyssModParticleTypes.SP_SPEED_ZAP, 0.3F, 8),
                        e.method_19538().method_1019(spread(0.5).method_18805(1.0, 0.0, 1.0)).method_1031(0.0, 0.4, 0.0),
                        class_243.field_1353);
            }
        }
    }

    private void jugger(int t) {
        // One puff ring of radius 2.6 at tick 0; the code 17 ground field adds the lasting part.
        if (t == 0) puffRing(centre(), 16, 2.6, 10137284, 0.6F);
    }

    private void eagle(int t) {
        if (t == 0) burstMotes(centre().method_1031(0.0, 1.2, 0.0), 12, 0.4, 0.14, 0.07F, 26, 14221162, -0.002F);
        // Every 7 ticks until tick 50, a marker appears above each target's head; `draw` adds
        // vertical shafts on the same targets.
        if (t < 50 && t % 7 == 0) {
            eachTargetTop(p -> sprite(tint(TheabyssModParticleTypes.SP_FX_CROSS_MOTE, 14221162, 0.15F, 22),
                    p.method_1019(spread(0.4)), new class_243(0.0, 0.03, 0.0)));
        }
    }

    private void telekinetic(int t) {
        // Targets burst at ticks 0, 5, 10, 15, 20 and 25.
        if (t % 5 == 0 && t < 30) eachTarget(p -> burstMotes(p, 2, 0.5, 0.05, 0.06F, 18, 11820287, 0.0F));
    }

    private void nightblade(int t) {
        if (t == 0) {
            for (int i = 0; i < 6; i++) {      // six crescents radiating from the cast
                // Crescents sit 60 degrees apart at radius 3 and drift outwards along their own
                // angle.
                double a = i * Math.PI / 3.0;
                sprite(loop(TheabyssModParticleTypes.SP_NIGHT_CRESCENT, 0.7F, 24),
                        at.method_1031(Math.cos(a) * 3.0, 0.8, Math.sin(a) * 3.0),
                        new class_243(Math.cos(a) * 0.05, 0.02, Math.sin(a) * 0.05));
            }
            burstMotes(at.method_1031(0.0, 1.0, 0.0), 24, 1.0, 0.24, 0.09F, 28, 5238984, 0.0F);
        }
    }

    private void nature(int t) {
        if (t == 0) {
            // Offsetting the anchor by 0.5 on the outer axes and 1.0 on the middle one matches
            // `fieldCentre` for code 21, so blooms and streaks share a centre.
            class_243 c = at.method_1031(0.5, 1.0, 0.5);    // block centre
            for (int i = 0; i < 7; i++) {
                double a = random.method_43058() * Math.PI * 2.0, r = random.method_43058() * 1.8;
                sprite(loop(TheabyssModParticleTypes.SP_NATURE_BLOOM, 0.3F, 34),
                        c.method_1031(Math.cos(a) * r, 0.2 + random.method_43058() * 0.5, Math.sin(a) * r),
                        new class_243(0.0, 0.02, 0.0));
            }
            burstMotes(c.method_1031(0.0, 0.3, 0.0), 14, 0.8, 0.12, 0.07F, 28, 8185962, 0.006F);
        }
    }

    private void fangs(int t) {
        if (t == 0) {
            for (int i = 0; i < 10; i++) {
                // Ten shards 36 degrees apart on a circle of 3.5, each moving outwards.
                double a = i * Math.PI / 5.0;
                sprite(loop(TheabyssModParticleTypes.SP_ICE_SHARD, 0.4F, 26),
                        at.method_1031(Math.cos(a) * 3.5, 0.6, Math.sin(a) * 3.5),
                        new class_243(Math.cos(a) * 0.05, 0.03, Math.sin(a) * 0.05));
            }
            burstMotes(at.method_1031(0.0, 0.4, 0.0), 22, 1.5, 0.22, 0.09F, 26, 11925503, 0.012F);
        }
    }

    private void time(int t) {
        class_243 c = centre();
        if (t == 0) {
            for (int i = 0; i < 3; i++) {      // three clock marks around the caster
                // The marks sit 120 degrees apart at radius 2.4 and height 1.3, and each target
                // gets its own mark 1.0 above its feet.
                double a = i * Math.PI * 2.0 / 3.0;
                sprite(loop(TheabyssModParticleTypes.SP_CLOCK_MARK, 0.75F, 60),
                        c.method_1031(Math.cos(a) * 2.4, 1.3, Math.sin(a) * 2.4), class_243.field_1353);
            }
            burstMotes(c.method_1031(0.0, 1.0, 0.0), 22, 1.2, 0.05, 0.08F, 60, GOLD, -0.001F);
            eachTarget(p -> sprite(loop(TheabyssModParticleTypes.SP_CLOCK_MARK, 0.5F, 50), p.method_1031(0.0, 1.0, 0.0),
                    class_243.field_1353));
        }
    }

    private void home(int t) {
        if (t == 0) {
            // A rune 1.0 above the anchor plus a slow-falling burst; `draw` adds a light shaft for
            // codes 25 and 58.
            sprite(loop(TheabyssModParticleTypes.SP_RECALL_RUNE, 0.9F, 36), at.method_1031(0.0, 1.0, 0.0), class_243.field_1353);
            burstMotes(at.method_1031(0.0, 0.2, 0.0), 18, 0.6, 0.12, 0.08F, 34, 5953535, -0.004F);
        }
    }

    private void pocket(int t) {
        // A burst at tick 0 and sparks at tick 8, both 1.0 above the anchor.
        if (t == 0) burstMotes(at.method_1031(0.0, 1.0, 0.0), 22, 1.3, 0.05, 0.08F, 28, 16751164, 0.0F);
        if (t == 8) sparks(at.method_1031(0.0, 1.0, 0.0), 10, 16751164, 0.22);
    }

    private void seeker(int t) {
        // A single low burst at tick 0; the code 28 ground field lasts until tick 50.
        if (t == 0) burstMotes(at.method_1031(0.0, 0.2, 0.0), 14, 0.8, 0.1, 0.07F, 28, 5953535, -0.003F);
    }

    private void spectral(int t) {
        class_243 c = centre();
        if (t == 0) {
            for (int i = 0; i < 6; i++) {
                double a = i * Math.PI / 3.0;
                // `i % 3 * 0.6` cycles the pearl heights through 0.5, 1.1 and 1.7 around a circle
                // of 1.6.
                sprite(loop(TheabyssModParticleTypes.SP_SOUL_PEARL, 0.24F, 34),
                        c.method_1031(Math.cos(a) * 1.6, 0.5 + i % 3 * 0.6, Math.sin(a) * 1.6),
                        new class_243(0.0, 0.02, 0.0));
            }
            burstMotes(c.method_1031(0.0, 1.0, 0.0), 16, 0.6, 0.1, 0.07F, 32, PEARL, -0.002F);
        }
    }

    private void invisibility(int t) {
        class_1297 e = entity(0);
        if (t == 0 && e != null) {             // motes scattered over the entity's bounding box
            // `w` and `h` come from `method_17681` and `method_17682`; the scatter box is 1.1
            // times `w` across and `h` high, starting at the entity position.
            double w = e.method_17681();
            double h = e.method_17682();
            for (int i = 0; i < 44; i++) {
                class_243 p = e.method_19538().method_1031((random.method_43058() - 0.5) * w * 1.1,
                        random.method_43058() * h, (random.method_43058() - 0.5) * w * 1.1);
                mote(p, new class_243((random.method_43058() - 0.5) * 0.04, 0.02 + random.method_43058() * 0.05,
                        (random.method_43058() - 0.5) * 0.04), 0.05F + random.method_43057() * 0.05F,
                        18 + random.method_43048(14), 9431295, -0.001F);
            }
        }
    }

    private void flight(int t) {
        if (t == 0) {
            // Three falling motes and one square mote near the caster, all spawned at tick 0.
            class_243 c = centre();
            for (int i = 0; i < 3; i++) {
                mote(c.method_1019(spread(0.7).method_18805(1.0, 0.0, 1.0)), new class_243(0.0, -0.06, 0.0), 0.08F, 13,
                        11836671, 0.0F);
            }
            sprite(tint(TheabyssModParticleTypes.SP_FX_SQUARE_MOTE, 11836671, 0.12F, 14),
                    c.method_1019(spread(0.6).method_18805(1.0, 0.0, 1.0)), new class_243(0.0, -0.04, 0.0));
        }
    }

    private void slide(int t) {
        class_1297 e = entity(0);
        if (e != null) {
            // Positions are recorded for the code 33 speed lines, and motes on every third tick
            // are pushed against the entity's velocity at 0.2 of its value.
            remember(e.method_19538());
            if (t % 3 == 0) {
                mote(e.method_19538().method_1019(spread(0.8)).method_1031(0.0, 0.9, 0.0),
                        e.method_18798().method_1021(-0.2), 0.06F, 14, 11836671, 0.0F);
            }
        }
    }

    private void ender(int t) {
        if (t == 0) {
            class_1297 e = entity(0);
            // Without the caster the sprite sits at the anchor; otherwise it sits 0.9 up and 1.4
            // along the caster's `method_5720` vector.
            class_243 c = e == null ? at
                    : e.method_19538().method_1031(0.0, 0.9, 0.0).method_1019(e.method_5720().method_1021(1.4));
            sprite(loop(TheabyssModParticleTypes.SP_VOID_CORE, 0.3F, 18), c, class_243.field_1353);
            for (int i = 0; i < 12; i++) {     // motes drawn inwards
                class_243 off = spread(1.2);
                // The velocity is the offset times -0.08, so every mote heads back towards `c`.
                mote(c.method_1019(off), off.method_1021(-0.08), 0.05F, 14, 10117088, 0.0F);
            }
        }
    }

    private void meteor(int t) {
        // At least 1, so the fraction `t / impact` below never divides by zero.
        int impact = Math.max(1, param);
        if (t < impact) {                      // the fall from at to second
            // With `param = 20`, tick 10 puts the meteor halfway from `at` to `second`.
            class_243 p = at.method_35590(second, (double) t / impact);
            sprite(loop(TheabyssModParticleTypes.SP_FLAME_ORB, 0.8F, 12), p.method_1019(spread(0.8)), class_243.field_1353);
            sprite(tint(TheabyssModParticleTypes.SP_FX_PIXEL_PUFF, 16756832, 0.7F, 26), p.method_1019(spread(1.0)),
                    new class_243(0.0, 0.03, 0.0));
            mote(p.method_1019(spread(0.8)), spread(0.12), 0.12F, 22, 16757051, 0.008F);
        } else if (t == impact) {
            class_243 c = second;
            burstMotes(c.method_1031(0.0, 0.4, 0.0), 54, 0.8, 0.5, 0.13F, 36, 16757051, 0.022F);
            for (int i = 0; i < 6; i++) {
                sprite(loop(TheabyssModParticleTypes.SP_METEOR_EMBER, 0.34F, 38).gravity(0.03F),
                        c.method_1031(0.0, 0.5, 0.0), spread(0.5).method_1031(0.0, 0.42, 0.0));
            }
            puffRing(c, 26, 4.0, 16758888, 0.95F);
            sparks(c.method_1031(0.0, 0.5, 0.0), 22, 16757051, 0.42);
        } else if (t < impact + 36 && t % 2 == 0) {   // smoke rising over the crater
            for (int i = 0; i < 2; i++) {
                double a = random.method_43058() * Math.PI * 2.0, r = random.method_43058() * 3.0;
                // Every second puff is the darker tone, and each one spawns 0.16 higher for every
                // tick since impact, so the column climbs about 5.6 over 35 ticks.
                sprite(tint(TheabyssModParticleTypes.SP_FX_PIXEL_PUFF, i == 0 ? 16758888 : 5916224,
                        1.0F + random.method_43057() * 0.5F, 50),
                        second.method_1031(Math.cos(a) * r, 0.6 + (t - impact) * 0.16, Math.sin(a) * r),
                        new class_243(Math.cos(a) * 0.02, 0.05, Math.sin(a) * 0.02));
            }
        }
    }

    private void voidRift(int t) {
        // The burst lands exactly at the impact tick, the same index the meteor uses.
        if (t == Math.max(1, param)) burstMotes(at, 40, 0.8, 0.5, 0.12F, 26, 14696703, 0.0F);
    }

    private void trail(int t) {
        // Runs over every id, the caster included, and reads `level` directly; that is safe here
        // because `tick` sets it before calling `step`.
        for (int id : ids) {
            class_1297 e = level.method_8469(id);
            if (e == null) continue;
            // Particles sit at half the entity's `method_17682` height.
            class_243 p = e.method_19538().method_1031(0.0, e.method_17682() * 0.5, 0.0);
            // The squared threshold of 25 means entities within 5 of the camera get no trail.
            if (p.method_1025(camera()) < 25.0) continue;   // skip entities close to the camera
            // One of the two accepted colours gets crescents and the other gets flame orbs, both
            // on even ticks, while a tinted mote appears every tick.
            if (colour == 5238984 && t % 2 == 0) {
                sprite(loop(TheabyssModParticleTypes.SP_NIGHT_CRESCENT, 0.42F, 10), p, class_243.field_1353);
            } else if (t % 2 == 0) {
                sprite(loop(TheabyssModParticleTypes.SP_FLAME_ORB, 0.24F, 10), p, class_243.field_1353);
            }
            mote(p.method_1019(spread(0.25)), spread(0.05), 0.06F, 12, colour, 0.0F);
        }
    }

    private void swap(int t) {
        if (t == 0) {
            // The same sprite and burst are placed 1.0 above both endpoints; the helix in `draw`
            // joins them.
            for (class_243 p : new class_243[]{at, second}) {
                sprite(loop(TheabyssModParticleTypes.SP_SWAP_SPARK, 0.48F, 22), p.method_1031(0.0, 1.0, 0.0),
                        class_243.field_1353);
                burstMotes(p.method_1031(0.0, 1.0, 0.0), 14, 0.4, 0.16, 0.08F, 20, 13144319, 0.0F);
            }
        }
    }

    private void rewind(int t) {
        // Fewer than two points gives nothing to trace, so the effect stays silent for its whole
        // life.
        if (path.length < 2) return;
        if (t % 2 == 0) {
            // A random path point on even ticks, with the tint alternating every 4 ticks.
            class_243 p = path[random.method_43048(path.length)].method_1031(0.0, 0.8, 0.0);
            mote(p.method_1019(spread(0.5)), new class_243(0.0, 0.02, 0.0), 0.08F, 26, t % 4 == 0 ? GOLD : 8382719, 0.0F);
        }
        if (t % 10 == 0) {
            class_243 p = path[random.method_43048(path.length)].method_1031(0.0, 1.0, 0.0);
            // Clock marks every 10 ticks appear only when the chosen point is more than 3 from the
            // camera (a squared distance of 9).
            if (p.method_1025(camera()) > 9.0) {
                sprite(loop(TheabyssModParticleTypes.SP_CLOCK_MARK, 0.6F, 24), p, class_243.field_1353);
            }
        }
    }

    private void tether(int t) {
        class_1297 a = entity(0);
        class_1297 b = entity(1);
        if (a != null && b != null && t % 2 == 0) {   // motes along the line, drifting back towards a
            // A random fraction along the segment from `a` to `b`, lifted 1.0.
            class_243 p = a.method_19538().method_35590(b.method_19538(), random.method_43058()).method_1031(0.0, 1.0, 0.0);
            mote(p.method_1019(spread(0.3)),
                    b.method_19538().method_1020(a.method_19538()).method_1029().method_1021(-0.1), 0.08F, 16, 16751164, 0.0F);
        }
    }

    private void tidal(int t) {                // the wave front advancing along second
        // The front advances 0.6 along `second` per tick, so after 20 ticks it sits 12 from the
        // anchor.
        class_243 face = at.method_1019(second.method_1021(t * 0.6));
        // Built from `second`'s `field_1350` (negated) and `field_1352` with a zero middle
        // component, giving the line along which the front is spread.
        class_243 right = new class_243(-second.field_1350, 0.0, second.field_1352);
        // The front widens with time; the half-width is 1.5 at tick 0 and 3.3 at tick 20.
        double half = 1.5 + t * 0.09;
        // Each tick places one of each kind: a water glob, a bubble, and a mote pushed along
        // `second`.
        for (int i = 0; i < 3; i++) {
            class_243 p = face.method_1019(right.method_1021((random.method_43058() - 0.5) * 2.0 * half))
                    .method_1031(0.0, 0.6 + random.method_43058() * 2.4, 0.0);
            if (i == 0) sprite(loop(TheabyssModParticleTypes.SP_WATER_GLOB, 0.3F, 18), p,
                    second.method_1021(0.2).method_1031(0.0, 0.08, 0.0));
            else if (i == 1) sprite(tint(TheabyssModParticleTypes.SP_FX_RING_BUBBLE, 9431807, 0.12F, 22), p,
                    new class_243(0.0, 0.08, 0.0));
            else mote(p, second.method_1021(0.28).method_1031(0.0, 0.18, 0.0), 0.07F, 18, 14219519, 0.025F);
        }
    }

    private void heal(int t) {
        class_243 c = centre();
        if (t < 30 && t % 2 == 0) {
            // Motes on even ticks until tick 30, at a random radius up to 7 around the caster.
            double a = random.method_43058() * Math.PI * 2.0, r = random.method_43058() * 7.0;
            mote(c.method_1031(Math.cos(a) * r, 0.2, Math.sin(a) * r), new class_243(0.0, 0.06, 0.0), 0.08F, 24,
                    16770140, 0.0F);
        }
        // Targets start at index 1, so the caster never gets a marker; each marker sits 0.3 above
        // the target's height.
        if (t == 6) {
            for (int i = 1; i < ids.size(); i++) {
                class_1297 e = entity(i);
                if (e != null) {
                    sprite(loop(TheabyssModParticleTypes.SP_HEAL_MOTE, 0.4F, 30),
                            e.method_19538().method_1031(0.0, e.method_17682() + 0.3, 0.0), class_243.field_1353);
                }
            }
        }
    }

    private void wall(int t) {                 // ice along the wall line
        if (t % 2 == 0) {
            // Motes range from -5.5 to 5.5 along `second`, matching the span of the curtain in
            // `draw` (13 columns at 0.92 spacing, reaching ±5.52).
            double u = (random.method_43058() - 0.5) * 11.0;
            class_243 p = at.method_1019(second.method_1021(u)).method_1031(0.0, random.method_43058() * 3.2, 0.0);
            mote(p, new class_243(0.0, 0.05, 0.0), 0.05F + random.method_43057() * 0.04F, 24, 11925503, 0.0F);
        }
        if (t % 6 == 0) {
            // Shards use a slightly narrower span of ±5, every 6 ticks.
            double u = (random.method_43058() - 0.5) * 10.0;
            sprite(loop(TheabyssModParticleTypes.SP_ICE_SHARD, 0.3F, 26),
                    at.method_1019(second.method_1021(u)).method_1031(0.0, 0.5 + random.method_43058() * 2.4, 0.0),
                    class_243.field_1353);
        }
    }

    private void hex(int t) {
        class_1297 e = entity(0);
        // Every 8 ticks, a flame at a random height up to the entity's height, spread horizontally
        // by its width plus 0.5.
        if (e != null && t % 8 == 0) {
            sprite(loop(TheabyssModParticleTypes.SP_HEX_FLAME, 0.26F, 22),
                    e.method_19538().method_1019(spread(e.method_17681() + 0.5).method_18805(1.0, 0.0, 1.0))
                            .method_1031(0.0, 0.2 + random.method_43058() * e.method_17682(), 0.0),
                    new class_243(0.0, 0.03, 0.0));
        }
    }

    private void hexEnd(int t) {
        if (t == 0) {
            // A single burst and flame at the anchor.
            burstMotes(at, 24, 0.4, 0.34, 0.1F, 24, 16727512, 0.0F);
            sprite(loop(TheabyssModParticleTypes.SP_HEX_FLAME, 0.8F, 18), at, class_243.field_1353);
        }
    }

    private void overcharge(int t) {
        class_1297 e = entity(0);
        if (e != null && t == 0) {             // an orb either side of the caster
            // A look vector that is nearly vertical flattens to almost zero, so a length below
            // 0.01 falls back to a fixed axis instead of normalizing.
            class_243 look = e.method_5720().method_18805(1.0, 0.0, 1.0);
            look = look.method_1027() < 0.0001 ? new class_243(1.0, 0.0, 0.0) : look.method_1029();
            // `side` is built from the flattened look vector with two components swapped and one
            // negated, and `i = -1` and `i = 1` place orbs 1.5 to each side at height 1.1.
            class_243 side = new class_243(-look.field_1350, 0.0, look.field_1352);
            for (int i = -1; i <= 1; i += 2) {
                sprite(loop(TheabyssModParticleTypes.SP_THUNDER_ORB, 0.26F, 24),
                        e.method_19538().method_1019(side.method_1021(i * 1.5)).method_1031(0.0, 1.1, 0.0),
                        class_243.field_1353);
            }
            burstMotes(e.method_19538().method_1031(0.0, 1.0, 0.0), 10, 0.7, 0.1, 0.06F, 18, 7336959, 0.0F);
        }
    }

    private void overchargeFire(int t) {
        // The target is index 1; `draw` joins caster and target with the code 53 helix.
        class_1297 target = entity(1);
        if (t == 0 && target != null) {
            class_243 p = target.method_19538().method_1031(0.0, target.method_17682() * 0.5, 0.0);
            sprite(loop(TheabyssModParticleTypes.SP_THUNDER_ORB, 0.6F, 12), p, class_243.field_1353);
            burstMotes(p, 14, 0.3, 0.3, 0.08F, 16, 7336959, 0.015F);
        }
    }

    private void dash(int t) {
        class_1297 e = entity(0);
        if (e == null) return;
        // History is recorded every tick, including the final 10, so the speed lines keep
        // following the caster while they fade.
        remember(e.method_19538());
        if (t < life - 10.0F) {
            // Motes are pushed against the entity's velocity at a tenth of its value, using the
            // colour carried in the message.
            mote(e.method_19538().method_1019(spread(0.7).method_18805(1.0, 0.0, 1.0))
                    .method_1031(0.0, random.method_43058() * 1.5, 0.0), e.method_18798().method_1021(-0.1), 0.07F, 16,
                    colour, 0.0F);
            if (t % 2 == 0) {
                sprite(tint(TheabyssModParticleTypes.SP_FX_RECT_SPARK, colour, 0.14F, 10),
                        e.method_19538().method_1019(spread(0.8)).method_1031(0.0, 0.8, 0.0), class_243.field_1353);
            }
        }
    }

    private void flameTrail(int t) {           // flames at random points along the path
        // An empty path means nothing to draw; the length guard also keeps `random.method_43048`
        // from receiving 0.
        if (path.length == 0) return;
        if (t % 2 == 0) {
            // A random path point on even ticks gets a flame; every 8 ticks another random point
            // gets a puff and an ember mote.
            class_243 p = path[random.method_43048(path.length)];
            sprite(loop(TheabyssModParticleTypes.SP_FLAME_ORB, 0.32F, 14),
                    p.method_1019(spread(0.5).method_18805(1.0, 0.0, 1.0)).method_1031(0.0, 0.2, 0.0),
                    new class_243(0.0, 0.05, 0.0));
        }
        if (t % 8 == 0) {
            class_243 p = path[random.method_43048(path.length)];
            sprite(tint(TheabyssModParticleTypes.SP_FX_PIXEL_PUFF, 16756832, 0.45F, 32), p.method_1031(0.0, 0.4, 0.0),
                    new class_243(0.0, 0.05, 0.0));
            mote(p.method_1031(0.0, 0.2, 0.0), spread(0.1).method_1031(0.0, 0.12, 0.0), 0.08F, 22, 16757051, 0.01F);
        }
    }

    private void ice(int t) {
        class_1297 e = entity(0);
        // Every 12 ticks, a flake around the entity, just beyond its width.
        if (e != null && t % 12 == 0) {
            sprite(loop(TheabyssModParticleTypes.SP_FROST_FLAKE, 0.3F, 30),
                    e.method_19538().method_1019(spread(e.method_17681() + 0.8).method_18805(1.0, 0.0, 1.0))
                            .method_1031(0.0, random.method_43058() * e.method_17682(), 0.0), class_243.field_1353);
        }
    }

    private void iceBurst(int t) {
        if (t == 0) {
            // A single large burst, eight shards and a central flake, all 1.0 above the anchor.
            burstMotes(at.method_1031(0.0, 1.0, 0.0), 32, 0.5, 0.36, 0.12F, 30, 11925503, 0.025F);
            for (int i = 0; i < 8; i++) {
                sprite(loop(TheabyssModParticleTypes.SP_ICE_SHARD, 0.34F, 22),
                        at.method_1019(spread(1.5)).method_1031(0.0, 1.0, 0.0), spread(0.07));
            }
            sprite(loop(TheabyssModParticleTypes.SP_FROST_FLAKE, 0.9F, 20), at.method_1031(0.0, 1.0, 0.0), class_243.field_1353);
        }
    }

    private void recallMark(int t) {
        if (t == 0) {
            // A rune and a slow-falling burst at the marked spot; `draw` adds a shaft for code 58.
            sprite(loop(TheabyssModParticleTypes.SP_RECALL_RUNE, 0.8F, 32), at.method_1031(0.0, 1.0, 0.0), class_243.field_1353);
            burstMotes(at.method_1031(0.0, 0.2, 0.0), 14, 0.5, 0.1, 0.07F, 30, 5953535, -0.004F);
        }
    }

    private void recall(int t) {
        if (t == 0) {
            // The same rune and burst are placed at both `at` and `second`, and `draw` raises a
            // shaft over each.
            for (class_243 p : new class_243[]{at, second}) {
                sprite(loop(TheabyssModParticleTypes.SP_RECALL_RUNE, 0.9F, 34), p.method_1031(0.0, 1.0, 0.0),
                        class_243.field_1353);
                burstMotes(p.method_1031(0.0, 0.3, 0.0), 18, 0.5, 0.14, 0.08F, 30, 5953535, -0.005F);
            }
        }
    }

    private void soul(int t) {
        if (t == 0) {
            // The pearl marks `at`, while the burst marks `second`.
            sprite(loop(TheabyssModParticleTypes.SP_SOUL_PEARL, 0.4F, 26), at.method_1031(0.0, 1.0, 0.0), class_243.field_1353);
            burstMotes(second.method_1031(0.0, 1.0, 0.0), 16, 0.4, 0.12, 0.07F, 24, PEARL, 0.0F);
        }
    }

    private void echoSummon(int t) {
        // Delayed burst at tick 28 of the 50-tick life; the code 61 field runs until tick 30.
        if (t == 28) burstMotes(at.method_1031(0.0, 1.0, 0.0), 18, 0.3, 0.2, 0.08F, 20, PEARL, 0.0F);
    }

    private void echoDissolve(int t) {
        // A single burst at tick 0.
        if (t == 0) burstMotes(at.method_1031(0.0, 1.0, 0.0), 20, 0.5, 0.1, 0.07F, 30, PEARL, -0.003F);
    }

    @Override
    public void draw(Frame f) {
        // Storing the frame's camera here gives the next ticks an up-to-date culling point for
        // `sprite` and the distance checks in `trail` and `rewind`.
        lastCamera = f.camera;
        // The streak field is drawn for every code, before any code-specific ribbon.
        drawField(f);
        float age = age();
        switch (code) {
            case 2 -> tornado(f, centre(f), age, 16734780, 16757051, fade(10.0F, 20.0F));
            case 10 -> helixUp(f, centre(f), age, 1.4, 2.8, 9431807, 4172287, fade(6.0F, 24.0F));
            // Code 16 and code 33 each use their own fixed colour, while code 54 uses the dash
            // colour from the message.
            case 16, 33, 54 -> streaks(f, code == 16 ? 16732120 : code == 33 ? 11836671 : colour);
            case 18 -> eagleShafts(f);
            case 25, 58 -> shaft(f, at, 6.0F, 5953535, fade(3.0F, 22.0F) * 0.8F);
            // The helix joins the two swap endpoints 1.0 above their stored positions.
            case 43 -> helix(f, at.method_1031(0.0, 1.0, 0.0), second.method_1031(0.0, 1.0, 0.0), age, 0.22F,
                    fade(1.0F, 10.0F) * 0.9F, 13144319, 8382719);
            case 45 -> {
                class_1297 a = entity(0);
                class_1297 b = entity(1);
                if (a != null && b != null) {
                    // Endpoints come from `method_30950(f.pt)`, the entities at the frame's
                    // partial tick, so the tether follows them between ticks.
                    helix(f, a.method_30950(f.pt).method_1031(0.0, 1.0, 0.0),
                            b.method_30950(f.pt).method_1031(0.0, 1.0, 0.0), age, 0.14F, fade(2.0F, 6.0F) * 0.7F,
                            16751164, GOLD);
                }
            }
            case 48 -> curtain(f, age);
            case 53 -> {
                class_1297 a = entity(0);
                class_1297 b = entity(1);
                if (a != null && b != null) {
                    // The helix runs from 1.1 above the caster to the target's mid height; if
                    // either entity is missing it is skipped for that frame.
                    helix(f, a.method_30950(f.pt).method_1031(0.0, 1.1, 0.0),
                            b.method_30950(f.pt).method_1031(0.0, b.method_17682() * 0.5, 0.0), age, 0.2F,
                            fade(1.0F, 8.0F), 7336959, 16777215);
                }
            }
            case 59 -> {
                // Both recall endpoints get an identical shaft of height 7.
                shaft(f, at, 7.0F, 5953535, fade(2.0F, 26.0F) * 0.8F);
                shaft(f, second, 7.0F, 5953535, fade(2.0F, 26.0F) * 0.8F);
            }
            default -> { }
        }
    }

    // ─── fields: short streaks rising from the ground around the effect ───────────────────────

    private double fieldRadius() {
        // A radius of 0 disables the field for that code. A radius of 4 or more spawns three
        // streaks per tick, otherwise one, and points are spread over the disc as described in
        // `stepField`.
        return switch (code) {
            case 1, 24, 40 -> 6.0;
            case 7, 21, 29 -> 2.0;
            case 9 -> 4.5;
            case 11 -> 1.9;
            case 12 -> 4.0;
            case 17 -> 2.8;
            case 18 -> 2.5;
            case 20, 22 -> 5.0;
            case 25, 58, 59 -> 1.6;
            case 28, 61 -> 2.4;
            case 47 -> 7.0;
            default -> 0.0;
        };
    }

    private int fieldColour() {
        // Codes without an entry fall back to 16777215.
        return switch (code) {
            case 1, 40 -> 16757051;
            case 7 -> 7336959;
            case 9, 22 -> 11925503;
            case 11, 47 -> 8191850;
            case 12 -> 16727512;
            case 17 -> 10137284;
            case 18 -> 14221162;
            case 20 -> 5238984;
            case 21 -> 8185962;
            case 24 -> GOLD;
            case 25, 28, 58, 59 -> 5953535;
            case 29 -> PEARL;
            case 61 -> 11836671;
            default -> 16777215;
        };
    }

    private int fieldUntil() {
        // The first tick on which no more field streaks spawn (exclusive bound); for the meteor it
        // is 40 ticks after impact.
        return switch (code) {
            case 7 -> 10;
            case 9, 24 -> 44;
            case 11 -> 80;
            case 12, 28 -> 50;
            case 20, 22, 29 -> 26;
            case 25, 58, 59 -> 22;
            case 40 -> Math.max(1, param) + 40;
            case 47, 61 -> 30;
            default -> 20;
        };
    }

    private class_243 fieldCentre(class_243 whereTheEntityStands) {
        // Codes anchored at the cast point use `at`, code 21 uses the same block-centre offset as
        // `nature`, and the meteor uses its landing point; all others follow the caster through
        // the position passed in.
        return switch (code) {
            case 1, 7, 20, 22, 25, 28, 58, 59, 61 -> at;
            case 21 -> at.method_1031(0.5, 1.0, 0.5);
            case 40 -> second;
            default -> whereTheEntityStands;
        };
    }

    private void stepField(int t) {
        // Wall streaks do not depend on `fieldRadius`, since code 48 has radius 0; two per tick
        // are added along the wall line while room remains.
        if (code == 48 && streaks.size() < MAX_STREAKS) for (int i = 0; i < 2; i++) {
            class_243 base = at.method_1019(second.method_1021((random.method_43058() - 0.5) * 11.0));   // on the wall line
            addStreak(base, 11925503, 2.0F + random.method_43057() * 2.0F);
        }
        // `age` is incremented before the comparison, so a streak with `life` 12 is removed on its
        // 12th update.
        for (Iterator<Streak> it = streaks.iterator(); it.hasNext();) { Streak s = it.next(); if (++s.age >= s.life) it.remove(); }
        double r = fieldRadius();
        int start = code == 40 ? Math.max(1, param) : 0;   // the meteor field starts at impact
        // The cap counts wall streaks too, and the early return comes only after aging, so
        // existing streaks always advance.
        if (r <= 0.0 || t < start || t >= fieldUntil() || streaks.size() >= MAX_STREAKS) return;
        class_243 c = fieldCentre(centre());
        // For example, code 47 with radius 7 adds three streaks per tick, while code 11 with
        // radius 1.9 adds one.
        int rate = r >= 4.0 ? 3 : 1;
        for (int i = 0; i < rate; i++) {
            // Scaling the radius by `Math.sqrt` of the random draw spreads streaks evenly over the
            // disc's area instead of crowding them near the centre.
            double a = random.method_43058() * Math.PI * 2.0, rr = r * Math.sqrt(random.method_43058());
            addStreak(c.method_1031(Math.cos(a) * rr, 0.05, Math.sin(a) * rr), fieldColour(), 1.4F + random.method_43057() * 2.6F);
        }
    }

    private void addStreak(class_243 base, int rgb, float height) {
        Streak s = new Streak();
        s.base = base; s.rgb = rgb; s.height = height;
        // Lives 12 plus a random draw bounded by 14 ticks; `age` starts at 0.
        s.life = 12 + random.method_43048(14);
        streaks.add(s);
    }

    private void drawField(Frame f) {
        for (Streak s : streaks) {
            // Progress includes the partial tick `f.pt` so the rise stays smooth between ticks,
            // and it is capped at 1.
            float u = Math.min(1.0F, (s.age + f.pt) / s.life);
            // At `u = 0.5`, the head is at 0.75 of the streak's height.
            float head = (1.0F - (1.0F - u) * (1.0F - u)) * s.height;   // decelerating rise
            // The tail trails half the height behind the head and never drops below the base.
            float tail = Math.max(0.0F, head - s.height * 0.5F);
            // At `u = 0.1`, alpha is 0.6; at 0.5 it is 1; at 0.9 it is 0.3.
            float a = Math.min(1.0F, u * 6.0F) * Math.min(1.0F, (1.0F - u) * 3.0F);  // in fast, out slow
            class_243 top = s.base.method_1031(0.0, head, 0.0), low = s.base.method_1031(0.0, tail, 0.0);
            // Three points from tail to head; width and light grow towards the head, with zero
            // light at the tail.
            f.ribbon(new class_243[]{ low, low.method_35590(top, 0.6), top },
                new float[]{ 0.012F, 0.05F, 0.07F }, new float[]{ 0.0F, a * 0.55F, a }, s.rgb);
            f.flare(top, 0.2F, s.rgb, a * 0.85F);
        }
    }

    // ─── ribbon geometry ──────────────────────────────────────────────────────

    private void eagleShafts(Frame f) {
        // Each target from index 1 gets a vertical line from its feet to 5 above its
        // `method_17682` height.
        float a = fade(5.0F, 24.0F) * 0.75F;
        for (int i = 1; i < ids.size(); i++) {
            class_1297 e = entity(i);
            if (e != null) {
                class_243 p = e.method_30950(f.pt);
                f.line(p, p.method_1031(0.0, e.method_17682() + 5.0, 0.0), 0.12F, a, 14221162);
            }
        }
    }

    private void curtain(Frame f, float age) {
        float a = fade(6.0F, 14.0F) * 0.5F;
        // Thirteen columns at 0.92 spacing along `second`, centred on the anchor.
        for (int i = -6; i <= 6; i++) {
            class_243 base = at.method_1019(second.method_1021(i * 0.92));
            // The per-column phase `i * 1.7` makes heights ripple between 1.6 and 3.2 instead of
            // rising and falling together.
            float h = 2.4F + (float) Math.sin(age * 0.18 + i * 1.7) * 0.8F;
            float[] w = { 0.42F, 0.42F, 0.3F }, l = { a, a * 0.55F, 0.0F };
            f.ribbon(new class_243[]{ base, base.method_1031(0.0, h * 0.55, 0.0), base.method_1031(0.0, h, 0.0) }, w, l,
                    11925503);
        }
    }

    private void shaft(Frame f, class_243 c, float height, int rgb, float light) {
        // Skips drawing once the light value passed in is 0.01 or lower.
        if (light <= 0.01F) return;
        class_243 top = c.method_1031(0.0, height, 0.0);
        float[] w = { 0.5F, 0.42F, 0.22F }, l = { light, light * 0.5F, 0.0F };
        // Three points from base to top, with light halving at the middle and reaching 0 at the
        // top.
        f.ribbon(new class_243[]{ c, c.method_35590(top, 0.5), top }, w, l, rgb);
        float[] w2 = { 0.14F, 0.12F, 0.06F };   // white core
        f.ribbon(new class_243[]{ c, c.method_35590(top, 0.5), top }, w2, l, 16777215);
    }

    private void helix(Frame f, class_243 a, class_243 b, float age, float width, float light, int rgb, int strand) {
        // Skips nearly invisible helices and spans shorter than 0.2, which would give an unstable
        // direction.
        if (light <= 0.01F) return;
        class_243 axis = b.method_1020(a);
        double length = axis.method_1033();
        if (length < 0.2) return;
        class_243 dir = axis.method_1029();
        // `s1` comes from `dir.method_1036` with the vector `(0, 1, 0)`; when that result is
        // almost zero, the fixed vector `(1, 0, 0)` is used instead.
        class_243 s1 = dir.method_1036(new class_243(0.0, 1.0, 0.0));
        s1 = s1.method_1027() < 1e-05 ? new class_243(1.0, 0.0, 0.0) : s1.method_1029();
        // `s2` is derived from `dir` and `s1`, giving the second axis along which the strands are
        // offset.
        class_243 s2 = dir.method_1036(s1).method_1029();
        f.line(a, b, width, light, rgb);
        f.line(a, b, width * 0.35F, light, 16777215);
        // About 5 samples per unit length, with a minimum of 8; a length of 4 gives 20 segments.
        int n = Math.max(8, (int) (length * 5.0));
        for (int k = 0; k < 2; k++) {          // two strands winding round the line
            class_243[] p = new class_243[n + 1];
            float[] w = new float[n + 1], l = new float[n + 1];
            for (int i = 0; i <= n; i++) {
                double u = (double) i / n;
                // The `sin(u * PI)` envelope shrinks the strand radius to 0 at both ends, so the
                // strands meet the central line at the endpoints.
                double env = Math.sin(u * Math.PI);
                // The phase turns 2.4 radians per unit length and slides with age, while `k * PI`
                // puts the second strand opposite the first.
                double phase = u * length * 2.4 - age * 0.45 + k * Math.PI;
                double r = (0.18 + width) * env;
                p[i] = a.method_1019(dir.method_1021(u * length)).method_1019(s1.method_1021(Math.cos(phase) * r))
                        .method_1019(s2.method_1021(Math.sin(phase) * r));
                w[i] = width * 0.5F;
                l[i] = light * 0.85F;
            }
            f.ribbon(p, w, l, strand);
        }
        // Flares at both ends, with the one at `b` slightly wider and brighter.
        f.flare(a, width * 6.0F, rgb, light * 0.9F);
        f.flare(b, width * 7.0F, rgb, light);
    }

    private void helixUp(Frame f, class_243 c, float age, double radius, double height, int rgb, int rgb2, float light) {
        // 34 segments per strand; the two strands sit half a turn apart and make 9 radians of
        // twist over the full height.
        int n = 34;
        for (int k = 0; k < 2; k++) {
            class_243[] p = new class_243[n + 1];
            float[] w = new float[n + 1], l = new float[n + 1];
            for (int i = 0; i <= n; i++) {
                double u = (double) i / n;
                double a = u * 9.0 + age * 0.22 + k * Math.PI;
                // The radius tapers to 65% at the top, and width shrinks from 0.2 to 0.06.
                p[i] = c.method_1031(Math.cos(a) * radius * (1.0 - u * 0.35), u * height,
                        Math.sin(a) * radius * (1.0 - u * 0.35));
                w[i] = 0.2F * (float) (1.0 - u * 0.7);
                // Light follows `sin(u * PI)`, so the strands are dark at the base and the top and
                // brightest halfway up.
                l[i] = light * (float) Math.sin(u * Math.PI);
            }
            f.ribbon(p, w, l, k == 0 ? rgb : rgb2);
        }
    }

    private void tornado(Frame f, class_243 c, float age, int rgb, int rgb2, float light) {
        // Three strands 120 degrees apart, rising 8 with 0.75 radians of twist per unit of height.
        int n = 44;
        for (int k = 0; k < 3; k++) {
            class_243[] p = new class_243[n + 1];
            float[] w = new float[n + 1], l = new float[n + 1];
            for (int i = 0; i <= n; i++) {
                double u = (double) i / n;
                double h = u * 8.0;
                double a = age * 0.28 + k * Math.PI * 2.0 / 3.0 + h * 0.75;
                // With a height of 8, the radius grows from 1.2 at the base to 5.6 at the top.
                double r = 1.2 + h * 0.55;     // widening towards the top
                p[i] = c.method_1031(Math.cos(a) * r, h, Math.sin(a) * r);
                w[i] = 0.5F * (float) (1.0 - u * 0.6);
                l[i] = light * 0.75F * (float) Math.sin(u * Math.PI);
            }
            // The first strand uses `rgb2` and the other two use `rgb`.
            f.ribbon(p, w, l, k == 0 ? rgb2 : rgb);
        }
    }

    private void streaks(Frame f, int rgb) {   // speed lines along the remembered positions
        int n = history.size();
        // Fewer than 3 remembered positions draws nothing.
        if (n < 3) return;
        // Full strength until the last 10 ticks of life, then a linear fade to 0.
        float a = Math.min(1.0F, (life - age()) / 10.0F);
        for (double h : new double[]{ 0.45, 1.25 }) {
            class_243[] p = new class_243[n];
            float[] w = new float[n], l = new float[n];
            for (int i = 0; i < n; i++) {
                float u = (float) i / (n - 1);
                p[i] = history.get(i).method_1031(0.0, h, 0.0);
                // Since `history` is oldest first, width and light grow from 0 at the oldest point
                // to full at the newest.
                w[i] = 0.22F * u;
                l[i] = 0.8F * u * a;
            }
            // A squared span of 0.04 or less (0.2 apart) counts as standing still and draws no
            // line.
            if (p[0].method_1025(p[n - 1]) > 0.04) f.ribbon(p, w, l, rgb);
        }
    }

    private static class_243[] circle(class_243 c, double radius) {
        // At least 16 segments, or 9 per unit of radius; the n+1 points end where they began,
        // closing the loop.
        int n = Math.max(16, (int) (radius * 9.0));
        class_243[] p = new class_243[n + 1];
        for (int i = 0; i <= n; i++) {
            double a = i * Math.PI * 2.0 / n;
            p[i] = c.method_1031(Math.cos(a) * radius, 0.0, Math.sin(a) * radius);
        }
        return p;
    }

    // ─── particles ────────────────────────────────────────────────────────────

    private void mote(class_243 pos, class_243 vel, float size, int life, int rgb, float gravity) {
        // Sizes below 0.07 are raised to 0.07, so a requested 0.05 renders as 0.07.
        sprite(tint(TheabyssModParticleTypes.SP_FX_CROSS_MOTE, rgb, Math.max(0.07F, size), life).gravity(gravity), pos, vel);
    }

    private void burstMotes(class_243 c, int count, double spread, double speed, float size, int life, int rgb,
            float gravity) {
        for (int i = 0; i < count; i++) {
            // Directions come from a cube; a near-zero draw falls back to straight up before
            // normalizing.
            class_243 dir = spread(1.0);
            dir = dir.method_1027() < 0.0001 ? new class_243(0.0, 1.0, 0.0) : dir.method_1029();
            // Start distance ranges from 0 to `spread`, speed from 40% to 100% of `speed`, size
            // from 70% to 130%, and life adds a random draw bounded by 8.
            mote(c.method_1019(dir.method_1021(spread * random.method_43058())),
                    dir.method_1021(speed * (0.4 + random.method_43058() * 0.6)),
                    size * (0.7F + random.method_43057() * 0.6F), life + random.method_43048(8), rgb, gravity);
        }
    }

    private void puffRing(class_243 c, int count, double radius, int rgb, float size) {
        for (int i = 0; i < count; i++) {
            double a = random.method_43058() * Math.PI * 2.0;
            // Taking `Math.sqrt` of the random draw spreads puffs evenly over the disc.
            double r = radius * Math.sqrt(random.method_43058());
            int tone = i % 4 == 3 ? shade(rgb, 0.45F) : rgb;   // every fourth puff darker
            // Each puff drifts outwards along its own angle and rises, living 30 plus a random
            // draw bounded by 16 ticks.
            sprite(tint(TheabyssModParticleTypes.SP_FX_PIXEL_PUFF, tone, size * (0.7F + random.method_43057() * 0.7F),
                    30 + random.method_43048(16)),
                    c.method_1031(Math.cos(a) * r, 0.2 + random.method_43058() * 1.2, Math.sin(a) * r),
                    new class_243(Math.cos(a) * 0.03, 0.03 + random.method_43058() * 0.05, Math.sin(a) * 0.03));
        }
    }

    private void sparks(class_243 c, int count, int rgb, double speed) {
        for (int i = 0; i < count; i++) {
            class_243 v = spread(1.0);
            // The velocity comes straight from the cube draw without normalizing, so each
            // component ranges over ±`speed`.
            sprite(tint(TheabyssModParticleTypes.SP_FX_RECT_SPARK, rgb, 0.1F + random.method_43057() * 0.06F,
                    12 + random.method_43048(8)).gravity(0.012F), c, v.method_1021(speed));
        }
    }

    private static int shade(int rgb, float k) {
        // Scales each 8-bit channel by `k` and truncates; 0x804020 with k = 0.5 gives 0x402010.
        return (int) ((rgb >> 16 & 0xff) * k) << 16 | (int) ((rgb >> 8 & 0xff) * k) << 8 | (int) ((rgb & 0xff) * k);
    }

    private FxOptions loop(Supplier<? extends class_2396<FxOptions>> holder, float size, int life) {
        // Uses 16777215 as the tint, so `loop` sprites differ from `tint` sprites only in the
        // colour passed on.
        return tint(holder, 16777215, size, life);
    }

    private FxOptions tint(Supplier<? extends class_2396<FxOptions>> holder, int rgb, float size, int life) {
        // The final argument to `of` is always 0 here.
        return ((FxOptions.Type) holder.get()).of(rgb, size, life, 0);
    }

    private void sprite(FxOptions options, class_243 p, class_243 v) {
        // sprites too close to the camera are skipped
        if (level != null && p.method_1025(camera()) > Math.max(1.2, options.size() * options.size() * 9.0)) {
            emit(level, options, p, v);
        }
    }

    private class_243 camera() {
        // Before the first draw, the player's `method_33571` position is used, or the origin when
        // there is no player.
        if (lastCamera != null) return lastCamera;
        class_310 mc = class_310.method_1551();
        return mc.field_1724 == null ? class_243.field_1353 : mc.field_1724.method_33571();
    }

    private class_243 spread(double r) {
        // Each component is drawn independently within ±r, so offsets fill a cube rather than a
        // sphere.
        return new class_243((random.method_43058() - 0.5) * 2.0 * r, (random.method_43058() - 0.5) * 2.0 * r,
                (random.method_43058() - 0.5) * 2.0 * r);
    }

    private int firstId() {
        // Returns -1 for an empty id list, which `centre(Frame)` treats as no entity.
        return ids.isEmpty() ? -1 : ids.get(0).intValue();
    }

    private class_1297 entity(int index) {
        // Lets draw-time lookups work before the first tick has stored the world.
        if (level == null && class_310.method_1551().field_1687 != null) {
            level = class_310.method_1551().field_1687;
        }
        // An index past the end of `ids`, or no world at all, yields null rather than an
        // exception.
        return index < ids.size() && level != null ? level.method_8469(ids.get(index).intValue()) : null;
    }

    private class_243 centre() {
        class_1297 e = entity(0);
        // Falls back to the anchor when the caster is missing, so caster-centred routines still
        // place particles.
        return e != null ? e.method_19538() : at;
    }

    private class_243 centre(Frame f) {
        // Asks the frame for the caster's render position and falls back to the anchor when there
        // is no id or no position.
        class_243 p = firstId() >= 0 ? f.pos(firstId()) : null;
        return p != null ? p : at;
    }

    private void eachTarget(Consumer<class_243> action) {
        // Starts at index 1, so the caster is never treated as a target; each target is handed
        // over at half its height.
        for (int i = 1; i < ids.size(); i++) {
            class_1297 e = entity(i);
            if (e != null) action.accept(e.method_19538().method_1031(0.0, e.method_17682() * 0.5, 0.0));
        }
    }

    private void eachTargetTop(Consumer<class_243> action) {
        // Same target walk as `eachTarget`, but each point sits 0.4 above the target's height.
        for (int i = 1; i < ids.size(); i++) {
            class_1297 e = entity(i);
            if (e != null) action.accept(e.method_19538().method_1031(0.0, e.method_17682() + 0.4, 0.0));
        }
    }

    private void remember(class_243 p) {       // keeps the last 14 positions
        history.add(p);
        // Dropping index 0 keeps the list oldest first, which the tapering in `streaks` depends
        // on.
        if (history.size() > 14) history.remove(0);
    }

    /** One live streak: a short ground-anchored ribbon rising upwards. */
    private static final class Streak { class_243 base; int rgb; float height; int life, age; }
}
