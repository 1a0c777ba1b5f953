/*
 * Stages a meteor from two points in the message data, a sky start and a ground spot, and treats
 * the tick count as the age of impact. The effect lasts 70 ticks past impact. The rock waits at
 * the sky point until age 8, then follows fall(), an eased path from sky to spot that both draw
 * and tick use, so the drawn rock and its particles agree. At impact draw switches to flashes, a
 * shock column and crack ribbons whose shapes are fixed in the constructor. tick spawns a single
 * burst, guarded by burst, and then keeps the crater boiling.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.client.fx.MagicLights;
import net.valronia.theabyss.network.SpellFxMessage;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Meteor: a burning rock falls from the sky onto a marked spot and leaves
 * glowing cracks in the ground.
 */
final class MeteorFx extends Effect {

    /**
     * The magma texture used by cube; each tumbling face shows one third of it.
     */
    private static final class_1921 ROCK = class_1921.method_23576(
            class_2960.method_60656("textures/block/magma.png"));

    private static final int FIRE = 0xFF5A1E;
    private static final int EMBER = 0xFFB040;
    private static final int HOT = 0xFFE6B0;

    /**
     * Ticks the effect lasts past impact; also the span over which the cracks' glow fades to zero.
     */
    private static final float AFTER = 70;
    private final class_243 sky, spot;
    private final int impact;
    /**
     * Nine crack polylines of eight points each, radiating from the spot.
     */
    private final class_243[][] cracks;
    private boolean burst;

    MeteorFx(SpellFxMessage m) {
        sky = SpellFx.vec(m, 0);
        spot = SpellFx.vec(m, 3);
        impact = m.ticks();
        // The seed comes from the spot's x and z only, so the same spot always gives the same
        // crack pattern.
        class_5819 random = class_5819.method_43049((long) (spot.field_1352 * 31 + spot.field_1350 * 17));
        cracks = new class_243[9][];
        for (int i = 0; i < cracks.length; i++) {
            // Cracks are spread 40 degrees apart, each with up to 0.5 rad of jitter.
            double a = i * Math.PI * 2 / cracks.length + random.method_43058() * 0.5;
            double length = 2.5 + random.method_43058() * 2.5;
            int n = 7;
            class_243[] p = new class_243[n + 1];
            for (int k = 0; k <= n; k++) {
                // r runs from 0.6 out to 0.6 plus the length. Dividing the wobble by r keeps the
                // sideways drift near the wobble itself, at most about 0.225 blocks, at any
                // distance.
                double r = 0.6 + length * k / n;
                double wobble = (random.method_43058() - 0.5) * 0.45;
                // Points sit 0.06 above the spot so the ribbons are not hidden in the ground.
                p[k] = spot.method_1031(Math.cos(a + wobble / r) * r, 0.06, Math.sin(a + wobble / r) * r);
            }
            cracks[i] = p;
        }
    }

    @Override
    public float life() {
        return impact + AFTER;
    }

    /** -1 before the fall starts, then eased progress in [0,1]. */
    private double fall(float age) {
        // e.g. impact 40 at age 24 gives f = 16 / 32 = 0.5, and 0.5^1.7 is about 0.31. The
        // exponent makes the rock start slowly and speed up.
        if (age < 8) {
            return -1;
        }
        double f = Math.min(1.0, (double) (age - 8f) / (impact - 8));
        return Math.pow(f, 1.7);
    }

    private class_243 rock(float age) {
        // The -1 before the fall is clamped to 0, which keeps the rock at the sky point.
        return sky.method_35590(spot, Math.max(0.0, fall(age)));
    }

    @Override
    public void draw(Frame f) {
        float age = age();
        class_243 ground = spot.method_1031(0.0, 0.07, 0.0);
        double r = 5.0;

        // The light follows the rock only until impact, and fades in over the first 6 ticks.
        if (age < impact) {
            // a moving core lights the way
            MagicLights.add(rock(age), FIRE, 12f, Math.min(1f, age / 6f));
        }

        // The warning outlasts impact by 3 ticks, overlapping the first flash.
        if (age < impact + 3) {
            // warning spokes on the ground
            float in = Math.min(1f, age / 4f);
            double come = Math.max(0.0, fall(age));
            // heat rises from 0.55 to 1 as the rock falls.
            float heat = (float) (0.55 + 0.45 * come);
            for (int i = 0; i < 6; i++) {
                // Six spokes 60 degrees apart, turning 0.05 rad per tick and running from 2.5 to
                // 4.75 blocks out.
                double a = i * Math.PI / 3 + age * 0.05;
                class_243 dir = new class_243(Math.cos(a), 0.0, Math.sin(a));
                f.line(ground.method_1019(dir.method_1021(r * 0.5)), ground.method_1019(dir.method_1021(r * 0.95)),
                        0.18f, in * heat, FIRE);
            }
            // the pillar brightens as the rock falls
            float beam = (float) (0.25 + 0.75 * come) * in;
            f.line(sky, spot, 0.5f * beam, beam * 0.6f, FIRE);
            f.line(sky, spot, 0.12f * beam, beam * 0.8f, HOT);
        }

        double fall = fall(age);
        // Before the fall nothing more is drawn, and after impact only the after-effects are. The
        // return keeps the falling rock from being drawn in either case.
        if (fall < 0 || age >= impact) {
            if (age >= impact) {
                float i = age - impact;
                // Two flashes shrink and dim over the first 8 ticks after impact.
                if (i < 8) {
                    float k = 1 - i / 8f;
                    f.flare(spot.method_1031(0.0, 1.2, 0.0), 22f * (0.4f + 0.6f * k), HOT, k);
                    f.flare(spot.method_1031(0.0, 1.0, 0.0), 12f, 0xFFFFFF, k * k);
                }
                if (i < 12) {
                    // the shock
                    float k = 1 - i / 12f;
                    // The shock columns shoot up within 4 ticks and fade over 12.
                    f.line(spot, spot.method_1031(0.0, 14 * easeOut(i / 4.0), 0.0), 3.5f * k, k, FIRE);
                    f.line(spot, spot.method_1031(0.0, 10 * easeOut(i / 4.0), 0.0), 1.2f * k, k, HOT);
                }
                // glow falls linearly to 0 at AFTER ticks past impact, and the sine flicker varies
                // it between 0.5 and 1.
                float glow = (float) Math.max(0.0, 1 - i / AFTER);
                float flicker = 0.75f + 0.25f * (float) Math.sin(age * 1.3);
                for (class_243[] crack : cracks) {
                    f.ribbon(crack, 0.16f, glow * flicker, FIRE);
                    f.ribbon(crack, 0.06f, glow * flicker, HOT);
                }
            }
            return;
        }

        class_243 at = rock(age);
        class_243 dir = spot.method_1020(sky).method_1029();

        // grow reaches 1 four ticks after the fall starts, so the rock and its flares swell in.
        float grow = (float) Math.min(1.0, (age - 8f) / 4.0);
        // the meteor's glow
        f.flare(at, 10f * grow, FIRE, 0.9f);
        f.flare(at, 4.5f * grow, HOT, 1f);
        // the tail trailing behind along the fall direction
        double tail = 22 * Math.min(1.0, fall * 4 + 0.2);
        int n = 16;
        class_243[] p = new class_243[n];
        float[] w = new float[n], l = new float[n], wi = new float[n];
        // Points step back from the rock, opposite the fall direction. The widths taper to 0.2 and
        // 0.05 times grow, and the light falls off as the square of (1 - s).
        for (int k = 0; k < n; k++) {
            double s = (double) k / (n - 1);
            p[k] = at.method_1020(dir.method_1021(tail * s));
            w[k] = (float) (3.4 * (1 - s) + 0.2) * grow;
            wi[k] = (float) (1.3 * (1 - s) + 0.05) * grow;
            l[k] = (float) ((1 - s) * (1 - s));
        }
        f.ribbon(p, w, l, FIRE);
        f.ribbon(p, wi, l, HOT);

        // the rock, tumbling through the air
        float tumble = age * 0.32f;
        // The tumble axis is the cross product of the fall direction with straight up, so it lies
        // across the fall.
        class_243 axis = dir.method_1036(new class_243(0.0, 1.0, 0.0));
        if (axis.method_1027() < 1.0E-6) {
            // A vertical fall has no such cross product, so the rock tumbles about x instead.
            axis = new class_243(1.0, 0.0, 0.0);
        }
        Quaternionf spin = new Quaternionf().rotateAxis(tumble, (float) axis.field_1352, (float) axis.field_1351, (float) axis.field_1350)
                .rotateY(age * 0.11f);
        // The texture frame steps every 3 ticks through 0, 1 and 2.
        int frame = ((int) (age / 3f)) % 3;
        // Computed outside the callback, so the lambda only captures values.
        class_243 rel = f.rel(at);
        f.mesh(ROCK, (pose, buffer, cam) -> cube(pose, buffer, rel, 1.1f * grow, spin, frame));
    }

    @Override
    public void tick(class_638 level) {
        float age = age();
        class_5819 random = level.method_8409();

        if (age < impact) {
            // Streaks join the rock's position one tick ago to its current one; before age 9 both
            // ends clamp to the sky point.
            TrailStreaks.emit(rock(Math.max(0f, age - 1)), rock(age), EMBER, 4);
            for (int k = 0; k < 4; k++) {
                double a = random.method_43058() * Math.PI * 2;
                // Flames rise on a radius-5 ring just outside the warning spokes, which end at
                // 4.75.
                class_243 at = spot.method_1031(Math.cos(a) * 5.0, 0.1, Math.sin(a) * 5.0);
                emit(level, flame(k % 2 == 0 ? FIRE : EMBER, 0.45f, 12).gravity(-0.03f), at, new class_243(0.0, 0.04, 0.0));
            }
        }

        double fall = fall(age);
        // Particles trail the rock only while it is moving, from age 8 until impact.
        if (fall >= 0 && age < impact) {
            class_243 at = rock(age);
            class_243 dir = spot.method_1020(sky).method_1029();
            for (int k = 0; k < 5; k++) {
                class_243 off = new class_243(random.method_43059(), random.method_43059(), random.method_43059()).method_1021(0.35);
                emit(level, flame(k % 2 == 0 ? FIRE : EMBER, 0.6f + random.method_43057() * 0.4f, 14).drag(0.88f),
                        at.method_1019(off), dir.method_1021(-0.15).method_1019(off.method_1021(0.05)));
            }
            emit(level, smoke(0x24160F, 1.4f + random.method_43057(), 46).gravity(-0.004f).drag(0.92f),
                    at.method_1020(dir.method_1021(1.5)), dir.method_1021(-0.05));
            emit(level, sparkle(EMBER, 0.14f, 26).gravity(0.03f).flags(18), at,
                    new class_243(random.method_43059() * 0.12, random.method_43059() * 0.12, random.method_43059() * 0.12));
        }

        // One burst per effect: 70 sparkles, a ring of 48 flames and 22 smoke puffs from 0.3 above
        // the spot.
        if (age >= impact && !burst) {
            burst = true;
            class_243 c = spot.method_1031(0.0, 0.3, 0.0);
            for (int k = 0; k < 70; k++) {
                double a = random.method_43058() * Math.PI * 2;
                double s = 0.25 + random.method_43058() * 0.55;
                emit(level, sparkle(k % 3 == 0 ? HOT : EMBER, 0.14f, 40).gravity(0.05f).flags(50), c,
                        new class_243(Math.cos(a) * s, 0.35 + random.method_43058() * 0.6, Math.sin(a) * s));
            }
            for (int k = 0; k < 48; k++) {
                // The flames are evenly spaced 7.5 degrees apart and push outward.
                double a = k * Math.PI * 2 / 48;
                emit(level, flame(k % 2 == 0 ? FIRE : EMBER, 0.8f, 18).drag(0.9f), c.method_1031(Math.cos(a) * 0.8, 0.0, Math.sin(a) * 0.8),
                        new class_243(Math.cos(a) * 0.9, 0.05, Math.sin(a) * 0.9));
            }
            for (int k = 0; k < 22; k++) {
                emit(level, smoke(k % 2 == 0 ? 0x2A1C16 : 0x4A3A30, 2f + random.method_43057() * 1.5f, 70)
                        .gravity(-0.01f).drag(0.93f), c.method_1031(random.method_43059() * 1.2, random.method_43058() * 1.5, random.method_43059() * 1.2),
                        new class_243(random.method_43059() * 0.08, 0.12 + random.method_43058() * 0.1, random.method_43059() * 0.08));
            }
        }

        // The crater boils until 10 ticks before the effect ends.
        if (age >= impact && age < impact + AFTER - 10) {
            // the crater keeps boiling
            for (int k = 0; k < 2; k++) {
                double a = random.method_43058() * Math.PI * 2;
                // Taking the square root spreads the points evenly over a disk of radius 3,
                // instead of bunching them at the centre.
                double d = Math.sqrt(random.method_43058()) * 3;
                class_243 at = spot.method_1031(Math.cos(a) * d, 0.1, Math.sin(a) * d);
                emit(level, flame(k == 0 ? FIRE : EMBER, 0.45f, 14).gravity(-0.02f), at, new class_243(0.0, 0.04, 0.0));
            }
            // A one-in-three chance per tick of a smoke puff.
            if (random.method_43048(3) == 0) {
                emit(level, smoke(0x3A2C26, 1.2f, 50).gravity(-0.008f),
                        spot.method_1031(random.method_43059(), 0.6, random.method_43059()), new class_243(0.0, 0.05, 0.0));
            }
        }
    }

    /** A tumbling cube textured with one of three frames of the magma texture. */
    private static void cube(class_4587.class_4665 pose, class_4588 buffer, class_243 centre, float half, Quaternionf spin, int frame) {
        // Only one third of the texture is used, chosen by frame.
        float v0 = frame / 3f, v1 = (frame + 1) / 3f;
        int[][] faces = {
                {0, 1, 2, 3}, {5, 4, 7, 6}, {4, 0, 3, 7},
                {1, 5, 6, 2}, {3, 2, 6, 7}, {4, 5, 1, 0}
        };
        class_243[] corner = new class_243[8];
        for (int i = 0; i < 8; i++) {
            // Bits 0, 1 and 2 of i pick the sign of x, y and z, giving the eight corners before
            // rotation.
            Vector3f v = new Vector3f((i & 1) == 0 ? -half : half, (i & 2) == 0 ? -half : half,
                    (i & 4) == 0 ? -half : half);
            spin.transform(v);
            corner[i] = centre.method_1031(v.x, v.y, v.z);
        }
        // map swaps corners 2 and 3, and 6 and 7, so each face list walks its corners in order;
        // e.g. face {0,1,2,3} becomes corners 0, 1, 3, 2, which go around the face at z = -half.
        int[] map = {0, 1, 3, 2, 4, 5, 7, 6};
        for (int[] face : faces) {
            // Every face uses the full width of the texture and the frame's third of its height.
            Frame.quad(buffer, pose, corner[map[face[0]]], corner[map[face[1]]], corner[map[face[2]]], corner[map[face[3]]],
                    0, v0, 1, v1, -1);
        }
    }
}
