/*
 * Builds a client-side meteor-shower spell effect: a spinning rift disc in the sky, debris
 * streaks, falling rocks with trails, and craters with cracks, crystals and rising light. The
 * constructor unpacks the message data once. Indices 0–2 hold the rift centre and 3–4 hold `lean`,
 * followed by one group of nine doubles per rock. All layout randomness comes from a generator
 * seeded by the rift position, so the same message always yields the same cracks, crystals and
 * streaks. `draw` renders every frame from the current age, while `tick` spawns particles, sets
 * each rock's one-shot `burst` and `shattered` flags in that order, and fills the `risers` list
 * that `draw` reads.
 */
package net.valronia.theabyss.client.fx.spell;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;
import net.valronia.theabyss.client.fx.MagicLights;
import net.valronia.theabyss.client.renderer.LightTrail;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.ring.fx.FxOptions;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * A void rift over the target and a volley of meteoroids falling out of it. The rocks' paths
 * and timings come from the message; everything decorative is seeded from the rift position.
 */
final class MeteorShowerFx extends Effect {
    /**
     * The glow type is drawn over the same cube at 1.02 times its size, with the same spin and
     * frame, so its faces sit just outside the rock's faces.
     */
    static final RenderType ROCK = RenderTypes.entityCutout(texture("void_rock"));
    static final RenderType ROCK_GLOW = RenderTypes.eyes(texture("void_rock_glow"));
    private static final RenderType CRYSTAL = RenderTypes.entityCutout(texture("void_crystal"));
    private static final RenderType RIFT = RenderTypes.entityTranslucent(texture("sky_rift_disc"));
    /**
     * Each array holds four render types built from textures named by appending the index to the
     * prefix, e.g. "meteor_trail_00" to "meteor_trail_03". Drawing code picks an entry by age
     * modulo the array length.
     */
    static final RenderType[] TRAIL = frames("meteor_trail_0", 4);
    static final RenderType[] HEAD = frames("meteor_head_0", 4);

    /** How long a crater keeps glowing after its strike. */
    private static final float AFTER = 70f;
    /**
     * The rift texture is split vertically into six equal v bands. `drawRift` advances one band
     * every 3 ticks.
     */
    private static final int RIFT_FRAMES = 6;
    /** Segments in the ring drawn where a rock leaves the rift. */
    private static final int RING = 24;

    /** A streak of debris falling out of the rift. */
    private static final class Streak {
        /**
         * `from` is the streak's starting point and `dir` is a unit direction. `start` and `life`
         * are in ticks. The head travels `distance` over `life`, trailing a ribbon of at most
         * `length`.
         */
        Vec3 from, dir;
        float start, life;
        double length, distance;
    }

    /** One thin column of angry light rising out of a crater. */
    private static final class Riser {
        /**
         * `age` is counted up by `tick`, and the riser is removed once it reaches `life`.
         */
        Vec3 base;
        int rgb;
        float height;
        int life, age;
    }

    /**
     * One meteoroid described by the message. `launch` is the tick it leaves the rift, and `fall`
     * is how many ticks it takes to land, never less than 1. `burst` and `shattered` are set once
     * each by `tick`, with `burst` always first.
     */
    private static final class Rock {
        Vec3 from, to, dir;
        float launch, fall;
        boolean big;
        float half;
        Vector3f spinAxis;
        float spinRate;
        /** Crack lines on the ground around the impact. */
        Vec3[][] cracks;
        /** Crystals that shoulder up from the hit point and keep their shape for a while. */
        Crystal[] crystals;
        boolean burst, shattered;

        /**
         * The tick of landing. For example, launch 10 with fall 20 lands at 30.
         */
        float impact() {
            return launch + fall;
        }

        /**
         * Before launch the clamp returns `from`, and after landing it returns `to`. Halfway
         * through the fall, k = 0.5 gives 0.5^1.15 ≈ 0.45, so the rock has covered slightly less
         * than half its path.
         */
        Vec3 at(float age) {
            double k = Mth.clamp((age - launch) / fall, 0f, 1f);
            // Slight ease-in: the rock speeds up as it falls.
            return from.lerp(to, Math.pow(k, 1.15));
        }
    }

    /** A six-sided void crystal raised at the impact, tapering to a point. */
    private static final class Crystal {
        /**
         * `base` is the foot in world space and `dir` is the unit growth axis. `e1` and `e2` are
         * unit vectors perpendicular to `dir` and to each other, set in `crystals()`. `turn`
         * rotates the hexagon about its axis.
         */
        Vec3 base, dir, e1, e2;
        float height, radius;
        float turn;

        /**
         * Returns the point at height `y` along the axis and at `angle` around it, at the given
         * radius. `relBase` is the foot already moved into camera-relative space.
         */
        Vec3 point(Vec3 relBase, double y, double angle, double radius) {
            return relBase.add(dir.scale(y))
                    .add(e1.scale(Math.cos(angle) * radius))
                    .add(e2.scale(Math.sin(angle) * radius));
        }
    }

    /**
     * `RISERS` caps the live riser list. `STREAKS` is how many debris streaks the constructor
     * creates.
     */
    private static final int RISERS = 160, STREAKS = 14;

    private final Vec3 rift;
    private final Vec3 lean;
    private final Rock[] rocks;
    /**
     * `streaks` is filled once in the constructor. `risers` grows and shrinks every tick.
     */
    private final java.util.List<Streak> streaks = new java.util.ArrayList<>();
    private final java.util.List<Riser> risers = new java.util.ArrayList<>();
    /**
     * The effect's lifetime: the latest impact plus `AFTER`.
     */
    private final float end;

    /**
     * Expects at least five doubles, since indices 3 and 4 are read unconditionally.
     */
    MeteorShowerFx(SpellFxMessage m) {
        List<Double> d = m.data();
        this.rift = SpellFx.vec(m, 0);
        this.lean = new Vec3(d.get(3), 0.0, d.get(4));
        // Trailing doubles that do not fill a whole group of nine are ignored. For example, 25
        // values give (25 − 5) / 9 = 2 rocks.
        int count = Math.max(0, (d.size() - 5) / 9);
        // The seed depends only on the rift position. The decorative draws below happen in a fixed
        // order, so every client builds the same layout from the same message.
        RandomSource random = RandomSource.create((long) (rift.x * 31.0 + rift.z * 17.0 + rift.y));
        rocks = new Rock[count];
        float last = 0f;
        Vec3 slant = Vec3.ZERO;
        for (int i = 0; i < count; i++) {
            int o = 5 + i * 9;
            Rock r = new Rock();
            r.from = SpellFx.vec(m, o);
            r.to = SpellFx.vec(m, o + 3);
            r.launch = d.get(o + 6).floatValue();
            // The floor of 1 keeps `at()` from dividing by zero and gives `drawRock` a non-empty
            // window.
            r.fall = Math.max(1, d.get(o + 7).floatValue());
            r.big = d.get(o + 8) > 0.5;
            Vec3 path = r.to.subtract(r.from);
            // A rock whose start and end coincide is treated as falling straight down.
            r.dir = path.lengthSqr() < 1.0E-6 ? new Vec3(0, -1, 0) : path.normalize();
            // Because of operator precedence, a big rock always gets 0.8, and only small rocks get
            // the random 0.35–0.45.
            r.half = r.big ? 0.8f : 0.35f + random.nextFloat() * 0.1f;
            Vector3f spinAxis = new Vector3f(random.nextFloat() - 0.5f, random.nextFloat() - 0.5f, random.nextFloat() - 0.5f);
            // A random axis that is nearly zero would normalize badly, so it is replaced by
            // straight up.
            r.spinAxis = spinAxis.lengthSquared() < 1.0E-4f ? new Vector3f(0, 1, 0) : spinAxis.normalize();
            r.spinRate = 0.22f + random.nextFloat() * 0.2f;
            // Big craters get 9 rays of base length 3.2 starting further out. Small craters get 6
            // rays of length 1.5.
            r.cracks = cracks(r.to, r.big ? 9 : 6, r.big ? 3.2 : 1.5, r.big ? 2.0 : 1.0, random);
            r.crystals = crystals(r, random);
            rocks[i] = r;
            // `last` ends as the latest landing tick across all rocks. For example, a latest
            // impact at 40 gives `end` = 110.
            last = Math.max(last, r.impact());
            // This sums the unit directions. After normalizing, the sum is the average fall
            // direction used for the streaks.
            slant = slant.add(r.dir);
            // A circle marks every strike point until the rock lands.
            float radius = (float) (r.big ? 4.0 : 2.5);
            SpellFx.add(new SpellCircleFx(12, r.to, 0xFFFFFFFF, 0x8D45DE, radius, r.fall + 3f, r.launch));
        }
        this.end = last + AFTER;
        // With no rocks, or directions that cancel out, the streaks fall straight down.
        Vec3 dir = slant.lengthSqr() < 1.0E-6 ? new Vec3(0, -1, 0) : slant.normalize();
        for (int i = 0; i < STREAKS; i++) {
            Streak s = new Streak();
            // Starts fall between ticks 5 and 42 and lives last 8–13 ticks, so every streak
            // finishes by tick 55, before the rift closes at 60.
            s.start = 5f + random.nextFloat() * 37f;
            s.life = 8f + random.nextFloat() * 5f;
            s.length = 3.0 + random.nextDouble() * 2.0;
            s.distance = 6.0 + random.nextDouble() * 6.0;
            // Each streak falls from its own patch of the rift, so they read as debris in the
            // current rather than one projectile repeated.
            s.from = rift.add(disc(random, 0.85)).add(0, -0.4, 0);
            // Every streak falls roughly along the rocks' average direction.
            Vec3 jitter = new Vec3(random.nextGaussian(), random.nextGaussian() * 0.3, random.nextGaussian()).scale(0.12);
            // The vertical jitter is scaled by 0.3, so streaks fan out mostly sideways.
            // Renormalizing keeps `dir` a unit vector.
            s.dir = dir.add(jitter).normalize();
            streaks.add(s);
        }
    }

    /** A uniformly random point on the rift's disc, on the horizontal plane. */
    private static Vec3 disc(RandomSource random, double inner) {
        double a = random.nextDouble() * Math.PI * 2.0;
        // The square root spreads points evenly over the disc's area rather than bunching them at
        // the centre. 14 is the full rift radius, so with `inner` 0.85 points land within 11.9 of
        // the centre.
        double r = Math.sqrt(random.nextDouble()) * 14.0 * inner;
        return new Vec3(Math.cos(a) * r, 0, Math.sin(a) * r);
    }

    private static Identifier texture(String name) {
        // Every effect texture lives under the mod's "textures/fx/meteoroid/" folder.
        return Identifier.fromNamespaceAndPath("theabyss", "textures/fx/meteoroid/" + name + ".png");
    }

    private static RenderType[] frames(String prefix, int count) {
        RenderType[] out = new RenderType[count];
        // Each frame gets its own trail render type from `LightTrail.type`.
        for (int i = 0; i < count; i++) out[i] = LightTrail.type(texture(prefix + i));
        return out;
    }

    @Override
    public float life() {
        return end;
    }

    /** The rift opens over the first 8 ticks, holds, then closes between ticks 45 and 60. */
    private static float open(float age) {
        // The rift eases open over 8 ticks, stays fully open until tick 45, then eases shut until
        // tick 60. Callers stop using the result at tick 60.
        if (age < 8f) return (float) smooth(age / 8f);
        if (age < 45f) return 1f;
        return 1f - (float) smooth((age - 45f) / 15.0);
    }

    @Override
    public void draw(Frame f) {
        // Draw order each frame: rift, streaks, then each rock's flight and crater, and finally
        // the risers that `tick` has spawned.
        float age = age();
        drawRift(f, age);
        for (Streak s : streaks) drawStreak(f, s, age);
        for (Rock r : rocks) {
            drawRock(f, r, age);
            drawImpact(f, r, age);
        }
        // Thin columns of light rising out of every crater after a strike.
        for (Riser s : risers) {
            // Adding the partial tick `f.pt` to the age moves the riser smoothly between ticks.
            float u = Math.min(1f, (s.age + f.pt) / s.life);
            // Fast out of the ground, slow settling at the top.
            float head = (1f - (1f - u) * (1f - u)) * s.height;
            // The bottom trails at most half the height behind the head. With height 2 at u = 0.5,
            // the head is at 1.5 and the tail at 0.5.
            float tail = Math.max(0f, head - s.height * 0.5f);
            // Opacity ramps in over the first sixth of the riser's life and fades over its last
            // third.
            float a = Math.min(1f, u * 6f) * Math.min(1f, (1f - u) * 3f);
            Vec3 top = s.base.add(0, head, 0);
            Vec3 low = s.base.add(0, tail, 0);
            // The column runs from a thin, invisible foot to a wider, fully opaque top.
            f.ribbon(new Vec3[]{low, low.lerp(top, 0.6), top}, new float[]{0.012f, 0.05f, 0.07f},
                    new float[]{0f, a * 0.55f, a}, s.rgb);
            f.flare(top, 0.2f, s.rgb, a * 0.85f);
        }
    }

    private void rise(Vec3 base, int rgb, float height, RandomSource random) {
        // Once 160 risers are alive, new ones are silently dropped.
        if (risers.size() >= RISERS) return;
        Riser s = new Riser();
        s.base = base;
        s.rgb = rgb;
        s.height = height;
        // Riser life is 12 to 25 ticks.
        s.life = 12 + random.nextInt(14);
        risers.add(s);
    }

    private void drawRift(Frame f, float age) {
        // The rift is gone after tick 60, matching the end of `open()`.
        if (age >= 60f) return;
        float o = open(age);
        if (o <= 0.001f) return;
        // The disc radius grows from 8% of 14 (1.12) when barely open to the full 14.
        double radius = 14.0 * (0.08 + 0.92 * o);
        // The disc spins at about 0.039 radians per tick.
        double turn = age * 0.039;
        Vec3 e1 = new Vec3(Math.cos(turn), 0, Math.sin(turn)).scale(radius);
        Vec3 e2 = new Vec3(-Math.sin(turn), 0, Math.cos(turn)).scale(radius);
        // `e1` and `e2` are the disc's half-axes, so a–d form a square of side 2 × radius. The
        // corners are converted to camera-relative space before the lambda captures them.
        Vec3 a = f.rel(rift.subtract(e1).subtract(e2));
        Vec3 b = f.rel(rift.add(e1).subtract(e2));
        Vec3 c = f.rel(rift.add(e1).add(e2));
        Vec3 d = f.rel(rift.subtract(e1).add(e2));

        // This selects one of six v bands. For example, age 20 gives 20 / 3 = 6, and 6 % 6 = 0, so
        // the band is 0 to 1/6.
        int frame = (int) (age / 3f) % RIFT_FRAMES;
        float v0 = frame / (float) RIFT_FRAMES;
        float v1 = (frame + 1) / (float) RIFT_FRAMES;
        // The disc is fully opaque once the opening passes 0.625, because 0.625 × 1.6 = 1.
        int alpha = (int) (255f * Mth.clamp(o * 1.6f, 0f, 1f));
        int argb = (alpha << 24) | 0xFFFFFF;
        f.mesh(RIFT, (pose, buffer, cam) -> Frame.quad(buffer, pose, a, b, c, d, 0f, v0, 1f, v1, argb));

        // Glow and light just under the rift while it is open.
        Vec3 under = rift.add(0, -0.3, 0);
        f.flare(under, (float) (radius * 1.4), 0x6B2DB3, 0.22f * o);
        f.flare(under, (float) (radius * 0.7), 0x8D45DE, 0.20f * o);
        MagicLights.add(under, 0x8D45DE, 20f, 0.80f * o);

        // And each meteoroid flares as it leaves the rift, so the sky visibly throws
        // them out rather than appearing at the ground.
        for (Rock r : rocks) {
            // Each rock's departure flare runs from 2 ticks before launch to 7 after. It ramps 0→1
            // over the first two ticks, then fades 1→0 linearly.
            float k = age - r.launch;
            if (k < -2f || k >= 7f) continue;
            float fade = k < 0f ? (k + 2f) / 2f : 1f - k / 7f;
            Vec3 at = r.from.add(0, -0.4, 0);
            f.flare(at, (r.big ? 11f : 6f) * fade, 0xAD6BFF, fade);
            f.flare(at, (r.big ? 4f : 2.2f) * fade, 0xFFFFFF, fade);
            if (k >= 0f) {
                // The blast ring widens after launch, faster for a big rock.
                double ring = (r.big ? 1.2 : 0.6) + k * (r.big ? 0.7 : 0.4);
                // There are 25 points because point 24 repeats point 0 to close the loop.
                Vec3[] p = new Vec3[25];
                for (int j = 0; j <= 24; j++) {
                    double t = j * Math.PI * 2 / 24;
                    p[j] = r.from.add(Math.cos(t) * ring, -0.15, Math.sin(t) * ring);
                }
                f.ribbon(p, r.big ? 0.35f : 0.22f, fade, 0xAD6BFF);
            }
        }
    }

    /** A short tapering ribbon moving along the streak's direction. */
    private void drawStreak(Frame f, Streak s, float age) {
        float k = age - s.start;
        // Outside its window, a streak draws nothing.
        if (k < 0f || k > s.life) return;
        double t = k / s.life;
        Vec3 head = s.from.add(s.dir.scale(s.distance * t));
        // The tail never stretches more than 0.2 back past the streak's starting point, so it
        // appears to grow out of the rift.
        double length = Math.min(s.length, s.distance * t + 0.2);

        // The streak fades out over the last third of its life.
        float fade = t > 0.66 ? (float) ((1.0 - t) / 0.34) : 1f;
        // Each point gets a width and brightness. Width goes from 0.28 at the head to 0.03 at the
        // tail. Brightness goes from `fade` to zero.
        int n = 6;
        Vec3[] p = new Vec3[n];
        float[] w = new float[n];
        float[] l = new float[n];
        for (int i = 0; i < n; i++) {
            double u = (double) i / (n - 1);
            p[i] = head.subtract(s.dir.scale(length * u));
            w[i] = (float) (0.25 * (1 - u) + 0.03);
            l[i] = (float) (1 - u) * fade;
        }
        // The trail texture frame changes every 2 ticks.
        f.ribbon(TRAIL[(int) (age / 2f) % TRAIL.length], p, w, l, 0xFFFFFF);
    }

    private void drawRock(Frame f, Rock r, float age) {
        float k = age - r.launch;
        // The rock is drawn only while falling. From landing onward, `drawImpact` takes over.
        if (k < 0f || k >= r.fall) return;
        Vec3 at = r.at(age);
        // `grow` starts at 0.25 at launch and reaches full size 1.5 ticks later.
        float grow = Math.min(1f, (k + 0.5f) / 2f);

        // The full tail behind the rock, widest at the head and thinning along the path.
        float cube = r.half * 2f;
        double travelled = at.distanceTo(r.from);
        // The tail grows with the distance fallen, capped at 16 blocks for a big rock and 13 for a
        // small one.
        double length = Math.min(travelled + 0.5, r.big ? 16.0 : 13.0);
        int n = 20;
        Vec3[] p = new Vec3[n];
        float[] w = new float[n];
        float[] l = new float[n];
        for (int i = 0; i < n; i++) {
            double u = (double) i / (n - 1);
            p[i] = at.subtract(r.dir.scale(length * u));
            // The head width is cube × 2.4 + 0.2, scaled by `grow`. For example, a small rock with
            // half 0.4 has cube 0.8, giving a head width of 2.12.
            w[i] = (float) (cube * 2.4 * Math.pow(1 - u, 0.8) + 0.2) * grow;
            // Brightness stays at 1 for the first 30% of the tail, then drops to 0.3 at the end.
            l[i] = Mth.clamp((float) (1.3 - u), 0f, 1f);
        }
        f.ribbon(TRAIL[(int) (age / 2f) % TRAIL.length], p, w, l, 0xFFFFFF);

        // A narrower bright core over the first part of the tail, brightest at the head.
        int nb = 9;
        Vec3[] pb = new Vec3[nb];
        float[] wb = new float[nb];
        float[] lb = new float[nb];
        for (int i = 0; i < nb; i++) {
            // `u` only spans the first 40% of the tail. The core is 30% as wide as the outer tail
            // at the same point.
            double u = 0.4 * i / (nb - 1);
            pb[i] = at.subtract(r.dir.scale(length * u));
            wb[i] = (float) (0.30 * (cube * 2.4 * Math.pow(1 - u, 0.8) + 0.2)) * grow;
            // Core brightness falls from 1 at the head to 0 at 40% along the tail.
            lb[i] = (float) Math.pow(Math.max(0, 1 - u / 0.4), 1.2);
        }
        f.ribbon(LightTrail.STREAK, pb, wb, lb, 0xE3C9FF);
        // The spin angle in radians is age times a rate of 0.22 to 0.42.
        Quaternionf spin = new Quaternionf().rotateAxis(age * r.spinRate, r.spinAxis.x, r.spinAxis.y, r.spinAxis.z);
        // This picks one of three texture rows, advancing every 3 ticks. `cube()` maps it to a v
        // band of one third.
        int frame = (int) (age / 3f) % 3;
        Vec3 rel = f.rel(at);
        float half = r.half * grow;
        f.mesh(ROCK, (pose, buffer, cam) -> cube(pose, buffer, rel, half, spin, frame));
        f.mesh(ROCK_GLOW, (pose, buffer, cam) -> cube(pose, buffer, rel, half * 1.02f, spin, frame));

        // Head flare, nudged toward the camera so it sits in front of the rock.
        Vec3 glow = f.camera.subtract(at);
        Vec3 head = glow.lengthSqr() < 1.0E-4 ? at : at.add(glow.normalize().scale(half * 1.8));
        Vec3 headRel = f.rel(head);
        float size = 3.5f * cube * grow;
        // The head sprite's frame advances every tick.
        f.add(HEAD[(int) age % HEAD.length],
                (pose, buffer) -> LightTrail.flare(pose, buffer, headRel, size, 0xFFFFFF, 0.85f, Vec3.ZERO));
        // The rock's light brightens as the rock grows in.
        MagicLights.add(at, 0x8D45DE, r.big ? 14f : 9f, grow);
    }

    private void drawImpact(Frame f, Rock r, float age) {
        // `i` is ticks since landing. Before impact, nothing of the crater is drawn.
        float i = age - r.impact();
        if (i < 0f) return;
        boolean big = r.big;

        // The impact flash.
        if (i < 4f) {
            // The flash lasts 4 ticks. The violet flare shrinks to half size, and the white core
            // fades quadratically.
            float k = 1f - i / 4f;
            f.flare(r.to.add(0, big ? 1.2 : 0.7, 0), (big ? 12f : 6f) * (0.5f + 0.5f * k), 0xAD6BFF, k);
            f.flare(r.to.add(0, big ? 1.0 : 0.6, 0), big ? 7f : 3f, 0xFFFFFF, k * k);
        }

        // A short-lived column of light.
        if (i < 10f) {
            // The column lasts 10 ticks, and its width and opacity fade linearly over that time.
            float k = 1f - i / 10f;
            double height = (big ? 10.0 : 5.0) * easeOut(i / 3.0);
            f.line(r.to, r.to.add(0, height, 0), (big ? 2.6f : 1.2f) * k, k, 0x8D45DE);
            f.line(r.to, r.to.add(0, height * 0.7, 0), (big ? 0.9f : 0.45f) * k, k, 0xE3C9FF);
        }

        // A brief light at the crater, then the cracks cool over the crater's life.
        if (i < 8f) {
            MagicLights.add(r.to.add(0, 1.0, 0), 0xAD6BFF, big ? 10f : 7f, (1f - i / 8f) * (big ? 0.4f : 0.3f));
        }
        // Cracks dim linearly over `AFTER` ticks; at i = 35 they are at half glow. The flicker
        // swings between 0.5 and 1. Offsetting it by `launch` keeps the craters from pulsing in
        // step.
        float glow = Math.max(0f, 1f - i / AFTER);
        float flicker = 0.75f + 0.25f * (float) Math.sin(age * 1.3 + r.launch);

        // Glowing cracks in the ground: a wide violet line with a pale core.
        for (Vec3[] crack : r.cracks) {
            // The narrow pale ribbon is drawn over the wide violet one along the same path,
            // forming the bright core.
            f.ribbon(crack, big ? 0.16f : 0.11f, glow * flicker, 0x8D45DE);
            f.ribbon(crack, big ? 0.06f : 0.045f, glow * flicker, 0xE3C9FF);
        }

        // Crystals shoulder up and stand while the crater is live. They grow quickly and
        // shatter at the end of their life.
        if (i < 20f) {
            // The argument is capped at 1, so after 3 ticks `grow` stays fixed.
            float grow = (float) easeOut(Math.min(1.0, i / 3.0));
            for (Crystal c : r.crystals) {
                drawCrystal(f, c, grow);
                // A flare at each crystal's tip.
                Vec3 tip = c.base.add(c.dir.scale(c.height * grow));
                f.flare(tip, big ? 1.6f : 1.1f, 0xC99BFF, 0.55f * grow);
            }
        }
    }

    private void drawCrystal(Frame f, Crystal c, float grow) {
        float height = c.height * grow;
        // Crystals shorter than 0.05 are skipped entirely.
        if (height < 0.05f) return;
        // Six faces per segment, tapering to a point at the top. The crystal is cut at whole
        // block heights so each segment maps one unit of texture, instead of the whole texture
        // being stretched across its height.
        List<Float> cuts = new ArrayList<>();
        cuts.add(0f);
        // Cuts fall at each whole block below the top. Height 2.5 gives cuts 0, 1, 2, 2.5. Height
        // 0.6 gives 0 and 0.6.
        for (int b = 1; b < height; b++) cuts.add((float) b);
        cuts.add(height);
        Vec3 base = f.rel(c.base);
        // The radius widens from 60% to full as the crystal grows.
        float radius = c.radius * (0.6f + 0.4f * grow);
        f.mesh(CRYSTAL, (pose, buffer, cam) -> {
            for (int s = 0; s + 1 < cuts.size(); s++) {
                float y0 = cuts.get(s), y1 = cuts.get(s + 1);
                // A height just above a whole number, such as 2.0005, leaves a sliver segment.
                // Skipping it avoids degenerate quads.
                if (y1 - y0 < 0.001f) continue;
                // The radius tapers linearly to zero at the top, making the point.
                float r0 = radius * (1f - y0 / height), r1 = radius * (1f - y1 / height);
                // V is measured within the block the segment starts in, so each unit of height
                // spans the texture once. For example, the segment 2→2.5 uses v from 0.5 to 1. The
                // epsilon keeps a bottom such as 0.99999 in the right block.
                int block = (int) Math.floor(y0 + 0.0001f);
                float vt = 1f - (y1 - block), vb = 1f - (y0 - block);
                for (int j = 0; j < 6; j++) {
                    double a0 = c.turn + j * Math.PI / 3.0;
                    double a1 = c.turn + (j + 1) * Math.PI / 3.0;
                    Vec3 bl = c.point(base, y0, a0, r0);
                    Vec3 br = c.point(base, y0, a1, r0);
                    Vec3 tr = c.point(base, y1, a1, r1);
                    Vec3 tl = c.point(base, y1, a0, r1);
                    // Staggering u0 (0, 0.27, 0.04, 0.31, 0.08, 0.35) keeps the six faces from
                    // showing identical strips. Each face's u width is at least 0.12, is capped at
                    // 1, and is tied to the radius.
                    float u0 = (j * 0.27f) % 0.5f;
                    float u1 = Math.min(1f, u0 + Math.max(0.12f, Math.max(r0, r1)));
                    quadUv(buffer, pose, bl, br, tr, tl, u0, vt, u1, vb);
                }
            }
        });
    }

    /** A quad with explicit UVs. */
    private static void quadUv(VertexConsumer buffer, PoseStack.Pose pose,
                               Vec3 bl, Vec3 br, Vec3 tr, Vec3 tl, float u0, float vTop, float u1, float vBottom) {
        // The vertices go bottom-left, bottom-right, top-right, top-left. `vBottom` goes on the
        // lower edge and `vTop` on the upper.
        Frame.vertex(buffer, pose, bl, u0, vBottom, -1);
        Frame.vertex(buffer, pose, br, u1, vBottom, -1);
        Frame.vertex(buffer, pose, tr, u1, vTop, -1);
        Frame.vertex(buffer, pose, tl, u0, vTop, -1);
    }

    @Override
    public void tick(ClientLevel level) {
        float age = age();
        // Particles use the level's random rather than the seeded one, so they vary per client,
        // unlike the layout.
        RandomSource random = level.getRandom();
        // Age out finished risers.
        risers.removeIf(s -> ++s.age >= s.life);
        // Void cloud boiling under the rift while it is open, so it reads as a wound in the sky.
        float o = open(age);
        // Cloud particles only appear while the rift is more than 15% open and before tick 60.
        if (o > 0.15f && age < 60f) {
            double scale = 0.08 + 0.92 * o;
            // Sparks hanging just under the rift.
            for (int k = 0; k < 3; k++) {
                // Sparks are scattered over a disc that widens as the rift opens.
                Vec3 p = rift.add(disc(random, 0.95 * scale)).add(0, -0.3 - random.nextDouble() * 0.6, 0);
                emit(level, spark(0.18f + random.nextFloat() * 0.08f, 12), p, Vec3.ZERO);
            }
            // A falling flame spawns on about half the ticks.
            if (random.nextInt(2) == 0) {
                Vec3 p = rift.add(disc(random, 0.8 * scale)).add(0, -0.6, 0);
                emit(level, flame(0.45f, 14).gravity(0.004f), p, new Vec3(0, -0.05, 0));
            }
        }
        for (Rock r : rocks) {
            float k = age - r.launch;
            // Trail particles are shed only during the fall, the same window `drawRock` uses.
            if (k >= 0f && k < r.fall) trail(level, r, age, random);
            // The impact burst, once.
            if (age >= r.impact() && !r.burst) {
                r.burst = true;
                burst(level, r, random);
            }
            // The crystals shatter, and their shards burst outward from the foot.
            if (r.burst && !r.shattered && age >= r.impact() + 20f) {
                r.shattered = true;
                shatter(level, r, random);
            }
            float since = age - r.impact();
            // For 40 ticks after landing, each crater spawns risers every tick, 3 for a big rock
            // and 1 for a small one. All craters share the 160 cap.
            if (r.burst && since < 40f) {
                double reach = r.big ? 6.0 : 2.8;
                int rate = r.big ? 3 : 1;
                for (int j = 0; j < rate; j++) {
                    double a = random.nextDouble() * Math.PI * 2;
                    // The square root spreads riser feet evenly over the crater disc.
                    double d = reach * Math.sqrt(random.nextDouble());
                    rise(r.to.add(Math.cos(a) * d, 0.05, Math.sin(a) * d),
                            j % 2 == 0 ? 0x8D45DE : 0xC99BFF,
                            1.4f + random.nextFloat() * (r.big ? 2.6f : 1.6f), random);
                }
            }
            // Hellfire: a lick of void flame and a curl of smoke for a while after the
            // impact, sized by the rock.
            if (r.burst && age < r.impact() + AFTER - 10f) {
                double spread = r.big ? 2.2 : 1.2;
                if (random.nextInt(2) == 0) {
                    double a = random.nextDouble() * Math.PI * 2;
                    double dist = Math.sqrt(random.nextDouble()) * spread;
                    emit(level, flame(0.35f + random.nextFloat() * 0.20f, 12).flags(4),
                            r.to.add(Math.cos(a) * dist, 0.15, Math.sin(a) * dist), new Vec3(0, 0.04, 0));
                }
                if (random.nextInt(5) == 0) {
                    emit(level, smoke(0x24163A, r.big ? 1.0f : 0.7f, 40).gravity(-0.008f),
                            r.to.add(random.nextGaussian() * spread * 0.5, 0.5, random.nextGaussian() * spread * 0.5),
                            new Vec3(0, 0.04, 0));
                }
            }
        }
    }

    /** A lick of void flame. */
    static FxOptions flame(float size, int life) {
        return TheabyssModParticleTypes.SP_VOID_FLAME.get().of(0xFFFFFF, size, life, 0);
    }

    /** Particles shed along a falling rock's path: streaks, flame, sparks and smoke. */
    private void trail(ClientLevel level, Rock r, float age, RandomSource random) {
        Vec3 at = r.at(age);
        // The previous position is clamped at launch, so on the first tick of the fall the
        // velocity is zero.
        Vec3 prev = r.at(Math.max(r.launch, age - 1f));
        Vec3 velocity = at.subtract(prev);
        float cube = r.half * 2f;
        // Two axes across the direction of travel.
        Vec3 side = r.dir.cross(new Vec3(0, 1, 0));
        side = side.lengthSqr() < 1.0E-4 ? new Vec3(1, 0, 0) : side.normalize();
        Vec3 lift = side.cross(r.dir);

        // Light streaks along the path: several on the path itself, and a few thin ones
        // around it in alternating colours.
        TrailStreaks.emit(prev, at, 0x8D45DE, r.big ? 5 : 3);
        int outer = r.big ? 4 : 2;
        for (int k = 0; k < outer; k++) {
            double a = random.nextDouble() * Math.PI * 2;
            double reach = cube * (0.9 + random.nextDouble() * 0.8);
            Vec3 off = side.scale(Math.cos(a) * reach).add(lift.scale(Math.sin(a) * reach));
            TrailStreaks.emit(prev.add(off), at.add(off), k % 2 == 0 ? 0x8D45DE : 0xC99BFF, 1);
        }
        // Tongues of flame just behind the rock, carried along slightly with it.
        int tongues = r.big ? 4 : 2 + random.nextInt(2);
        for (int t = 0; t < tongues; t++) {
            Vec3 off = side.scale((random.nextDouble() - 0.5) * 0.6 * cube)
                    .add(lift.scale((random.nextDouble() - 0.5) * 0.6 * cube));
            Vec3 p = at.subtract(r.dir.scale(cube * (0.3 + random.nextDouble() * 0.9))).add(off);
            Vec3 v = velocity.scale(0.1).add(random.nextGaussian() * 0.01, random.nextGaussian() * 0.01, random.nextGaussian() * 0.01);
            emit(level, flame(cube * (0.6f + random.nextFloat() * 0.4f), 6 + random.nextInt(5)).flags(4).drag(0.9f), p, v);
        }

        // Sparks toward the far end of the trail.
        double travelled = at.distanceTo(r.from);
        // The spark reach uses its own cap. A small rock with half 0.4 reaches at most 10 + 3.2 =
        // 13.2.
        double length = Math.min(travelled + 0.5, r.big ? 16.0 : 10.0 + r.half * 8.0);
        int sparks = 1 + random.nextInt(2);
        for (int s = 0; s < sparks; s++) {
            // Sparks land in the back 60–100% of the trail.
            double q = 0.6 + random.nextDouble() * 0.4;
            Vec3 p = at.subtract(r.dir.scale(length * q)).add(side.scale((random.nextDouble() - 0.5) * cube));
            emit(level, spark(0.16f + random.nextFloat() * 0.06f, 10 + random.nextInt(3)), p, Vec3.ZERO);
        }

        // Smoke curling up out of the burn.
        if (random.nextInt(3) == 0) {
            emit(level, smoke(0x24163A, cube * 0.7f, 12 + random.nextInt(8)).gravity(-0.004f).drag(0.92f),
                    at.subtract(r.dir.scale(2.0 * cube)), new Vec3(0, 0.02, 0));
        }
    }

    /** The particle burst at the moment of impact: sparkles, flame, smoke and shards. */
    private void burst(ClientLevel level, Rock r, RandomSource random) {
        // All burst particles start 0.3 above the landing point.
        Vec3 c = r.to.add(0, 0.3, 0);
        boolean big = r.big;

        // The shed particles of the impact.
        int sparkles = big ? 70 : 28;
        for (int k = 0; k < sparkles; k++) {
            double a = random.nextDouble() * Math.PI * 2;
            double s = 0.2 + random.nextDouble() * (big ? 0.6 : 0.35);
            // Sparkle colours cycle white, pale violet and violet.
            int c2 = k % 3 == 0 ? 0xFFFFFF : (k % 3 == 1 ? 0xE3C9FF : 0xAD6BFF);
            emit(level, sparkle(c2, 0.13f, 36).gravity(0.05f).flags(50),
                    c, new Vec3(Math.cos(a) * s, 0.3 + random.nextDouble() * (big ? 0.6 : 0.4), Math.sin(a) * s));
        }

        // Fire that dies quickly, along the ground.
        int flames = big ? 24 : 12;
        for (int k = 0; k < flames; k++) {
            // Flames are spaced evenly around a ring of radius 0.6 and pushed outward along the
            // ground.
            double a = k * Math.PI * 2 / flames;
            double s = big ? 0.7 : 0.4;
            emit(level, flame(big ? 0.7f : 0.5f, 10).flags(4).drag(0.88f),
                    c.add(Math.cos(a) * 0.6, 0, Math.sin(a) * 0.6), new Vec3(Math.cos(a) * s, 0.05, Math.sin(a) * s));
        }

        // The rising smoke.
        int smokes = big ? 8 : 4;
        double spread = big ? 1.4 : 0.7;
        for (int k = 0; k < smokes; k++) {
            emit(level, smoke(0x24163A, (big ? 0.7f : 0.45f) + random.nextFloat() * (big ? 0.3f : 0.25f), 45).gravity(-0.008f).drag(0.93f),
                    c.add(random.nextGaussian() * spread, random.nextDouble() * 0.8, random.nextGaussian() * spread),
                    new Vec3(random.nextGaussian() * 0.04, 0.06 + random.nextDouble() * 0.05, random.nextGaussian() * 0.04));
        }

        // Shards of the ground itself.
        int shards = big ? 20 : 8;
        // Ground shards are thrown up and outward, then fall back under gravity.
        for (int k = 0; k < shards; k++) {
            double a = random.nextDouble() * Math.PI * 2;
            double s = 0.1 + random.nextDouble() * (big ? 0.35 : 0.2);
            emit(level, shard(0.2f + random.nextFloat() * 0.1f, 30).gravity(0.06f).drag(0.96f).flags(32),
                    c, new Vec3(Math.cos(a) * s, 0.4 + random.nextDouble() * 0.5, Math.sin(a) * s));
        }
    }

    /** The crystals give way, and shards of void stone burst out from each foot across the crater floor. */
    private void shatter(ClientLevel level, Rock r, RandomSource random) {
        for (Crystal c : r.crystals) {
            // Burst horizontally outward and slightly upward from the crystal's foot.
            Vec3 out = c.base.subtract(r.to).multiply(1, 0, 1);
            // A crystal standing directly over the impact has no outward direction, so it gets a
            // random horizontal one.
            out = out.lengthSqr() < 1.0E-4 ? new Vec3(random.nextGaussian(), 0, random.nextGaussian()).normalize() : out.normalize();
            for (int k = 0; k < 8; k++) {
                // Shards start anywhere along the crystal's full height, which it has reached by
                // this time.
                Vec3 p = c.base.add(c.dir.scale(random.nextDouble() * c.height));
                Vec3 v = out.scale(0.08 + random.nextDouble() * 0.15)
                        .add(random.nextGaussian() * 0.04, 0.12 + random.nextDouble() * 0.2, random.nextGaussian() * 0.04);
                emit(level, shard(0.2f + random.nextFloat() * 0.12f, 26 + random.nextInt(10)).gravity(0.05f).drag(0.95f).flags(32),
                        p, v);
            }
            // A couple of sparkles where the crystal shears apart.
            for (int k = 0; k < 2; k++) {
                emit(level, sparkle(0xE3C9FF, 0.12f, 20).flags(18),
                        c.base.add(c.dir.scale(c.height * random.nextDouble())), new Vec3(random.nextGaussian() * 0.05, 0.05, random.nextGaussian() * 0.05));
            }
        }
    }

    static FxOptions shard(float size, int life) {
        return TheabyssModParticleTypes.SP_VOID_SHARD.get().of(0xFFFFFF, size, life, 0);
    }

    static FxOptions spark(float size, int life) {
        return TheabyssModParticleTypes.SP_TRAIL_SPARK.get().of(0xFFFFFF, size, life, 1);
    }

    /** A crater's cracks: rays running out from the impact, each wandering a little sideways. */
    private static Vec3[][] cracks(Vec3 centre, int count, double length, double inner, RandomSource random) {
        // Each crack is a polyline of 7 points running outward from the centre.
        Vec3[][] out = new Vec3[count][];
        for (int i = 0; i < count; i++) {
            // Rays are spread evenly around the circle, each nudged by up to 0.5 radians.
            double a = i * Math.PI * 2 / count + random.nextDouble() * 0.5;
            // Each ray's reach is 60% to 120% of the given length.
            double reach = length * (0.6 + random.nextDouble() * 0.6);
            int n = 6;
            Vec3[] p = new Vec3[n + 1];
            for (int k = 0; k <= n; k++) {
                // Rays start at 40% of `inner` from the centre. For a big crater that is 0.8
                // blocks.
                double r = inner * 0.4 + reach * k / n;
                // Wander sideways as it goes, so the ray is not a straight line.
                double wobble = (random.nextDouble() - 0.5) * 0.45;
                // Dividing the wobble by the distance keeps the sideways drift roughly constant,
                // instead of swinging wider further out. The 0.3 floor stops the angle exploding
                // near the centre. Points sit 0.06 above the impact height.
                p[k] = centre.add(Math.cos(a + wobble / Math.max(0.3, r)) * r, 0.06, Math.sin(a + wobble / Math.max(0.3, r)) * r);
            }
            out[i] = p;
        }
        return out;
    }

    /** A handful of crystals growing at the impact, each a little bent off straight up. */
    private static Crystal[] crystals(Rock r, RandomSource random) {
        // A big rock raises 5 crystals, and a small one raises 2 or 3.
        int count = r.big ? 5 : 2 + random.nextInt(2);
        Crystal[] out = new Crystal[count];
        for (int i = 0; i < count; i++) {
            double a = i * Math.PI * 2 / count + random.nextDouble() * 0.9;
            // Crystal feet sit 0.6–2.2 from the impact for a big rock and 0.3–1.1 for a small one.
            double d = r.big ? 0.6 + random.nextDouble() * 1.6 : 0.3 + random.nextDouble() * 0.8;
            Crystal c = new Crystal();
            // Feet are sunk 0.25 below the landing point.
            c.base = r.to.add(Math.cos(a) * d, -0.25, Math.sin(a) * d);
            // Leaning outward, as if pushed up by the same force that broke the ground.
            double tilt = 0.3 + random.nextDouble() * 0.3;
            Vec3 out2 = new Vec3(Math.cos(a), 0, Math.sin(a));
            // The axis tilts 0.3 to 0.6 radians from vertical, toward the crystal's outward
            // direction.
            c.dir = out2.scale(Math.sin(tilt)).add(0, Math.cos(tilt), 0).normalize();
            // On a big rock, the first crystal is always the tallest, at 2.5.
            c.height = r.big ? (i == 0 ? 2.5f : 1.7f + random.nextFloat() * 0.6f) : 1.5f + random.nextFloat() * 0.5f;
            c.radius = (r.big ? 0.30f + random.nextFloat() * 0.05f : 0.25f + random.nextFloat() * 0.07f);
            // Because the hexagon repeats every 60 degrees, `turn` only needs to range over one
            // sector.
            c.turn = random.nextFloat() * (Mth.TWO_PI / 6f);
            // The helper must not be nearly parallel to `dir`, or the cross product would be close
            // to zero.
            Vec3 helper = Math.abs(c.dir.y) > 0.9 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
            c.e1 = c.dir.cross(helper).normalize();
            // Crossing twice gives two unit vectors perpendicular to `dir` and to each other,
            // which `point()` uses to sweep the hexagon.
            c.e2 = c.dir.cross(c.e1).normalize();
            out[i] = c;
        }
        return out;
    }

    /** A cube turned by a quaternion, emitted as six faces so it builds without a baked model. */
    static void cube(PoseStack.Pose pose, VertexConsumer buffer, Vec3 centre, float half, Quaternionf spin, int frame) {
        // Each face lists four corners in ring order, before the corner map is applied.
        int[][] faces = {
            {0, 1, 2, 3}, {5, 4, 7, 6},
            {4, 0, 3, 7}, {1, 5, 6, 2},
            {3, 2, 6, 7}, {4, 5, 1, 0}
        };
        Vec3[] corner = new Vec3[8];
        for (int i = 0; i < 8; i++) {
            // Bits 0, 1 and 2 of the index choose the sign on x, y and z. For example, i = 6 gives
            // (−half, half, half).
            Vector3f v = new Vector3f((i & 1) == 0 ? -half : half, (i & 2) == 0 ? -half : half,
                    (i & 4) == 0 ? -half : half);
            // Each corner is rotated about the cube's centre before being moved to `centre`.
            spin.transform(v);
            corner[i] = centre.add(v.x, v.y, v.z);
        }
        // `frame` selects a third of the texture's height. Every face uses the full u range.
        float v0 = frame / 3f, v1 = (frame + 1) / 3f;
        // Corners 0..7 are indexed by their x/y/z bits; the faces list corners in ring order,
        // so swap the middle two of each group of four to map between them.
        int[] map = {0, 1, 3, 2, 4, 5, 7, 6};
        for (int[] face : faces) {
            Frame.quad(buffer, pose,
                    corner[map[face[0]]], corner[map[face[1]]],
                    corner[map[face[2]]], corner[map[face[3]]],
                    0f, v0, 1f, v1, -1);
        }
    }
}
