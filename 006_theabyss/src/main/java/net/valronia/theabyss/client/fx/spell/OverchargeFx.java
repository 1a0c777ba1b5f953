/*
 * Shows a caster's remaining charges as glowing orbs circling them. Shot is a separate effect that
 * flies one spent charge to a target and strikes it. update handles charge-count messages: if the
 * caster already has an OverchargeFx it rewrites that effect's charges and expiry, and otherwise
 * it creates one only when charges remain. Both classes place orbs through the shared static
 * orbit, so a Shot started as the count drops begins where that orb was drawn. Entities are held
 * as ids and looked up on each tick and frame, and work is skipped whenever a lookup fails.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.network.SpellFxMessage;

/**
 * Overcharge: a ring of charges orbiting the caster, with lightning braided
 * between them. Seen by everyone; first person keeps them smaller and lower.
 *
 * <p>Geometry lives in {@link #orbit} so {@link Shot} flies its bolt from where
 * its charge orbited.
 */
final class OverchargeFx extends Effect {

    private static final int CYAN = 0x6FF3FF;

    /**
     * Caster's entity id; update uses it to find the single existing effect for each caster.
     */
    private final int player;
    /**
     * Number of orbs drawn; at 0 or below nothing is drawn or emitted and life is 0.
     */
    private int charges;
    /**
     * Age at which the effect expires, reported through life().
     */
    private float until;

    /** A charge flying out to its target, leaving a trail, then striking it. */
    static final class Shot extends Effect {
        private static final int FLY = 3;
        private static final int DEATH = 8;
        private final int player;
        private final int target;
        /**
         * Charges remaining after this shot, taken from the message's first data value; also the
         * ring slot this charge flew from.
         */
        private final int left;
        private boolean burst;
        /**
         * End point of the trail from the previous tick, null until the first trail point is set.
         */
        private class_243 lastAt;

        Shot(SpellFxMessage p) {
            // Message layout: ids[0] is the caster, ids[1] the target, and data[0] the charges
            // left.
            player = p.ids().get(0);
            target = p.ids().get(1);
            left = p.data().get(0).intValue();
        }

        @Override
        public float life() {
            // 3 ticks of flight, then 8 ticks of impact, 11 in all.
            return FLY + DEATH;
        }

        /** Trail streaks along the live flight path; nothing while an endpoint
         *  is missing. */
        private void trail(class_638 level) {
            float age = age();
            var p = level.method_8469(player);
            var e = level.method_8469(target);
            // The trail is drawn only during flight; a missing caster or target skips that tick
            // without clearing lastAt.
            if (age >= FLY || p == null || e == null) {
                return;
            }
            // The shot leaves from slot left in a ring of left+1, which is the last slot before
            // the count dropped: with 2 charges left that is slot 2 of 3. It always uses the
            // third-person ring shape.
            class_243 from = orbit(p.method_19538(), p.method_17682(), age, left, left + 1, false);
            // The point along the path is eased with easeOut of the flight fraction, the same
            // easing draw uses, so the streaks follow the drawn orb.
            class_243 at = from.method_35590(e.method_19538().method_1031(0, e.method_17682() * 0.5, 0),
                easeOut(age / FLY));
            if (lastAt != null) {
                // Each tick adds a streak from the previous point to this one.
                TrailStreaks.emit(lastAt, at, CYAN, 3);
            }
            lastAt = at;
        }

        @Override
        public void draw(Frame frame) {
            float age = age();
            var p = frame.level.method_8469(player);
            class_243 to = frame.body(target);
            // frame.body gives the target point; if the caster or target is missing, nothing is
            // drawn.
            if (p == null || to == null) {
                return;
            }
            /* The flying charge starts from where its orb floated in the ring. */
            class_243 from = orbit(p.method_30950(frame.pt),
                p.method_17682(), age, left, left + 1, false);
            // Flight fraction, capped at 1: age 1.5 gives 0.5, and from age 3 the impact branch
            // runs.
            float s = (float) Math.min(1.0, age / FLY);
            if (s < 1.0f) {
                class_243 at = from.method_35590(to, easeOut(s));
                frame.line(from, at, 0.3f, 0.8f, CYAN);
                frame.flare(at, 1.6f, CYAN, 1.0f);
                frame.flare(at, 0.6f, 0xFFFFFF, 1.0f);
            } else {
                /* Impact: a bolt strikes down onto the target. */
                float fade = 1.0f - (age - FLY) / DEATH;
                // fade drops from 1 at age 3 to 0 at age 11; at age 7 it is 0.5, which halves both
                // the flare size of 4.0 and its alpha. The bolt runs from six blocks above the
                // target down to it.
                frame.flare(to, 4.0f * fade, CYAN, fade);
                frame.zap(to.method_1031(0, 6.0, 0), to, 0.6, 0.25f * fade, fade, CYAN,
                    frame.level.method_8409());
            }
        }

        @Override
        public void tick(class_638 level) {
            trail(level);
            // The impact particles fire once, on the first tick at or past FLY.
            if (burst || age() < FLY) {
                return;
            }
            burst = true;
            var e = level.method_8469(target);
            // If the target is gone, burst stays set, so the particles are never retried.
            if (e == null) {
                return;
            }
            class_5819 random = level.method_8409();
            // 16 sparkles leave the target's mid-height, thrown upward at 0.2 to 0.4 with a
            // gaussian horizontal spread.
            for (int k = 0; k < 16; k++) {
                emit(level, sparkle(CYAN, 0.13f, 20).gravity(0.05f).flags(50),
                    e.method_19538().method_1031(0, e.method_17682() * 0.5, 0),
                    new class_243(random.method_43059() * 0.15,
                        0.2 + random.method_43058() * 0.2, random.method_43059() * 0.15));
            }
        }
    }

    private OverchargeFx(int player) {
        this.player = player;
    }

    static Effect update(SpellFxMessage p) {
        int player = p.ids().get(0);
        int left = p.data().get(0).intValue();
        for (Effect e : SpellFx.effects()) {
            // There is at most one crown per caster: a later message updates it in place and
            // returns null, telling the caller no new effect was made. until is set to the current
            // age plus the message's ticks, so each update restarts the countdown.
            if (e instanceof OverchargeFx c && c.player == player) {
                c.charges = left;
                c.until = c.age() + p.ticks();
                return null;
            }
        }
        // No crown exists and no charges remain, so nothing is created.
        if (left <= 0) {
            return null;
        }
        OverchargeFx crown = new OverchargeFx(player);
        crown.charges = left;
        // A new effect starts at age 0, so until is simply the tick count.
        crown.until = p.ticks();
        return crown;
    }

    @Override
    public float life() {
        // Life is zero once the charges run out; otherwise it is the expiry age set by update.
        return charges <= 0 ? 0 : until;
    }

    private boolean own(Frame frame) {
        class_310 mc = class_310.method_1551();
        // True only when the local player is the caster and the check on field_1690 holds; draw
        // then switches to the smaller, lower ring.
        return mc.field_1724 != null && mc.field_1724.method_5628() == player
            && mc.field_1690.method_31044().method_31034();
    }

    /** Where charge {@code k} of {@code count} floats around {@code feet} — shared,
     *  so a flying shot starts from the orb it replaced. */
    static class_243 orbit(class_243 feet, double height, float age, int k, int count, boolean own) {
        // Orbs are spread evenly by 2π/count and rotate 0.22 radians per tick; with count 3, slot
        // 1 is offset by about 2.09 radians. Math.max keeps a count of 0 from dividing by zero.
        double a = age * 0.22 + k * Math.PI * 2 / Math.max(1, count);
        double r = own ? 0.95 : 1.0;
        // The own ring sits at 93% of the height minus 0.6 (1.074 for height 1.8) instead of at
        // 55% (0.99). Each orb bobs by up to 0.12, out of phase with its neighbours.
        double y = own ? height * 0.93 - 0.6 : height * 0.55;
        y += Math.sin(age * 0.3 + k) * 0.12;
        return feet.method_1031(Math.cos(a) * r, y, Math.sin(a) * r);
    }

    @Override
    public void draw(Frame frame) {
        class_1297 entity = frame.level.method_8469(player);
        if (entity == null || charges <= 0) {
            return;
        }
        float age = age();
        boolean own = own(frame);
        class_243 feet = entity.method_30950(frame.pt);
        class_5819 random = frame.level.method_8409();
        float size = own ? 0.6f : 1.0f;
        // Orb positions are stored so the lightning loop can connect them.
        class_243[] orbs = new class_243[charges];
        for (int k = 0; k < charges; k++) {
            orbs[k] = orbit(feet, entity.method_17682(), age, k, charges, own);
            // A random flicker scales the outer glow between 0.75 and 1.0 on every frame.
            float flicker = 0.75f + 0.25f * random.method_43057();
            frame.flare(orbs[k], 1.5f * size * flicker, CYAN, 0.9f);
            frame.flare(orbs[k], 0.55f * size, 0xFFFFFF, 1.0f);
        }
        for (int k = 0; k < charges; k++) {
            /* Lightning braided between the charges, darting down toward the
               caster's own body. */
            if (charges > 1 && random.method_43048(3) == 0) {
                // Each orb links to the next with a one-in-three chance per frame, and the last
                // wraps around to the first; a lone orb has no neighbour to link to.
                frame.zap(orbs[k], orbs[(k + 1) % charges], 0.18, 0.05f * size, 0.8f, CYAN, random);
            }
            if (random.method_43048(4) == 0) {
                // Each orb has a one-in-four chance per frame of a bolt to a random point between
                // 30% and 80% of the caster's height.
                class_243 body = feet.method_1031(0, entity.method_17682() * (0.3 + 0.5 * random.method_43058()), 0);
                frame.zap(orbs[k], body, 0.15, 0.04f * size, 0.6f, CYAN, random);
            }
        }
    }

    @Override
    public void tick(class_638 level) {
        class_1297 entity = level.method_8469(player);
        if (entity == null || charges <= 0) {
            return;
        }
        class_5819 random = level.method_8409();
        // About half of all ticks emit one short spark near the caster's body, at a random height.
        if (random.method_43048(2) == 0) {
            class_243 at = entity.method_19538().method_1031(random.method_43059() * 0.3,
                random.method_43058() * entity.method_17682(),
                random.method_43059() * 0.3);
            emit(level, zap(CYAN, 0.18f, 4), at, class_243.field_1353);
        }
    }
}
