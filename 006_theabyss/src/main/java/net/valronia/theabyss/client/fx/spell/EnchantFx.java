/*
 * Client-side visuals for several spells, each an Effect subclass built from a SpellFxMessage
 * (positions, entity ids, tick counts) or, for the charge circle, created directly and switched on
 * and off by its caller. Each effect shapes its draw pass from its age against life(), usually
 * through a fade k that falls from 1 to 0, and paints lines, ribbons, circles, flares and ground
 * rings through the Frame it is handed. Where tick spawns particles, a boolean flag makes the
 * burst happen once. The shared helpers axes and body supply a perpendicular plane around a
 * direction and a point on a live entity, falling back to a fixed position from the message.
 */
package net.valronia.theabyss.client.fx.spell;

import java.util.Arrays;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.valronia.theabyss.network.SpellFxMessage;

/** Spell effects: smelt, echo slash, shatter, draw charge, target lock, seeking shot and its hit, and the beam. */
public final class EnchantFx { private EnchantFx() {}

    static final int MAGMA = 0x00D3C4, MAGMA_HOT = 0x72FFF2, MAGMA_SMOKE = 0x0F2E31, WHITE = 0xEFFFFD;
    static final int ECHO = 0x9A52E0, ECHO_PALE = 0xE0C8FF, ECHO_DEEP = 0x55238F;
    static final int CRYSTAL = 0x5FF5F0, CRYSTAL_DEEP = 0x2CC7D6;
    static final int DRAW = 0x30D8C8, SEEK = 0xB896FF, LIGHT = 0xD8FFFA;

    /** Two unit vectors spanning the plane perpendicular to {@code dir}. */
    private static class_243[] axes(class_243 dir) {
        // A direction with no usable side vector is one parallel to the reference up vector, so
        // the test on the next line swaps in the x axis before normalizing.
        class_243 s1 = dir.method_1036(new class_243(0, 1, 0));
        s1 = s1.method_1027() < 1.0e-6 ? new class_243(1, 0, 0) : s1.method_1029();
        class_243 s2 = s1.method_1036(dir).method_1029();
        return new class_243[] { s1, s2 };
    }

    /**
     * Returns a point 55% of the way up the entity's height, taken at the frame's f.pt, or the
     * message's fallback position when the id no longer resolves in the level.
     */
    private static class_243 body(Frame f, int id, class_243 fallback) {
        class_1297 e = f.level.method_8469(id);
        return e == null ? fallback : e.method_30950(f.pt).method_1031(0, e.method_17682() * 0.55, 0);
    }

    /** A shrinking, sinking wire cube over a spreading glow, with a burst of flames and smoke on the first tick. */
    static final class Smelt extends Effect {
        private final class_243 centre;
        private boolean burst;

        /**
         * Only the first vector of the message is read; the cube is centred there.
         */
        Smelt(SpellFxMessage m) { centre = SpellFx.vec(m, 0); }

        @Override public float life() { return 18; }

        @Override public void draw(Frame f) {
            // k falls linearly over the 18-tick life, e.g. age 9 gives k = 0.5, and every width
            // and brightness below is scaled by it.
            float age = age(), k = Math.max(0, 1f - age / life());
            double e = easeOut(age / 9.0);
            // Half-size shrinks from 0.5 toward 0.1 as e rises, while the centre sinks by up to
            // 0.35 on the next line.
            double s = 0.5 * (1 - 0.8 * e);
            class_243 c = centre.method_1031(0, -0.35 * e, 0);
            class_243[] corner = new class_243[8];
            for (int i = 0; i < 8; i++) // bits 0, 1 and 2 pick the x, y and z side
                corner[i] = c.method_1031((i & 1) == 0 ? -s : s, (i & 2) == 0 ? -s : s, (i & 4) == 0 ? -s : s);
            // Each pair differs in exactly one bit, so the twelve pairs are the cube's twelve
            // edges: four along x, four along y, four along z.
            int[][] edges = { { 0, 1 }, { 2, 3 }, { 4, 5 }, { 6, 7 }, { 0, 2 }, { 1, 3 }, { 4, 6 }, { 5, 7 }, { 0, 4 }, { 1, 5 }, { 2, 6 }, { 3, 7 } };
            for (int[] edge : edges) {
                // The wide magma stroke keeps a 0.02 minimum width while the white core shrinks to
                // nothing.
                f.line(corner[edge[0]], corner[edge[1]], 0.07f * k + 0.02f, k, MAGMA);
                f.line(corner[edge[0]], corner[edge[1]], 0.025f * k, k, WHITE);
            }
            f.flare(c, 3.2f * k + 0.6f, MAGMA, k);
            f.flare(c, 1.2f * k, WHITE, k * k);
            // The floor sits 0.47 below the centre, just under the starting cube's bottom face at
            // -0.5 + the glow offset.
            class_243 floor = centre.method_1031(0, -0.47, 0);
            f.ground(floor, 0.35 + 0.9 * e, 0.12f * k, k, MAGMA_HOT);
            f.ground(floor, 0.2 + 0.5 * e, 0.06f * k, k * 0.8f, WHITE);
            for (int i = 0; i < 4; i++) { // four rising streaks circling the floor
                // Spaced a quarter turn apart and advancing 0.35 radians per tick around a 0.45
                // radius.
                double a = age * 0.35 + i * Math.PI * 0.5;
                class_243 base = floor.method_1031(Math.cos(a) * 0.45, 0, Math.sin(a) * 0.45);
                f.line(base, base.method_1031(0, 0.6 + 0.6 * e, 0), 0.05f * k, k * 0.6f, MAGMA);
            }
        }

        @Override public void tick(class_638 level) {
            // The flag makes the 14 flames and 4 smoke puffs spawn on the first tick only.
            if (burst) return;
            burst = true;
            class_5819 r = level.method_8409();
            for (int i = 0; i < 14; i++) {
                class_243 v = new class_243(r.method_43059() * 0.08, 0.12 + r.method_43058() * 0.14, r.method_43059() * 0.08);
                // Every third flame is white; lifetimes vary randomly from 16 to 23 ticks.
                emit(level, flame(i % 3 == 0 ? WHITE : MAGMA, 0.13f, 16 + r.method_43048(8)).gravity(0.035f).flags(49), centre, v);
            }
            for (int i = 0; i < 4; i++)
                emit(level, smoke(MAGMA_SMOKE, 0.45f, 34).gravity(-0.01f),
                        centre.method_1031(r.method_43059() * 0.2, 0.2, r.method_43059() * 0.2), new class_243(0, 0.02, 0));
        }
    }

    /** A crescent slash that gathers in front of the target, then sweeps through it with two fading copies behind. */
    static final class Echo extends Effect {
        private final int target;
        private final class_243 from, fallback;
        private final float delay;
        private final double tilt;
        private boolean struck;

        Echo(SpellFxMessage m) {
            // Reads the target id plus two vectors: the caster origin and a fallback point used
            // when the target cannot be found.
            target = m.ids().get(0);
            from = SpellFx.vec(m, 0);
            fallback = SpellFx.vec(m, 3);
            // Wind-up length in ticks; life() adds the 12-tick strike after it.
            delay = m.ticks();
            // The slash leans one way or the other, picked from the origin.
            tilt = (from.field_1352 * 7 + from.field_1350 * 3) % 1.0 > 0.5 ? 0.55 : -0.55;
        }

        @Override public float life() { return delay + 12; }

        /** Points of an arc of {@code spread} radians around {@code centre}, curling back against {@code dir}. */
        private class_243[] crescent(class_243 centre, class_243 dir, double radius, double spread) {
            class_243[] ax = axes(dir);
            // u and v are the perpendicular axes rotated by tilt, which leans the whole arc.
            class_243 u = ax[0].method_1021(Math.cos(tilt)).method_1019(ax[1].method_1021(Math.sin(tilt)));
            class_243 v = ax[1].method_1021(Math.cos(tilt)).method_1020(ax[0].method_1021(Math.sin(tilt)));
            int n = 16;
            class_243[] p = new class_243[n + 1];
            for (int i = 0; i <= n; i++) {
                double a = -spread * 0.5 + spread * i / n;
                // Points follow a circle in the u–v plane, then are pulled back along dir by 0.6
                // of the cosine term, most at the middle of the arc, which makes the crescent bow
                // toward the caster.
                p[i] = centre.method_1019(u.method_1021(Math.cos(a) * radius))
                        .method_1019(v.method_1021(Math.sin(a) * radius))
                        .method_1020(dir.method_1021(Math.cos(a) * radius * 0.6));
            }
            return p;
        }

        /** Widths that swell from zero at both ends to {@code max} in the middle. */
        private static float[] taper(int n, float max) {
            float[] w = new float[n];
            // With 17 points, index 8 gets max and indices 0 and 16 get zero.
            for (int i = 0; i < n; i++) w[i] = (float) (max * Math.sin(Math.PI * i / (n - 1)));
            return w;
        }

        private static float[] fill(int n, float value) {
            float[] l = new float[n];
            Arrays.fill(l, value);
            return l;
        }

        @Override public void draw(Frame f) {
            float age = age();
            class_243 b = body(f, target, fallback);
            class_243 dir = b.method_1020(from);
            // The direction is flattened to the horizontal so the slash never tilts with height
            // differences; a target straight above or below the origin falls back to the x axis.
            dir = new class_243(dir.field_1352, 0, dir.field_1350);
            dir = dir.method_1027() < 1.0e-4 ? new class_243(1, 0, 0) : dir.method_1029();
            if (age < delay) { // wind-up: the crescent grows in front of the target
                // grow runs 0 to 1 across the wind-up; the arc's spread starts at 0.3 radians and
                // opens to about 3.1.
                float grow = age / delay;
                class_243 at = b.method_1020(dir.method_1021(1.3));
                class_243[] arc = crescent(at, dir, 1.1, Math.PI * 0.9 * grow + 0.3);
                f.ribbon(arc, taper(arc.length, 0.34f * grow), fill(arc.length, 0.45f * grow), ECHO);
                f.ribbon(arc, taper(arc.length, 0.08f), fill(arc.length, grow), ECHO_PALE);
                f.flare(at, 1.4f * grow, ECHO, grow);
                return;
            }
            // t counts ticks since the strike; k fades over the same 12 ticks that life() adds
            // after delay.
            float t = age - delay, k = Math.max(0, 1f - t / 12);
            double sweep = easeOut(t / 3.0);
            // The leading slash is drawn last, after the two lagging copies.
            for (int ghost = 2; ghost >= 0; ghost--) { // two lagging copies behind the leading slash
                // Each copy lags 0.18 behind in sweep progress, clamped at zero so it waits at the
                // start point.
                double s = Math.max(0, sweep - ghost * 0.18);
                // The slash travels from 1.3 before the target to 1.3 past it as s goes from 0 to
                // 1.
                class_243 at = b.method_1020(dir.method_1021(1.3)).method_1019(dir.method_1021(2.6 * s));
                class_243[] arc = crescent(at, dir, 1.15, Math.PI * 0.95);
                // Brightness is 1 for the lead, 0.35 for the first copy and 0.175 for the second,
                // all times k.
                float light = k * (ghost == 0 ? 1f : 0.35f / ghost);
                f.ribbon(arc, taper(arc.length, 0.42f), fill(arc.length, light * 0.7f), ECHO);
                f.ribbon(arc, taper(arc.length, 0.14f), fill(arc.length, light), ECHO_PALE);
            }
            // Impact flash falls linearly from 1 to 0 over the first 4 strike ticks.
            float hit = t < 4 ? 1f - t / 4 : 0;
            f.flare(b, 4.5f * hit + 1f * k, ECHO, k);
            f.flare(b, 1.6f * hit, 0xFFFFFF, hit);
            class_243[] ax = axes(dir);
            f.circle(b, ax[0], ax[1], 0.4 + 1.4 * easeOut(t / 6.0), 0.12f * k, k, ECHO_DEEP);
            f.line(b.method_1020(ax[1].method_1021(1.2)).method_1020(ax[0].method_1021(0.9)),
                    b.method_1019(ax[1].method_1021(1.2)).method_1019(ax[0].method_1021(0.9)), 0.1f * hit, hit, ECHO_PALE);
        }

        @Override public void tick(class_638 level) {
            // Waits until the wind-up ends, then fires once.
            if (struck || age() < delay) return;
            struck = true;
            class_1297 e = level.method_8469(target);
            // Uses the entity's position without a partial tick, because tick has no frame.
            class_243 at = e == null ? fallback : e.method_19538().method_1031(0, e.method_17682() * 0.55, 0);
            class_5819 r = level.method_8409();
            for (int i = 0; i < 22; i++) {
                class_243 d = new class_243(r.method_43059(), r.method_43059() * 0.6, r.method_43059()).method_1029();
                emit(level, i % 3 == 0 ? sparkle(ECHO_PALE, 0.16f, 18) : wisp(ECHO, 0.24f, 20), at,
                        d.method_1021(0.12 + r.method_43058() * 0.2));
            }
        }
    }

    /**
     * An expanding shell of crystal shards that fly outward and sag downward,
     * over a spreading ring on the ground.
     */
    static final class Shatter extends Effect {
        private final class_243 at;
        private final double radius;
        private final class_243[] shards;
        private final double[] spin;
        private boolean burst;

        Shatter(SpellFxMessage m) {
            at = SpellFx.vec(m, 0);
            // The burst radius scales both how far shards fly and how wide the ground ring grows.
            radius = (double) m.data().get(3);
            // Seeding from the position gives the same shard layout for the same coordinates on
            // every client.
            class_5819 r = class_5819.method_43049((long) (at.field_1352 * 31 + at.field_1350 * 17 + at.field_1351));
            shards = new class_243[18];
            spin = new double[shards.length];
            for (int i = 0; i < shards.length; i++) {
                // The y part is forced positive (at least 0.15 before normalizing), so all shards
                // fly upward and outward.
                shards[i] = new class_243(r.method_43059(), Math.abs(r.method_43059()) * 0.7 + 0.15, r.method_43059()).method_1029();
                spin[i] = r.method_43058() * Math.PI * 2;
            }
        }

        @Override public float life() { return 20; }

        @Override public void draw(Frame f) {
            float age = age(), k = Math.max(0, 1f - age / life());
            double e = easeOut(age / 11.0);
            for (int i = 0; i < shards.length; i++) {
                class_243 d = shards[i];
                // The drop grows with e squared, so shards mostly travel outward early and sag
                // later.
                class_243 mid = at.method_1019(d.method_1021(0.3 + radius * 0.85 * e)).method_1031(0, -0.6 * e * e, 0); // flies out, then sags
                // Each shard is a three-point ribbon, widest in the middle, with a white core.
                class_243[] ax = axes(d);
                double a = spin[i] + age * 0.5;
                class_243 side = ax[0].method_1021(Math.cos(a)).method_1019(ax[1].method_1021(Math.sin(a)));
                // The tail shortens from 0.55 to 0.1 as the effect fades, while the tip stays at
                // 0.35 ahead.
                class_243 tail = mid.method_1020(d.method_1021(0.45 * k + 0.1)), tip = mid.method_1019(d.method_1021(0.35));
                class_243[] diamond = { tail, mid.method_1019(side.method_1021(0.02)), tip };
                f.ribbon(diamond, new float[] { 0, 0.26f * k + 0.06f, 0 }, new float[] { 0.4f * k, k, k }, CRYSTAL_DEEP);
                f.ribbon(diamond, new float[] { 0, 0.08f * k + 0.02f, 0 }, new float[] { k, k, k }, WHITE);
            }
            f.flare(at, 6f * k, CRYSTAL, k);
            f.flare(at, 2.4f * k, WHITE, k * k);
            class_243 ground = at.method_1031(0, -0.9, 0);
            f.ground(ground, radius * e, 0.3f * k, k, CRYSTAL);
            // The inner white ring starts three ticks late and reaches 70% of the radius.
            f.ground(ground, radius * 0.7 * easeOut(Math.max(0, age - 3) / 10.0), 0.14f * k, k * 0.8f, WHITE);
        }

        @Override public void tick(class_638 level) {
            if (burst) return;
            burst = true;
            class_5819 r = level.method_8409();
            for (int i = 0; i < 26; i++) {
                class_243 d = new class_243(r.method_43059(), r.method_43059() * 0.5 + 0.3, r.method_43059()).method_1029();
                // Even indices give white sparkles, odd ones crystal orbs that fall under gravity.
                emit(level, i % 2 == 0 ? sparkle(WHITE, 0.15f, 20) : orb(CRYSTAL, 0.12f, 18).gravity(0.03f).flags(36),
                        at, d.method_1021(0.2 + r.method_43058() * 0.3));
            }
        }
    }

    /**
     * A magic circle in front of the player's view, fed by motes spiralling in,
     * shown while the charge is held.
     */
    public static DrawCharge drawCharge() { return new DrawCharge(); }

    public static final class DrawCharge extends Effect {
        private float strength;
        private boolean active = true;

        /**
         * The long life only caps the effect; done() normally ends it first.
         */
        @Override public float life() { return 100_000; }

        /**
         * Ends once released and fully faded, so it cannot finish while the charge is held even at
         * zero strength.
         */
        @Override public boolean done() { return (!active && strength <= 0) || super.done(); }

        /** {@code true} while the charge is being drawn. */
        public void set(boolean on) { active = on; }

        @Override public void tick(class_638 level) {
            // Eases up over ~8 ticks on the press, slips away over ~4 on release.
            strength = Math.max(0, Math.min(1, strength + (active ? 0.12f : -0.25f)));
        }

        @Override public void draw(Frame f) {
            // The circle follows the local player at the frame's f.pt; nothing is drawn without a
            // player or while strength is zero.
            class_746 p = class_310.method_1551().field_1724;
            if (p == null || strength <= 0) return;
            float age = age(), s = strength;
            class_243 look = p.method_5828(f.pt), eye = p.method_5836(f.pt);
            class_243[] ax = axes(look);
            // Placed just ahead of the eye, slightly below the line of sight.
            class_243 c = eye.method_1019(look.method_1021(1.25)).method_1020(ax[1].method_1021(0.1));
            double pulse = 0.5 + 0.5 * Math.sin(age * 0.5);
            // The radius breathes between 0.3 and 0.34 as the pulse goes from 0 to 1.
            double r = 0.3 + 0.04 * pulse;
            // The circle: two rings and an inscribed triangle that slowly turns.
            f.circle(c, ax[0], ax[1], r, 0.018f, s * 0.9f, DRAW);
            f.circle(c, ax[0], ax[1], r * 0.62, 0.012f, s * 0.7f, WHITE);
            class_243[] tri = new class_243[4];
            // Four points for three corners: the fourth lands a full turn after the first, so the
            // ribbon closes the triangle.
            for (int i = 0; i <= 3; i++) {
                double a = age * 0.12 + i * Math.PI * 2 / 3;
                tri[i] = c.method_1019(ax[0].method_1021(Math.cos(a) * r * 0.9)).method_1019(ax[1].method_1021(Math.sin(a) * r * 0.9));
            }
            f.ribbon(tri, 0.014f, s * 0.8f, DRAW);
            // Three motes at different phases of one cycle spiral in the other way, each tied to the centre by a thread.
            for (int i = 0; i < 3; i++) {
                double a = -age * 0.2 + i * Math.PI * 2 / 3;
                // The fraction repeats every 20 ticks; offsets of a third spread the three motes
                // across the cycle.
                double rr = r * (1.6 - 0.6 * ((age * 0.05 + i / 3.0) % 1.0)); // shrinks from 1.6r to r, then jumps back out
                class_243 p2 = c.method_1019(ax[0].method_1021(Math.cos(a) * rr)).method_1019(ax[1].method_1021(Math.sin(a) * rr));
                f.flare(p2, 0.35f * s, DRAW, s);
                f.line(p2, c, 0.008f, s * 0.4f, DRAW);
            }
            f.flare(c, (float) (0.6 + 0.3 * pulse) * s, WHITE, s);
        }
    }

    /** A spinning reticle facing the camera around the marked target, which is also outlined. */
    static final class Lock extends Effect {
        private final int target; private final class_243 fallback;
        /**
         * Takes the target id and the first message vector as the fallback point.
         */
        Lock(SpellFxMessage m) { target = m.ids().get(0); fallback = SpellFx.vec(m, 0); }
        @Override public float life() { return 14; }
        /**
         * Only the locked entity gets an outline colour; every other entity gets 0.
         */
        @Override public int outline(class_1297 e) { return e.method_5628() == target ? 0xFFB896FF : 0; }
        @Override public void draw(Frame f) {
            float k = fade(2, 6);
            class_243 b = body(f, target, fallback), toCam = f.camera.method_1020(b);
            // The reticle's plane faces the camera; if the camera is on the target point, it faces
            // +z instead.
            class_243 n = toCam.method_1027() < 1.0e-6 ? new class_243(0, 0, 1) : toCam.method_1029();
            class_243[] ax = axes(n);
            // The reticle closes in over the first ticks while it keeps turning.
            double r = 1.6 - 0.7 * easeOut(age() / 6.0), turn = age() * 0.25;
            f.circle(b, ax[0], ax[1], r, 0.06f, k, SEEK);
            for (int i = 0; i < 4; i++) {
                double a = turn + i * Math.PI * 0.5;
                class_243 out = ax[0].method_1021(Math.cos(a)).method_1019(ax[1].method_1021(Math.sin(a)));
                // Four ticks stand outside the ring, from 0.15 to 0.55 beyond its radius, turning
                // with it.
                f.line(b.method_1019(out.method_1021(r + 0.15)), b.method_1019(out.method_1021(r + 0.55)), 0.09f, k, SEEK);
            }
            f.flare(b, 1.2f * k, SEEK, k);
        }
    }

    /**
     * The seeking shot leaving: expanding rings along the aim with three orbiting flares,
     * and a streak of light down the shot's direction.
     */
    static final class Shot extends Effect {
        private final class_243 at, dir;
        Shot(SpellFxMessage m) {
            at = SpellFx.vec(m, 0);
            class_243 d = SpellFx.vec(m, 3);
            // A near-zero direction from the message falls back to +z so axes and the ring planes
            // stay defined.
            dir = d.method_1027() < 1.0e-6 ? new class_243(0, 0, 1) : d.method_1029();
        }

        @Override public float life() { return 14; }

        @Override public void draw(Frame f) {
            float age = age(), k = Math.max(0, 1f - age / life());
            class_243[] ax = axes(dir);
            double e = easeOut(age / 7.0);
            // The main ring slides from 0.8 to 2.4 ahead of the origin while widening from 0.25 to
            // 1.55.
            class_243 c = at.method_1019(dir.method_1021(0.8 + 1.6 * e));
            f.circle(c, ax[0], ax[1], 0.25 + 1.3 * e, 0.16f * k, k, DRAW);
            // A thinner white ring runs farther ahead, from 0.6 to 3.8, and stays smaller.
            f.circle(at.method_1019(dir.method_1021(0.6 + 3.2 * e)), ax[0], ax[1], 0.15 + 0.7 * e, 0.08f * k, k * 0.7f, WHITE);
            for (int i = 0; i < 3; i++) { // three flares, a third of a turn apart
                double a = age * 0.4 + i * Math.PI * 2 / 3;
                // The flares sit on the main ring's current radius, so they spread out with it.
                class_243 p = c.method_1019(ax[0].method_1021(Math.cos(a) * (0.25 + 1.3 * e)))
                        .method_1019(ax[1].method_1021(Math.sin(a) * (0.25 + 1.3 * e)));
                f.flare(p, 0.9f * k, DRAW, k);
            }
            // The streak along the aim stretches from 4 to 10 long.
            f.line(at, at.method_1019(dir.method_1021(4 + 6 * e)), 0.18f * k, k * 0.8f, DRAW);
            f.flare(at.method_1019(dir.method_1021(0.8)), 3f * k, DRAW, k);
        }
    }

    /**
     * Where the shot hits: a small detonation of rings, rays leaning along the shot's
     * direction, and sparks.
     */
    static final class Hit extends Effect {
        private final class_243 at, dir;
        private final class_243[] rays;
        private boolean burst;

        Hit(SpellFxMessage m) {
            at = SpellFx.vec(m, 0);
            class_243 d = SpellFx.vec(m, 3);
            dir = d.method_1027() < 1.0e-6 ? new class_243(0, 0, 1) : d.method_1029();
            // Seeded from x and z only, so hits at the same column share one ray pattern.
            class_5819 r = class_5819.method_43049((long) (at.field_1352 * 11 + at.field_1350 * 5));
            rays = new class_243[12];
            // Each random unit direction gets 0.6 of the shot direction added before
            // renormalizing, tilting the rays forward along the shot.
            for (int i = 0; i < rays.length; i++)
                rays[i] = new class_243(r.method_43059(), r.method_43059(), r.method_43059()).method_1029()
                        .method_1019(dir.method_1021(0.6)).method_1029();
        }

        @Override public float life() { return 16; }

        @Override public void draw(Frame f) {
            float age = age(), k = Math.max(0, 1f - age / life());
            double e = easeOut(age / 6.0);
            // Each ray is a segment that moves outward, from 0.3–0.6 at the start to 2.1–3.8 from
            // the hit point.
            for (class_243 r : rays) f.line(at.method_1019(r.method_1021(0.3 + 1.8 * e)), at.method_1019(r.method_1021(0.6 + 3.2 * e)), 0.1f * k, k, DRAW);
            class_243[] ax = axes(dir);
            f.circle(at, ax[0], ax[1], 0.3 + 2.2 * e, 0.22f * k, k, DRAW);
            f.circle(at, ax[0], ax[1], 0.2 + 1.2 * e, 0.1f * k, k, WHITE);
            f.flare(at, 7f * k, DRAW, k);
            f.flare(at, 2.6f * k, WHITE, k * k);
        }

        @Override public void tick(class_638 level) {
            if (burst) return;
            burst = true;
            class_5819 r = level.method_8409();
            for (int i = 0; i < 20; i++) {
                class_243 d = new class_243(r.method_43059(), r.method_43059(), r.method_43059()).method_1029();
                // Alternates white sparkles and short-lived zaps, flung out at 0.25 to 0.45 speed.
                emit(level, i % 2 == 0 ? sparkle(WHITE, 0.15f, 18) : zap(DRAW, 0.18f, 10), at, d.method_1021(0.25 + r.method_43058() * 0.2));
            }
        }
    }

    /**
     * A beam that lashes out along the aim from just behind its origin, with a widening
     * ring and a flare at the origin, fading over its short life.
     */
    static final class Beam extends Effect {
        private final class_243 at, dir;
        Beam(SpellFxMessage m) {
            at = SpellFx.vec(m, 0);
            class_243 d = SpellFx.vec(m, 3);
            dir = d.method_1027() < 1.0e-6 ? new class_243(0, 0, 1) : d.method_1029();
        }

        @Override public float life() { return 12; }

        @Override public void draw(Frame f) {
            float age = age(), k = Math.max(0, 1f - age / life());
            // The near end stays 2.5 behind the origin; the far end shoots from 1 to 7 ahead in
            // about three ticks.
            class_243 a = at.method_1020(dir.method_1021(2.5)), b = at.method_1019(dir.method_1021(6 * easeOut(age / 3.0) + 1)); // the beam lashes outward
            f.line(a, b, 0.32f * k, k * 0.8f, LIGHT);
            f.line(a, b, 0.1f * k, k, 0xFFFFFF);
            class_243[] ax = axes(dir);
            // The origin ring widens from 0.4 to 1.3 over its first five ticks.
            f.circle(at, ax[0], ax[1], 0.4 + 0.9 * easeOut(age / 5.0), 0.12f * k, k, LIGHT);
            f.flare(at, 4f * k, LIGHT, k);
        }
    }
}
