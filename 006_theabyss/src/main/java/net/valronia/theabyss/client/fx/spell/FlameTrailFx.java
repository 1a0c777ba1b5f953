/*
 * Draws a burning ground trail along a path carried in the message, which holds points as
 * consecutive triples read with SpellFx.vec, and lasts for the message's tick count. Each frame
 * paints three floor bands along the path, with brightness scaled by a fade and a flicker. Each
 * tick, until the last 12 ticks, spawns flames, an ember sparkle and occasionally smoke at random
 * spots on the trail. A path of fewer than two points draws and spawns nothing.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.class_243;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.network.SpellFxMessage;

/**
 * A trail of fire burning along a ground path taken from the message.
 * It paints the trail on the floor and scatters flames, embers and a
 * little smoke as it burns.
 */
final class FlameTrailFx extends Effect {

    private static final int FIRE = 0xFF5A1E, EMBER = 0xFFB040, HOT = 0xFFE6B0;

    private final class_243[] path;   // ground-hugging trail positions
    private final int life;           // total lifetime, from the message

    FlameTrailFx(SpellFxMessage m) {
        // Any values past the last full triple are ignored.
        int n = m.data().size() / 3;
        this.path = new class_243[n];
        for (int i = 0; i < n; i++)
            this.path[i] = SpellFx.vec(m, i * 3).method_1031(0, 0.06, 0); // hug the floor
        this.life = m.ticks();
    }

    @Override public float life() { return life; }

    @Override public void draw(Frame f) {
        if (path.length < 2) return;
        // sin times cos stays within -1 to 1, so the flicker varies brightness between 0.5 and 1.
        float age = age(), fade = fade(2, 20), flicker = 0.75f + 0.25f * (float) Math.sin(age * 1.7) * (float) Math.cos(age * 0.9);
        // Bands laid along the floor path: a wide fire base, a brighter ember core, a thin line of heat.
        f.groundBand(path, 1.6f, 0.9f * fade * flicker, FIRE);
        f.groundBand(path, 0.7f, fade * flicker, EMBER);
        // The heat line skips the flicker and only fades.
        f.groundBand(path, 0.22f, fade, HOT);
    }

    @Override public void tick(class_638 level) {
        // The two-point minimum also keeps the segment pick below from asking for a random index
        // below zero.
        if (path.length < 2 || age() > life - 12) return;   // no new particles in the last 12 ticks
        class_5819 r = level.method_8409();
        for (int k = 0; k < 4; k++) {
            // Pick a random point along the trail.
            int i = r.method_43048(path.length - 1);
            // A random fraction between path[i] and path[i+1], then scattered sideways by about
            // 0.25.
            class_243 at = path[i].method_35590(path[i + 1], r.method_43058()).method_1031(r.method_43059() * 0.25, 0, r.method_43059() * 0.25);

            emit(level, flame(k % 2 == 0 ? FIRE : EMBER, 0.38f + r.method_43057() * 0.2f, 12).gravity(-0.025f), at, new class_243(0, 0.03, 0));
            // Only one of the four spawns per tick adds a sparkle.
            if (k == 0) emit(level, sparkle(EMBER, 0.11f, 26).gravity(-0.01f).flags(18), at, new class_243(0, 0.05, 0));
        }
        // Smoke rises on one tick in four on average, from a random path point 0.6 above the
        // floor.
        if (r.method_43048(4) == 0) {                              // smoke boils up
            int i = r.method_43048(path.length);
            emit(level, smoke(0x2E2220, 0.7f, 36).gravity(-0.006f), path[i].method_1031(0, 0.6, 0), new class_243(0, 0.03, 0));
        }
    }
}
