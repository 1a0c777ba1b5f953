/*
 * Plays a heal spell from an id list and a tick count: the first id is the caster and the rest are
 * targets. draw shows a column rising at the caster's feet and, for each target, a gold ribbon
 * that grows along a curve over the first 8 ticks, followed by a fading green flare. tick spawns
 * sparkles around the caster for the first 10 ticks and a one-off burst on every target once age
 * passes 8, guarded by landed. outline marks targets in green while they are being healed.
 */
package net.valronia.theabyss.client.fx.spell;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.network.SpellFxMessage;

/**
 * Heal: a column rises at the caster, gold ribbons arc out to each friend,
 * and sparkles rise from every healed body.
 */
final class HealFx extends Effect {

    private static final int GREEN = 0x7CFF6A;
    private static final int GOLD = 0xFFE45C;

    private final int caster;
    /**
     * A subList view over the message's id list, not a copy, so it reads that list directly.
     */
    private final List<Integer> friends;
    private final int life;
    /**
     * Set once, so the landing burst fires a single time although tick runs every tick.
     */
    private boolean landed;

    HealFx(SpellFxMessage m) {
        // The message must carry at least one id; an empty list throws here.
        caster = m.ids().get(0);
        friends = m.ids().subList(1, m.ids().size());
        life = m.ticks();
    }

    @Override
    public float life() {
        return life;
    }

    @Override
    public int outline(class_1297 entity) {
        // The returned colour includes full alpha, and 0 means no outline; e.g. with a life of 40
        // the outline shows for ages strictly between 8 and 34.
        return age() > 8
                && age() < life - 6
                && friends.contains(entity.method_5628())
                ? 0xFF7CFF6A
                : 0;
    }

    @Override
    public void draw(Frame f) {
        float age = age();
        class_243 from = f.body(caster);
        if (from == null) {
            return;
        }
        // The column starts 0.9 below the point f.body gives for the caster.
        class_243 feet = from.method_1023(0.0, 0.9, 0.0);
        float fade = fade(2, 10);

        // the column rising from the caster's feet
        float col = (float) Math.max(0.0, 1.0 - age / 14.0);
        // col falls from 1 to 0 over 14 ticks while the height eases in over the first 5 ticks;
        // the thinner white core tops out at 4.0, under the green line's 4.5.
        f.line(feet, feet.method_1031(0.0, 4.5 * easeOut(age / 5.0), 0.0), 1.2f * col, col, GREEN);
        f.line(feet, feet.method_1031(0.0, 4.0 * easeOut(age / 5.0), 0.0), 0.35f * col, col, 0xFFFFFF);

        // travel reaches 1 at age 8, the same age at which tick fires the landing burst.
        float travel = (float) Math.min(1.0, age / 8f);
        for (int id : friends) {
            class_243 to = f.body(id);
            if (to == null) {
                continue;
            }
            // The control point is the midpoint raised by 2 plus a fifth of the distance; e.g. a
            // target 10 blocks away arcs through a point 4 above the midpoint.
            class_243 lift = from.method_1019(to).method_1021(0.5).method_1031(0.0, 2.0 + from.method_1022(to) * 0.2, 0.0);
            class_243[] arc = Frame.curve(from.method_1031(0.0, 0.6, 0.0), lift, to, 22);
            // head is the index the ribbon has reached on the curve, at least 1 so the ribbon
            // always has two points; e.g. smooth(travel) = 0.5 on 23 points gives head 11.
            int head = Math.max(1, Math.round((float) smooth(travel) * (arc.length - 1)));
            class_243[] p = new class_243[head + 1];
            float[] w = new float[head + 1];
            float[] l = new float[head + 1];
            for (int i = 0; i <= head; i++) {
                // Reversed so index 0 is the leading tip: the width tapers from 0.53 there to 0.08
                // at the caster, and the light from 1.25 times fade to 0.25 times fade.
                p[i] = arc[head - i];
                float s = i / (float) Math.max(1, head);
                w[i] = 0.45f * (1 - s) + 0.08f;
                l[i] = fade * (1 - s) + 0.25f * fade;
            }
            f.ribbon(p, w, l, GOLD);
            // The tip flare is shown only while the ribbon is still travelling.
            if (travel < 1) {
                f.flare(arc[head], 1.6f, GOLD, 1f);
            }
            if (age > 8) {
                // After arrival the green flare shrinks and fades out over 12 ticks.
                float t = (float) Math.min(1.0, (age - 8) / 12.0);
                f.flare(to, 2.5f * (1 - t), GREEN, 0.6f * (1 - t));
            }
        }
    }

    @Override
    public void tick(class_638 level) {
        float age = age();
        class_5819 random = level.method_8409();

        // Fires on the first tick past age 8.
        if (age > 8 && !landed) {
            landed = true;
            for (int id : friends) {
                class_1297 e = level.method_8469(id);
                if (e == null) {
                    continue;
                }
                // Sixteen sparkles per target, spread across its body height, alternating green
                // and gold and rising slowly.
                for (int k = 0; k < 16; k++) {
                    class_243 at = e.method_19538()
                            .method_1031(random.method_43059() * 0.4, random.method_43058() * e.method_17682(), random.method_43059() * 0.4);
                    emit(level, sparkle(k % 2 == 0 ? GREEN : GOLD, 0.13f, 26).gravity(-0.004f).flags(2), at,
                            new class_243(0.0, 0.03, 0.0));
                }
            }
        }

        if (age < 10) {
            // sparkles gathering around the caster
            class_1297 c = level.method_8469(caster);
            if (c != null) {
                // Three sparkles per tick on a ring of radius 0.6; the first is gold and the
                // others green.
                for (int k = 0; k < 3; k++) {
                    double a = random.method_43058() * Math.PI * 2;
                    emit(level, sparkle(k == 0 ? GOLD : GREEN, 0.12f, 22).gravity(-0.005f),
                            c.method_19538().method_1031(Math.cos(a) * 0.6, 0.1, Math.sin(a) * 0.6), new class_243(0.0, 0.06, 0.0));
                }
            }
        }
    }
}
