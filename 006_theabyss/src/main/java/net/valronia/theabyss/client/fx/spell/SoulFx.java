/*
 * Shows a swap between two bodies whose feet positions come in the message, each lifted one block
 * to body height. Each frame, draw renders a lilac bridge with a white core, an opening ring at
 * each end and a flare at the midpoint, all dimming together with k. tick emits one burst of 24
 * sparkles on its first call only, guarded by burst.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.class_243;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.network.SpellFxMessage;

/**
 * An exchange between two bodies: a bridge of light spans the distance, a ring opens at each end, and a single
 * burst of sparkles scatters along the bridge. {@code data[0..2]} and {@code data[3..5]} are the two ends.
 */
final class SoulFx extends Effect {

    private static final int PEARL = 0xE8E0FF, LILAC = 0xB49CFF;

    private final class_243 from;
    private final class_243 to;
    private final int life;
    /**
     * False until the first tick, which sets it so the burst never repeats.
     */
    private boolean burst;

    SoulFx(SpellFxMessage message) {
        this.from = SpellFx.vec(message, 0).method_1031(0, 1.0, 0);
        this.to = SpellFx.vec(message, 3).method_1031(0, 1.0, 0);
        this.life = message.ticks();
    }

    @Override public float life() { return life; }

    @Override
    public void draw(Frame frame) {
        float age = age();
        float k = fade(0, life * 0.8f);

        // The bridge between the two bodies.
        frame.line(from, to, 0.7f * k, 0.6f * k, LILAC);
        frame.line(from, to, 0.15f * k, k, 0xFFFFFF);
        // Two rings opening on the two ends, so the eye confirms both ends, not only the line.
        class_243 side = to.method_1020(from).method_1036(new class_243(0, 1, 0));
        // A vertical bridge, for example (0, 0, 0) to (0, 5, 0), crosses to almost zero, so a
        // fixed x axis is used instead of normalising it.
        side = side.method_1027() < 1e-4 ? new class_243(1, 0, 0) : side.method_1029();
        // The rings open to a radius of 1.1 over about five ticks.
        double open = easeOut(age / 5);
        for (class_243 at : new class_243[] {from, to}) {
            frame.circle(at, new class_243(0, 1, 0), side, 1.1 * open, 0.12f * k, k, PEARL);
        }
        frame.flare(from.method_35590(to, 0.5), 2.0f * k, PEARL, 0.7f * k);
    }

    @Override
    public void tick(class_638 level) {
        if (burst) return;
        burst = true;
        class_5819 r = level.method_8409();
        for (int i = 0; i < 24; i++) {
            // A random point along the bridge, jittered more vertically (0.4) than sideways (0.2).
            class_243 at = from.method_35590(to, r.method_43058())
                    .method_1031(r.method_43059() * 0.2, r.method_43059() * 0.4, r.method_43059() * 0.2);
            emit(level, sparkle(i % 2 == 0 ? PEARL : LILAC, 0.12f, 26).gravity(-0.003f), at, new class_243(0, 0.02, 0));
        }
    }
}
