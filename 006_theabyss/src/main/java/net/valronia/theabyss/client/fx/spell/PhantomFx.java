/*
 * Draws the client-side visuals for the infected phantom's spells: a charge at its hand, a flying
 * bolt, the splash where the bolt lands, a gathering circle on the ground, a miasma burst with a
 * lingering cloud, and a rend rift followed by a lunge trail. Each effect is built from a
 * SpellFxMessage, which supplies entity ids, vector slots, extra data and a tick count. For each
 * effect, draw(Frame) renders ribbons, flares and rings every frame, and tick(level) spawns
 * particles once per game tick. The three effects bound to the phantom look it up again each frame
 * and end themselves when it dies or its attack() value changes. splash reaches into the shared
 * SpellFx.effects() list to freeze the Bolt it belongs to.
 */
package net.valronia.theabyss.client.fx.spell;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_3726;
import net.minecraft.class_3959;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.entity.InfectedPhantomEntity;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.ring.fx.FxOptions;

// The phantoms' spell effects. Charge, Gather and Rend follow a living InfectedPhantomEntity; Bolt, Splash and
// Miasma are placed in world space.
final class PhantomFx {
    /**
     * Holds only static helpers and nested effect classes, so it is never instantiated.
     */
    private PhantomFx() {}

    /**
     * Colour values shared by every effect and passed unchanged to the flare, ribbon and particle
     * calls.
     */
    static final int TOXIC = 4063176, VENOM = 3076326, CYAN = 5436927, PALE = 14548987, GAS = 2793100, MOSS = 4180398;

    // Stops the matching bolt where it hit; a tick count of 1 marks a fizzle.
    static Effect splash(SpellFxMessage m) {
        // The first id names the bolt to stop, and vector slot 0 gives the impact point.
        int id = m.ids().get(0);
        class_243 at = SpellFx.vec(m, 0);
        // Every live Bolt with the same id freezes its head here. stop ignores later calls, so a
        // repeated splash keeps the first impact point.
        for (Effect effect : SpellFx.effects()) {
            if (effect instanceof Bolt bolt && bolt.id == id) bolt.stop(at);
        }
        // A tick count of 1 chooses the fizzle form, which draws at half size, lasts 10 ticks
        // instead of 20 and throws fewer droplets.
        return new Splash(at, m.ticks() == 1);
    }

    private static InfectedPhantomEntity phantom(class_638 level, int id) {
        // Returns null both for a missing id and for a dead or non-phantom entity. Callers take
        // null as a reason to stop drawing or to skip particles.
        return level.method_8469(id) instanceof InfectedPhantomEntity p && p.method_5805() ? p : null;
    }

    // The first block hit up to 8 below the feet (or the feet themselves if none), lifted by .06.
    private static class_243 ground(class_638 level, class_243 feet) {
        // Casts a ray straight down 8 blocks from the feet against block collision shapes,
        // ignoring fluids.
        class_239 hit = level.method_17742(new class_3959(feet, feet.method_1031(0, -8, 0), class_3959.class_3960.field_17558, class_3959.class_242.field_1348, class_3726.method_16194()));
        return (hit.method_17783() == class_239.class_240.field_1333 ? feet : hit.method_17784()).method_1031(0, 0.06, 0);
    }

    // Two vectors across a travel direction.
    private static class_243[] axes(class_243 dir) {
        // Crossing with world up gives a horizontal vector perpendicular to the travel direction.
        class_243 s1 = dir.method_1036(new class_243(0, 1, 0));
        // A vertical direction makes the cross product nearly zero. For example, dir (0,-1,0)
        // falls back to the x axis, since normalising a zero vector would give nothing usable.
        s1 = s1.method_1027() < 1e-6 ? new class_243(1, 0, 0) : s1.method_1029();
        // The second axis is perpendicular to both dir and the first axis, so together they span
        // the plane across the flight line.
        return new class_243[]{s1, dir.method_1036(s1).method_1029()};
    }

    // A falling droplet.
    private static FxOptions drop(int c, float size, int life) {
        return orb(c, size, life).gravity(0.045f).flags(36);
    }

    /**
     * drop is a static method of the outer class, which does not extend Effect, so it reaches the
     * inherited orb builder through this wrapper.
     */
    private static FxOptions orb(int c, float size, int life) {
        return Effect.orb(c, size, life);
    }

    /**
     * Shows a glow and three spiralling bands at the phantom's hand while it charges attack 1, and
     * sheds wisps and drips every tick.
     */
    static final class Charge extends Effect {
        /**
         * The entity id of the casting phantom and the charge length in ticks, both read from the
         * message.
         */
        private final int phantom, ticks;
        private class_243 hand;

        Charge(SpellFxMessage m) {
            phantom = m.ids().get(0);
            ticks = m.ticks();
        }

        private class_243 hand(InfectedPhantomEntity p, float pt) {
            // Uses the interpolated position and the interpolated body yaw at partial tick pt, so
            // the glow follows the hand smoothly between ticks. tick passes 1 to use the current
            // tick's pose.
            return InfectedPhantomEntity.hand(p.method_30950(pt), class_3532.method_17821(pt, p.field_6220, p.field_6283));
        }

        @Override
        public float life() {
            // Runs one tick past the charge length. k is clamped, so that last tick draws at full
            // charge.
            return ticks + 1;
        }

        @Override
        public void draw(Frame f) {
            InfectedPhantomEntity p = phantom(f.level, phantom);
            // For the first two ticks the attack check is skipped, so the effect still shows while
            // the phantom's attack() has not yet reached 1. After that, any other attack ends the
            // effect.
            if (p == null || age() > 2 && p.attack() != 1) {
                kill();
                return;
            }
            // k is charge progress from 0 to 1. For example, with ticks 20 and age 10, k is 0.5.
            float age = age(), k = class_3532.method_15363(age / ticks, 0f, 1f);
            class_243 hand = hand(p, f.pt);
            // A pulsing glow on the hand, with three bands spiralling in as the charge builds.
            float pulse = 0.85f + 0.15f * class_3532.method_15374(age * 1.7f);
            // The outer glow grows from 0.4 to 1.9, scaled by a pulse between 0.7 and 1.0.
            f.flare(hand, (0.4f + 1.5f * k) * pulse, VENOM, 0.5f + 0.5f * k);
            f.flare(hand, 0.15f + 0.55f * k, PALE, k);
            for (int i = 0; i < 3; i++) {
                class_243[] pts = new class_243[9];
                float[] w = new float[pts.length], l = new float[pts.length];
                for (int j = 0; j < pts.length; j++) {
                    float s = j / (float) (pts.length - 1);
                    // The bands start 120 degrees apart, turn with age, and twist 2.4 radians from
                    // their outer end to the hand.
                    double a = i * Math.PI * 2 / 3 + age * 0.33 + s * 2.4;
                    // The radius narrows towards the hand, from 1.44 at the outer end when k is 0
                    // down to 0.04 at the hand. At full charge the outer end is only 0.44 away.
                    double r = (1.4 - 1.0 * k) * (1 - s) + 0.04;
                    double y = (1 - s) * 0.5 * Math.sin(i * 2.1 + age * 0.2);
                    pts[j] = hand.method_1031(Math.cos(a) * r, y, Math.sin(a) * r);
                    // Bands thicken towards the hand, and their strength rises from 0 at the outer
                    // end to 0.3 + 0.7k at the hand.
                    w[j] = 0.03f + 0.05f * s;
                    l[j] = s * (0.3f + 0.7f * k);
                }
                // The middle band is cyan and the other two are toxic.
                f.ribbon(pts, w, l, i == 1 ? CYAN : TOXIC);
            }
        }

        @Override
        public void tick(class_638 level) {
            InfectedPhantomEntity p = phantom(level, phantom);
            // A missing phantom only skips particles here. Ending the effect is left to draw.
            if (p == null) return;
            class_5819 random = level.method_8409();
            class_243 hand = hand(p, 1f);
            for (int i = 0; i < 2; i++) {
                // A normalised Gaussian vector gives a random direction, placed 0.8 to 1.3 away. A
                // velocity of -0.1 times the offset pulls each wisp inward, so an offset of length
                // 1 moves it 0.1 per tick towards the hand.
                class_243 off = new class_243(random.method_43059(), random.method_43059(), random.method_43059()).method_1029()
                        .method_1021(0.8 + random.method_43058() * 0.5);
                emit(level, wisp(random.method_43056() ? TOXIC : VENOM, 0.12f, 9), hand.method_1019(off), off.method_1021(-0.1));
            }
            // On about half of the ticks, one droplet falls from just below the hand.
            if (random.method_43048(2) == 0) emit(level, drop(TOXIC, 0.06f, 18), hand.method_1031(0, -0.1, 0), new class_243(0, -0.02, 0));
        }
    }

    /**
     * Follows a projectile from its start point at a constant velocity per tick, drawn as tapered
     * ribbons from head to tail, until its flight time ends or a splash stops it.
     */
    static final class Bolt extends Effect {
        /**
         * The tail length in blocks, turned into ticks by dividing by the speed.
         */
        private static final float TAIL = 3.4f;
        /**
         * Left package-visible because splash matches bolts by this id.
         */
        final int id;
        private final class_243 from, velocity;
        private final class_243[] axes;
        private final int ticks;
        /**
         * A value of -1 means the bolt is still flying. Once stopped, this holds the age at which
         * it stopped, and stopAt holds the impact point.
         */
        private float stopAge = -1;
        private class_243 stopAt;

        Bolt(SpellFxMessage m) {
            id = m.ids().get(0);
            // The start point comes from vector slot 0, and the velocity per tick from slot 3.
            from = SpellFx.vec(m, 0);
            velocity = SpellFx.vec(m, 3);
            // Computed once, because the velocity never changes.
            axes = PhantomFx.axes(velocity.method_1029());
            ticks = m.ticks();
        }

        void stop(class_243 at) {
            if (stopAge < 0) {
                // Clamped to the flight time, so a late splash cannot leave the head beyond its
                // last position.
                stopAge = Math.min(age(), ticks);
                stopAt = at;
            }
        }

        @Override
        public float life() {
            // A stopped bolt lives 4 ticks past its stop age, which is exactly how long the tail
            // takes to catch up with the impact point.
            return (stopAge < 0 ? ticks : stopAge) + 4;
        }

        private class_243 at(float t) {
            // Times after the stop collapse onto the impact point instead of running on along the
            // line.
            if (stopAge >= 0 && t >= stopAge) return stopAt;
            // Times past the flight time hold the final position.
            return from.method_1019(velocity.method_1021(Math.min(t, ticks)));
        }

        @Override
        public void draw(Frame f) {
            float age = age(), speed = (float) velocity.method_1033();
            // For example, a speed of 1.7 per tick gives a tail spanning 2 ticks.
            float tailTicks = TAIL / speed;
            float headT = stopAge >= 0 ? Math.min(age, stopAge) : Math.min(age, ticks);
            // In flight, the tail trails the head by tailTicks, and at age 0 both are 0, so
            // nothing is drawn.
            float tailT = Math.max(0, age - tailTicks);
            // After a stop, the tail moves from stopAge - tailTicks up to stopAge over 4 ticks, so
            // the trail shrinks into the impact point.
            if (stopAge >= 0) tailT = Math.max(tailT, stopAge - tailTicks + (age - stopAge) * tailTicks / 4);
            if (tailT >= headT) return;
            // A toxic body with a cyan core and two strands winding around the flight line, all fading towards the tail.
            class_243[] p = new class_243[12];
            class_243[] h1 = new class_243[p.length], h2 = new class_243[p.length];
            float[] w = new float[p.length], wc = new float[p.length], wh = new float[p.length], l = new float[p.length];
            for (int i = 0; i < p.length; i++) {
                // s is 0 at the head and 1 at the tail. t blends from the head time to the tail
                // time.
                float s = i / (float) (p.length - 1), t = class_3532.method_16439(s, headT, tailT);
                p[i] = at(t);
                // The helix angle depends on flight time, not on point index, so the winding stays
                // fixed to places along the path as the bolt moves.
                double a = t * 1.1;
                // The strand radius shrinks from 0.2 at the head to 0.08 at the tail.
                double r = 0.2 * (1 - s * 0.6);
                // The offset lies in the plane across the flight line, and h1 and h2 sit on
                // opposite sides of the path.
                class_243 o = axes[0].method_1021(Math.cos(a) * r).method_1019(axes[1].method_1021(Math.sin(a) * r));
                h1[i] = p[i].method_1019(o);
                h2[i] = p[i].method_1020(o);
                w[i] = 0.46f * (1 - s) + 0.03f;
                wc[i] = 0.16f * (1 - s) + 0.02f;
                wh[i] = 0.05f * (1 - s) + 0.01f;
                // Strength falls from 1 at the head to 0 at the tail.
                l[i] = (1 - s) * (1 - s * 0.3f);
            }
            f.ribbon(p, w, l, TOXIC);
            f.ribbon(p, wc, l, CYAN);
            f.ribbon(h1, wh, l, VENOM);
            f.ribbon(h2, wh, l, PALE);

            // The head flares are drawn only while the bolt flies.
            if (stopAge < 0) {
                class_243 head = p[0];
                float pulse = 0.9f + 0.1f * class_3532.method_15374(age * 2f);
                f.flare(head, 1.4f * pulse, VENOM, 0.95f);
                f.flare(head, 0.5f, PALE, 1f);
            }
        }

        @Override
        public void tick(class_638 level) {
            // A stopped bolt sheds no particles, because its head is now the splash.
            if (stopAge >= 0) return;
            class_5819 random = level.method_8409();
            class_243 head = at(age());
            // Droplets carry 5% of the bolt's velocity along with them.
            emit(level, drop(random.method_43056() ? TOXIC : VENOM, 0.07f, 16),
                    head.method_1031(random.method_43059() * 0.1, -0.05, random.method_43059() * 0.1), velocity.method_1021(0.05));
            // About one tick in three adds a sparkle near the head.
            if (random.method_43048(3) == 0) emit(level, sparkle(PALE, 0.08f, 8), head.method_1031(random.method_43059() * 0.25, random.method_43059() * 0.25, random.method_43059() * 0.25), class_243.field_1353);
        }
    }

    /**
     * An impact burst at a fixed point: flares, and for a full splash also an expanding ring and
     * flying shards. It throws one spray of particles on its first tick.
     */
    static final class Splash extends Effect {
        private final class_243 at;
        private final boolean fizzle;
        private final class_243[] shards;
        private boolean burst;

        Splash(class_243 at, boolean fizzle) {
            this.at = at;
            this.fizzle = fizzle;
            // Seeded from the impact position, so the same point always produces the same shard
            // directions.
            class_5819 random = class_5819.method_43049((long) (at.field_1352 * 31 + at.field_1351 * 17 + at.field_1350 * 7));
            shards = new class_243[10];
            for (int i = 0; i < shards.length; i++)
                shards[i] = new class_243(random.method_43059(), random.method_43059() * 0.5 + 0.35, random.method_43059()).method_1029();
        }

        @Override
        public float life() {
            return fizzle ? 10 : 20;
        }

        @Override
        public void draw(Frame f) {
            // k fades from 1 to 0 over the effect's life.
            float age = age(), k = 1 - age / life();
            float size = fizzle ? 0.5f : 1f;
            double e = easeOut(age / 8.0);
            f.flare(at, (3.2f * k + 0.3f) * size, VENOM, k);
            f.flare(at, 1.2f * k * size, PALE, k * k);
            // A fizzle stops after the two flares.
            if (fizzle) return;
            f.circle(at, new class_243(1, 0, 0), new class_243(0, 0, 1), 0.3 + 1.7 * e, 0.2f * k + 0.02f, k, TOXIC);
            for (class_243 d : shards) {
                // Each shard slides outward with the ring, and its length of 0.55k shrinks as it
                // fades.
                class_243 a = at.method_1019(d.method_1021(0.2 + 1.6 * e)), b = at.method_1019(d.method_1021(0.2 + 1.6 * e + 0.55 * k));
                f.line(a, b, 0.09f * k + 0.02f, k, CYAN);
            }
        }

        @Override
        public void tick(class_638 level) {
            // The burst flag limits the particle spray to the first tick.
            if (burst) return;
            burst = true;
            class_5819 random = level.method_8409();
            // A full splash throws 16 droplets and a fizzle throws 5.
            for (int i = (fizzle ? 5 : 16); i-- > 0;) {
                class_243 v = new class_243(random.method_43059() * 0.14, 0.08 + random.method_43058() * 0.18, random.method_43059() * 0.14);
                emit(level, drop(random.method_43056() ? TOXIC : VENOM, 0.08f + random.method_43057() * 0.05f, 22 + random.method_43048(10)), at, v);
            }

            if (!fizzle) for (int i = 0; i < 6; i++) {
                class_243 v = new class_243(random.method_43059() * 0.04, 0.02 + random.method_43058() * 0.03, random.method_43059() * 0.04);
                // Negative gravity makes the gas wisps rise slowly.
                emit(level, wisp(i % 2 == 0 ? MOSS : VENOM, 0.35f + random.method_43057() * 0.2f, 20 + random.method_43048(10)).gravity(-0.002f), at, v);
            }
        }
    }

    /**
     * Draws a ground circle under the phantom during attack 2, with rings, inward spokes, spirals
     * and a body glow. Every tick it pulls wisps from the rim towards the centre.
     */
    static final class Gather extends Effect {
        private final int phantom;
        private final double radius;
        private final int ticks;
        /**
         * Cached on the first tick, and only its height is used, so the circle follows the
         * phantom's x and z.
         */
        private class_243 ground;

        Gather(SpellFxMessage m) {
            phantom = m.ids().get(0);
            // The radius comes from data slot 0.
            radius = m.data().get(0);
            ticks = m.ticks();
        }

        @Override
        public float life() {
            return ticks + 1;
        }

        @Override
        public void draw(Frame f) {
            InfectedPhantomEntity p = phantom(f.level, phantom);
            // The same two-tick grace applies as in Charge, but the attack value checked is 2.
            if (p == null || age() > 2 && p.attack() != 2) {
                kill();
                return;
            }
            float age = age(), k = class_3532.method_15363(age / ticks, 0f, 1f);
            // Until tick has cached the ground, each frame casts its own downward ray.
            class_243 feet = p.method_30950(f.pt), g = ground != null ? new class_243(feet.field_1352, ground.field_1351, feet.field_1350) : PhantomFx.ground(f.level, feet);
            // A pulsing field whose inner rings grow as the cast builds, with spokes curving in to the centre.
            float pulse = 0.7f + 0.3f * class_3532.method_15374(age * 0.9f);
            // The outer field always has the full radius, and the two inner rings grow with
            // smooth(k).
            f.ground(g, radius, 0.09f, (0.35f + 0.45f * k) * pulse, VENOM);
            f.ground(g, radius * smooth(k), 0.26f, 0.4f + 0.6f * k, TOXIC);
            f.ground(g, radius * smooth(k) * 0.96, 0.08f, k, PALE);
            double turn = age * 0.05;
            for (int i = 0; i < 7; i++) {
                // Seven spokes sit evenly around the circle and turn 0.05 radians per tick.
                double a = turn + i * Math.PI * 2 / 7;
                class_243 rim = g.method_1031(Math.cos(a) * radius, 0, Math.sin(a) * radius);
                // The control point is shifted 0.5 radians and set at half the radius, so each
                // spoke bends as it runs in.
                class_243 mid = g.method_1031(Math.cos(a + 0.5) * radius * 0.5, 0, Math.sin(a + 0.5) * radius * 0.5);
                f.ribbon(Frame.curve(rim, mid, g, 10), 0.06f, 0.25f + 0.5f * k, CYAN);
            }
            // The glow sits at 55% of the phantom's height.
            class_243 body = feet.method_1031(0, p.method_17682() * 0.55, 0);
            // Three spirals rising from the ground to above the phantom, tightening as the cast completes.
            for (int i = 0; i < 3; i++) {
                class_243[] pts = new class_243[16];
                for (int j = 0; j < pts.length; j++) {
                    float s = j / (float) (pts.length - 1);
                    // Each spiral makes 2.5 turns from the ground to 0.3 above the phantom's head.
                    double a = i * Math.PI * 2 / 3 + age * 0.45 + s * Math.PI * 2.5;
                    // The base radius shrinks from 1.2 to 0.7 as k rises, and each spiral narrows
                    // to half width at the top.
                    double r = (1.2 - 0.5 * k) * (1 - s * 0.5);
                    pts[j] = new class_243(feet.field_1352 + Math.cos(a) * r, class_3532.method_16436(s, g.field_1351, feet.field_1351 + p.method_17682() + 0.3), feet.field_1350 + Math.sin(a) * r);
                }
                f.ribbon(pts, 0.07f, 0.35f + 0.5f * k, i == 0 ? CYAN : TOXIC);
            }
            f.flare(body, (0.6f + 2.2f * k) * pulse, VENOM, 0.4f + 0.6f * k);
            f.flare(body, 0.3f + 0.8f * k, PALE, k);
        }

        @Override
        public void tick(class_638 level) {
            InfectedPhantomEntity p = phantom(level, phantom);
            if (p == null) return;
            class_243 feet = p.method_19538();
            // The ray is cast only once, on the first tick the phantom is found.
            if (ground == null) ground = PhantomFx.ground(level, feet);
            class_5819 random = level.method_8409();
            class_243 g = new class_243(feet.field_1352, ground.field_1351, feet.field_1350);
            for (int i = 0; i < 4; i++) {
                double a = random.method_43058() * Math.PI * 2;
                // Wisps start 0.85 to 1.05 radii out.
                double r = radius * (0.85 + random.method_43058() * 0.2);
                class_243 at = g.method_1031(Math.cos(a) * r, 0.1 + random.method_43058() * 0.4, Math.sin(a) * r);
                // Velocity points back to the centre at 5.5% of the offset, plus a slight lift.
                // For example, a wisp 4 blocks out moves about 0.22 per tick inward.
                class_243 v = g.method_1020(at).method_1021(0.055).method_1031(0, 0.015, 0);
                emit(level, wisp(random.method_43056() ? TOXIC : CYAN, 0.16f + random.method_43057() * 0.08f, 16), at, v);
            }
            // About half of the ticks add a large moss wisp drifting in from near the rim.
            if (random.method_43048(2) == 0) {
                double a = random.method_43058() * Math.PI * 2;
                class_243 at = g.method_1031(Math.cos(a) * radius * 0.9, 0.2, Math.sin(a) * radius * 0.9);
                emit(level, wisp(MOSS, 0.5f, 22).gravity(-0.001f), at, g.method_1020(at).method_1021(0.03));
            }
        }
    }

    /**
     * Draws a burst at a point: a ground shockwave, rings, a flash and a thrown spray. A poison
     * cloud then lingers over a ground circle for the cloud duration.
     */
    static final class Miasma extends Effect {
        /**
         * The number of ticks the shockwave takes to expand.
         */
        private static final float WAVE = 8f;
        private final class_243 centre, ground;
        private final double radius;
        private final int cloud;
        private boolean burst;

        Miasma(SpellFxMessage m) {
            centre = SpellFx.vec(m, 0);
            // The ground point comes from vector slot 3 and gets the same 0.06 lift that ground()
            // applies.
            ground = SpellFx.vec(m, 3).method_1031(0, 0.06, 0);
            // The radius comes from data slot 6, and the cloud duration is the message's tick
            // count.
            radius = m.data().get(6);
            cloud = m.ticks();
        }

        @Override
        public float life() {
            // Lasts through the cloud plus the wave time and two more ticks.
            return cloud + WAVE + 2;
        }

        @Override
        public void draw(Frame f) {
            float age = age();
            // The shockwave is drawn for 12 ticks, its strength falling from 1 to 0 while its size
            // eases out over the first 8.
            if (age < WAVE + 4) {
                float k = class_3532.method_15363(1 - age / (WAVE + 4), 0f, 1f);
                double s = easeOut(age / WAVE);
                f.ground(ground, radius * 1.1 * s, 0.55f * k + 0.05f, k, TOXIC);
                f.ground(ground, radius * 0.88 * s, 0.16f * k + 0.03f, k, CYAN);
                f.ground(ground, radius * 0.6 * s, 0.08f * k, k * 0.8f, PALE);
                // Three upright rings and one flat ring around the centre.
                double r = 0.5 + radius * 0.95 * s;
                float shell = k * 0.75f;
                for (int i = 0; i < 3; i++) {
                    // The three upright rings are turned 60 degrees apart, starting at 0.3
                    // radians.
                    double yaw = i * Math.PI / 3 + 0.3;
                    f.circle(centre, new class_243(Math.cos(yaw), 0, Math.sin(yaw)), new class_243(0, 1, 0), r, 0.12f * k + 0.02f, shell, VENOM);
                }
                f.circle(centre, new class_243(1, 0, 0), new class_243(0, 0, 1), r, 0.16f * k + 0.02f, shell, CYAN);
            }

            // A central flash lasts 7 ticks.
            if (age < 7) {
                float k = 1 - age / 7f;
                f.flare(centre, 6.5f * k, VENOM, k);
                f.flare(centre, 2.6f * k, PALE, k * k);
            }

            float fade = fade(6, 18);
            float pulse = 0.75f + 0.25f * class_3532.method_15374(age * 0.25f);
            f.ground(ground, radius * 0.8, 0.07f, 0.3f * fade * pulse, MOSS);
        }

        @Override
        public void tick(class_638 level) {
            class_5819 random = level.method_8409();
            // The burst flag limits the throw of droplets, gas and sparkles to the first tick.
            if (!burst) {
                burst = true;
                // the burst: toxic droplets thrown outward and falling, a dense poison cloud fanning out over the circle
                for (int i = 0; i < 26; i++) {
                    class_243 d = new class_243(random.method_43059(), random.method_43059() * 0.5 + 0.4, random.method_43059()).method_1029();
                    emit(level, drop(random.method_43056() ? TOXIC : VENOM, 0.09f + random.method_43057() * 0.05f, 24 + random.method_43048(12)),
                            centre, d.method_1021(0.25 + random.method_43058() * 0.2));
                }

                for (int i = 0; i < 34; i++) {
                    double a = random.method_43058() * Math.PI * 2;
                    // Multiplying two uniform values biases r towards the full radius. The gas
                    // starts at 0.3r and moves outward at 0.06r per tick under drag 0.9. For
                    // example, radius 5 gives a start 1.5 out and a speed of 0.3.
                    double r = radius * (1 - random.method_43058() * random.method_43058());
                    class_243 at = ground.method_1031(Math.cos(a) * r * 0.3, 0.3 + random.method_43058() * 0.8, Math.sin(a) * r * 0.3);
                    class_243 v = new class_243(Math.cos(a) * r * 0.06, 0.01, Math.sin(a) * r * 0.06);
                    emit(level, wisp(i % 3 == 0 ? TOXIC : i % 3 == 1 ? MOSS : VENOM, 0.4f + random.method_43057() * 0.35f, 26 + random.method_43048(14)).gravity(-0.001f).drag(0.9f), at, v);
                }

                for (int i = 0; i < 10; i++)
                    emit(level, sparkle(PALE, 0.12f, 12), centre.method_1031(random.method_43059() * 1.2, random.method_43059() * 0.8, random.method_43059() * 1.2), class_243.field_1353);
            }

            // the cloud
            if (age() > cloud) return;
            // Taking the square root of a uniform value spreads the cloud evenly over the disc's
            // area, not bunched at the centre.
            for (int i = 0; i < 2; i++) {
                double a = random.method_43058() * Math.PI * 2, r = radius * 0.8 * Math.sqrt(random.method_43058());
                class_243 at = ground.method_1031(Math.cos(a) * r, 0.15 + random.method_43058() * 0.9, Math.sin(a) * r);
                emit(level, wisp(random.method_43048(3) == 0 ? TOXIC : MOSS, 0.45f + random.method_43057() * 0.4f, 30 + random.method_43048(14)).gravity(-0.0015f),
                        at, new class_243(random.method_43059() * 0.008, 0.004, random.method_43059() * 0.008));
            }

            // About one tick in three adds a pale orb that rises from the ground.
            if (random.method_43048(3) == 0) {
                double a = random.method_43058() * Math.PI * 2, r = radius * 0.75 * Math.sqrt(random.method_43058());
                emit(level, orb(PALE, 0.06f, 26).gravity(-0.012f), ground.method_1031(Math.cos(a) * r, 0.05, Math.sin(a) * r), class_243.field_1353);
            }
        }
    }

    /**
     * Streaks rise at the phantom's origin, then a rift opens near the target point and closes
     * after the lunge at tick 20. A trail of recorded positions follows the phantom while it
     * lunges and fades afterwards.
     */
    static final class Rend extends Effect {
        /**
         * The second id is the target, used only to orient the rift.
         */
        private final int phantom, target;
        private final class_243 origin, rift;
        private final class_243[] streaks;
        private final int ticks;
        private final Deque<class_243> trail = new ArrayDeque<>();
        private float trailEnd = -1;
        private class_243 riftGround;

        Rend(SpellFxMessage m) {
            phantom = m.ids().get(0);
            target = m.ids().get(1);
            origin = SpellFx.vec(m, 0);
            // The rift is drawn one block above the point given in slot 3, and riftGround is cast
            // down from that original point.
            rift = SpellFx.vec(m, 3).method_1031(0, 1, 0);
            ticks = m.ticks();
            // Seeded from the origin's x and z, so the streak layout repeats for the same place.
            class_5819 random = class_5819.method_43049((long) (origin.field_1352 * 13 + origin.field_1350 * 29));
            streaks = new class_243[9];
            for (int i = 0; i < streaks.length; i++)
                streaks[i] = new class_243(random.method_43059() * 0.3, random.method_43059() * 0.6, random.method_43059() * 0.3);
        }

        @Override
        public float life() {
            // Lasts ten ticks past the message's duration, so the trail has time to fade.
            return ticks + 10;
        }

        // Horizontal direction across the line from the rift to the target.
        private class_243 side(Frame f) {
            class_243 t = f.body(target);
            // Without a target, the rift faces along the x axis.
            class_243 to = t == null ? new class_243(1, 0, 0) : new class_243(t.field_1352 - rift.field_1352, 0, t.field_1350 - rift.field_1350);
            // A target directly above or below the rift leaves no horizontal direction, so the x
            // axis is used there too.
            to = to.method_1027() < 1e-4 ? new class_243(1, 0, 0) : to.method_1029();
            // Rotating (x, z) to (-z, x) turns the direction 90 degrees in the horizontal plane.
            return new class_243(-to.field_1350, 0, to.field_1352);
        }

        @Override
        public void draw(Frame f) {
            float age = age();

            if (age < 10) {
                float k = 1 - age / 10f;
                // Over the first 10 ticks the streaks rise up to 2.2 blocks while they shorten and
                // fade.
                double rise = easeOut(age / 9.0) * 2.2;
                for (class_243 s : streaks) {
                    class_243 a = origin.method_1019(s).method_1031(0, rise, 0);
                    // Streaks offset upward are toxic, and those offset downward are cyan.
                    f.line(a, a.method_1031(0, 0.7 * k + 0.1, 0), 0.06f * k + 0.01f, k, s.field_1351 > 0 ? TOXIC : CYAN);
                }

                if (age < 6) {
                    float q = 1 - age / 6f;
                    f.flare(origin, 2.6f * q, VENOM, q);
                }
            }

            // The rift opens after the wind-up and closes again after the lunge.
            float lunge = 20;
            // open is an opening ramp that starts at age 3 multiplied by a closing term that
            // starts at the lunge, at age 20.
            float open = (float) (smooth((age - 3) / 9f) * (1 - smooth((age - lunge) / 5f)));
            if (open > 0.01f) {
                class_243 side = side(f), up = new class_243(0, 1, 0);
                double h = 1.35, w = 0.85 * open;
                float flicker = 0.85f + 0.15f * class_3532.method_15374(age * 3.1f);

                class_243 top = rift.method_1019(up.method_1021(h)), bottom = rift.method_1020(up.method_1021(h));
                // Two curved lips with a pale seam, and occasional sparks off the edges.
                class_243[] left = Frame.curve(top, rift.method_1019(side.method_1021(w * 1.9)), bottom, 14);
                class_243[] right = Frame.curve(top, rift.method_1020(side.method_1021(w * 1.9)), bottom, 14);
                f.ribbon(left, 0.2f, open * flicker, TOXIC);
                f.ribbon(right, 0.2f, open * flicker, TOXIC);
                f.ribbon(left, 0.07f, open, PALE);
                f.ribbon(right, 0.07f, open, PALE);
                f.flare(rift, (1.2f + 1.4f * open) * flicker, VENOM, 0.75f * open);
                f.line(top.method_1031(0, 0.1, 0), bottom.method_1023(0, 0.1, 0), 0.05f * open, open * 0.8f, CYAN);

                // One spark is drawn on about a third of frames, so the spark rate follows the
                // frame rate, not the tick rate.
                if (f.level.method_8409().method_43048(3) == 0) {
                    class_243 from = rift.method_1019(side.method_1021((f.level.method_8409().method_43056() ? 1 : -1) * w * 0.9))
                            .method_1031(0, (f.level.method_8409().method_43058() - 0.5) * h, 0);
                    class_243 dir = new class_243(f.level.method_8409().method_43059(), f.level.method_8409().method_43059() * 0.6, f.level.method_8409().method_43059()).method_1029();
                    f.zap(from, from.method_1019(dir.method_1021(0.9)), 0.2, 0.05f, open, CYAN, f.level.method_8409());
                }

                class_243 g = riftGround;
                // The ground glow appears only once riftGround is cached and the rift is within 4
                // blocks of it.
                if (g != null && rift.field_1351 - g.field_1351 < 4) {
                    f.ground(g, 0.6 + 0.6 * open, 0.08f, open * 0.6f, VENOM);
                }
            }

            // The trail behind the lunging phantom, fading once the lunge ends.
            if (trail.size() >= 2) {
                // While lunging, k stays at 1. After trailEnd it falls to 0 over 8 ticks.
                float k = trailEnd < 0 ? 1 : Math.max(0, 1 - (age - trailEnd) / 8f);
                if (k > 0) {
                    List<class_243> list = new ArrayList<>();
                    // While lunging, the live body position is put at the front, so the ribbon
                    // reaches the phantom smoothly between ticks.
                    class_243 head = trailEnd < 0 ? f.body(phantom) : null;
                    if (head != null) list.add(head);
                    list.addAll(trail);
                    class_243[] p = list.toArray(new class_243[0]);
                    float[] w = new float[p.length], wc = new float[p.length], l = new float[p.length];
                    for (int i = 0; i < p.length; i++) {
                        float s = i / (float) (p.length - 1);
                        w[i] = 1.1f * (1 - s) + 0.05f;
                        wc[i] = 0.3f * (1 - s) + 0.02f;
                        l[i] = (1 - s) * k;
                    }
                    f.ribbon(p, w, l, VENOM);
                    f.ribbon(p, wc, l, PALE);
                }
            }
        }

        @Override
        public void tick(class_638 level) {
            float age = age();
            class_5819 random = level.method_8409();
            float lunge = 20;
            // Cast once, on the first tick.
            if (riftGround == null) riftGround = PhantomFx.ground(level, rift.method_1023(0, 1, 0));

            // For the first 8 ticks, three wisps rise from the origin each tick.
            if (age < 8) for (int i = 0; i < 3; i++)
                emit(level, wisp(random.method_43056() ? TOXIC : CYAN, 0.18f, 14).gravity(-0.01f),
                        origin.method_1031(random.method_43059() * 0.35, random.method_43059() * 0.6, random.method_43059() * 0.35),
                        new class_243(0, 0.06, 0));

            // Between ticks 3 and 20, wisps start 1.6 from the rift and move at -0.12 times their
            // offset, which draws them into it.
            if (age > 3 && age < lunge) for (int i = 0; i < 2; i++) {
                class_243 off = new class_243(random.method_43059(), random.method_43059() * 0.8, random.method_43059()).method_1029().method_1021(1.6);
                emit(level, wisp(random.method_43056() ? VENOM : TOXIC, 0.13f, 10), rift.method_1019(off), off.method_1021(-0.12));
            }

            class_1297 e = level.method_8469(phantom);
            // Positions are recorded from tick 19 through one tick past the message's duration.
            boolean lunging = age >= lunge - 1 && age <= ticks + 1;
            if (e != null && e.method_5805() && lunging) {
                // The newest position is added at the front, and the trail keeps at most 9 points.
                trail.addFirst(e.method_19538().method_1031(0, e.method_17682() * 0.5, 0));
                while (trail.size() > 9) trail.removeLast();
                emit(level, wisp(random.method_43056() ? TOXIC : VENOM, 0.22f, 14),
                        e.method_19538().method_1031(random.method_43059() * 0.3, 0.5 + random.method_43058(), random.method_43059() * 0.3), class_243.field_1353);
            } else if (!trail.isEmpty() && trailEnd < 0 && age > lunge) trailEnd = age;
        }
    }
}
