/*
 * Plays the rewind effect for everyone near it, and on the caster's own client also starts the
 * camera flight. The constructor reads the path from the message data: every triple after two
 * leading values is one point, raised 0.9 blocks. draw turns age into a fractional path index for
 * the comet. It draws the path still ahead as gold ribbons, the comet as a tapering cyan tail, and
 * a clock at each end. tick sprinkles sparkles at the comet while it runs. at interpolates between
 * neighbouring points and needs at least two of them.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.network.SpellFxMessage;

/**
 * The rewind, seen from outside. A cyan comet runs along the walked path, eating up the gold ribbon ahead of it,
 * and a clock turns backwards at each end: one fading out where the path starts, one fading in where it ends.
 *
 * On the caster's own client the camera is taken over too: {@link RewindCamera} flies it along the path.
 */
final class RewindFx extends Effect {

    /**
     * RGB without alpha.
     */
    private static final int GOLD = 0xFFD36A, CYAN = 0x7FE8FF;
    /** The ticks the comet takes to run the whole path. */
    private static final float RUN = 14;

    /** The walked path, raised to body height. */
    private final class_243[] path;
    private final int life;

    RewindFx(SpellFxMessage message) {
        // For example, 14 values give (14 - 2) / 3 = 4 points; the two leading values are not read
        // here.
        int n = (message.data().size() - 2) / 3;
        this.path = new class_243[n];
        for (int i = 0; i < n; i++) path[i] = SpellFx.vec(message, 2 + i * 3).method_1031(0, 0.9, 0);
        this.life = message.ticks();
        // Only the caster's own camera flies.
        class_310 mc = class_310.method_1551();
        // Two points are required so the camera's along has a segment to use.
        if (mc.field_1724 != null && !message.ids().isEmpty()
                && mc.field_1724.method_5628() == message.ids().get(0) && n >= 2) {
            // The path at the caster's eye height.
            class_243[] eyes = new class_243[n];
            // Undoes the 0.9 raise and adds the caster's eye height.
            for (int i = 0; i < n; i++) eyes[i] = path[i].method_1031(0, mc.field_1724.method_5751() - 0.9, 0);
            RewindCamera.start(eyes, mc.field_1724.method_36454(), mc.field_1724.method_36455());
        }
    }

    @Override public float life() { return life; }

    /** Where along the path the comet is, eased over {@link #RUN} ticks. */
    private float head(float age) {
        // The comet reaches the last index once age / RUN completes, which is after 14 ticks.
        return (float) smooth(age / RUN) * (path.length - 1);
    }

    private class_243 at(float index) {
        // The index is clamped to the last segment; an index of n - 1 gives i = n - 2 with
        // fraction 1, which is the final point.
        int i = Math.min(path.length - 2, (int) index);
        return path[i].method_35590(path[i + 1], index - i);
    }

    @Override
    public void draw(Frame frame) {
        float age = age();
        int n = path.length;
        float head = head(age);
        // Once the comet has arrived, what is left of the trail fades over the rest of the effect's life.
        float after = Math.max(0, 1 - Math.max(0, age - RUN) / (life - RUN));
        // The path still ahead of the comet: a fine white core inside a wider gold ribbon, starting at the
        // comet's fractional position.
        int from = (int) Math.ceil(head);
        // For example, a head at 2.4 gives from = 3, so the ribbon starts at at(2.4) and continues
        // through path[3] onward.
        if (from < n) {
            // One extra slot holds the comet's interpolated start point.
            class_243[] points = new class_243[n - from + 1];
            points[0] = at(head);
            System.arraycopy(path, from, points, 1, n - from);
            // The ribbon fades in over the first three ticks.
            float in = Math.min(1, age / 3);
            frame.ribbon(points, 0.22f, 0.8f * in * after, GOLD);
            frame.ribbon(points, 0.06f, in * after, 0xFFFFFF);
            // Cyan flares flicker along the path still ahead.
            for (int i = from; i < n; i += 3) {
                // Flicker runs between 0.2 and 1.0, with the phase offset by index so neighbouring
                // flares differ.
                float flicker = 0.6f + 0.4f * (float) Math.sin(age * 1.7 + i);
                frame.flare(path[i], 1.4f, CYAN, 0.55f * flicker * in);
            }
        }
        // The comet and its tail.
        if (age < RUN + 2) {
            // Held just short of the last point.
            class_243 center = at(Math.min(head, n - 1.001f));
            // Eight tail points, each 0.6 of an index behind the last and clamped at the start.
            // Width tapers from 0.7 down to 0.0875, and light from 1 down to 0.125.
            int tail = 8;
            class_243[] points = new class_243[tail];
            float[] widths = new float[tail], lights = new float[tail];
            for (int i = 0; i < tail; i++) {
                float idx = Math.max(0, head - i * 0.6f);
                points[i] = at(Math.min(idx, n - 1.001f));
                widths[i] = 0.7f * (1 - (float) i / tail);
                lights[i] = 1 - (float) i / tail;
            }
            frame.ribbon(points, widths, lights, CYAN);
            frame.flare(center, 2.4f, CYAN, 1);
            frame.flare(center, 0.9f, 0xFFFFFF, 1);
        }
        // The clocks: the start's fades out with the comet, the end's fades in.
        clock(frame, path[0].method_1023(0, 0.83, 0), age, Math.max(0, 1 - age / (RUN + 2)), GOLD);
        // The start clock fades out by tick 16; the end clock fades in over six ticks. Both sit
        // 0.07 blocks above the walked points, since 0.9 - 0.83 = 0.07.
        clock(frame, path[n - 1].method_1023(0, 0.83, 0), age, Math.min(1, age / 6) * fade(0, 10), CYAN);
    }

    /** A flat clock face with twelve marks and two hands. */
    private void clock(Frame frame, class_243 c, float age, float light, int colour) {
        // Nearly invisible clocks are skipped entirely.
        if (light <= 0.01f) return;
        double r = 1.6;
        for (int i = 0; i < 12; i++) {
            // Marks sit 30 degrees apart. Every third one, at 12, 3, 6 and 9, starts further in
            // (0.62r against 0.72r) and is thicker.
            double a = i * Math.PI / 6;
            class_243 d = new class_243(Math.cos(a), 0, Math.sin(a));
            frame.line(c.method_1019(d.method_1021(r * (i % 3 == 0 ? 0.62 : 0.72))), c.method_1019(d.method_1021(r * 0.9)),
                    i % 3 == 0 ? 0.1f : 0.06f, light, colour);
        }
        // Both hands run backwards.
        double minute = -age * 0.55, hour = -age * 0.07 + 1;
        // The minute hand turns 0.55 radians per tick backwards, about one turn per 11.4 ticks.
        // The hour hand turns 0.07 radians per tick from a 1-radian start.
        frame.line(c, c.method_1031(Math.cos(minute) * r * 0.85, 0, Math.sin(minute) * r * 0.85), 0.08f, light, 0xFFFFFF);
        frame.line(c, c.method_1031(Math.cos(hour) * r * 0.55, 0, Math.sin(hour) * r * 0.55), 0.12f, light, colour);
    }

    @Override
    public void tick(class_638 level) {
        float age = age();
        // Sparkles stop after tick 15.
        if (age > RUN + 1) return;
        class_5819 random = level.method_8409();
        class_243 at = at(Math.min(head(age), path.length - 1.001f));
        // Three sparkles a tick, the first cyan and the other two gold, spread with a Gaussian
        // jitter.
        for (int i = 0; i < 3; i++) {
            emit(level, sparkle(i == 0 ? CYAN : GOLD, 0.12f, 22).gravity(-0.002f).flags(2),
                    at.method_1031(random.method_43059() * 0.25, random.method_43059() * 0.4, random.method_43059() * 0.25),
                    new class_243(0, 0.02, 0));
        }
    }
}
