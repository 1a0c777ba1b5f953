/*
 * Draws Night's Mark on one entity in two phases set by comparing age() with grace. While age is
 * below grace, tick emits shadow smoke and wisps around the mob and outline tints the mob. From
 * grace on, tick fires a one-off burst, guarded by the burst flag, and draw renders a flare that
 * fades out. The effect lasts grace plus BURST_TICKS ticks, so the burst phase always gets 14
 * ticks. Both tick and draw look the mob up by id each time and stop once it is missing or not
 * alive; tick also calls kill() in that case.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.client.fx.NightGraceClient;
import net.valronia.theabyss.compat.ARGB;

/**
 * Night's Mark: shadow curling around the target during the grace window, with
 * an outline whose colour shifts as the grace runs out; a violet burst at
 * detonation.
 */
public final class NightMarkFx extends Effect {

    private static final int SHADOW_BLACK = 0x120818;
    private static final int SHADOW_VIOLET = 0x2E1446;
    private static final int WISP = 0x8A4BFF;
    private static final int BURST = 0x9B5CFF;

    private static final int OUTLINE_DARK = 0x9A4DFF;
    private static final int OUTLINE_LIGHT = 0xF0E2FF;

    private static final int BURST_TICKS = 14;
    private static final class_5819 RANDOM = class_5819.method_43047();

    /**
     * Entity id of the marked mob, looked up again on every tick and frame rather than held as a
     * reference.
     */
    private final int mob;
    private final int grace;
    /**
     * Set once the detonation particles have been emitted, so the burst fires on a single tick
     * even though age stays past grace for the rest of the life.
     */
    private boolean burst;

    public NightMarkFx(int mob, int grace) {
        this.mob = mob;
        // Floored at 1 so progress never divides by zero; a grace of 0 or less becomes a one-tick
        // window.
        this.grace = Math.max(1, grace);
    }

    @Override
    public float life() {
        // Grace window plus burst tail: a grace of 40 gives a 54-tick life.
        return grace + BURST_TICKS;
    }

    private float progress() {
        // Fraction of the grace window that has elapsed, held to 0..1; with grace 40, age 10 gives
        // 0.25.
        return class_3532.method_15363(age() / (float) grace, 0f, 1f);
    }

    @Override
    public int outline(class_1297 entity) {
        // Only the marked mob gets an outline, and only during the grace window; 0 means no
        // outline.
        if (entity.method_5628() != mob || age() >= grace) {
            return 0;
        }
        /* Pulses with the same rhythm as Night Grace. */
        float mix = class_3532.method_15363(0.3f * progress() + 0.7f * NightGraceClient.pulse(), 0f, 1f);
        // The shared pulse carries weight 0.7 and progress 0.3, so the colour drifts toward
        // OUTLINE_LIGHT as grace runs out: progress 0.5 with pulse 0.4 gives a mix of 0.43.
        return ARGB.opaque(ARGB.srgbLerp(mix, OUTLINE_DARK, OUTLINE_LIGHT));
    }

    @Override
    public void tick(class_638 level) {
        var entity = level.method_8469(mob);
        if (entity == null || !entity.method_5805()) {
            // The mark ends early if the mob is gone or dead, and the burst is skipped too.
            kill();
            return;
        }
        // Ring radius is half the entity width plus 0.2, so the smoke sits just outside the body.
        double r = entity.method_17681() * 0.5 + 0.2;
        double h = entity.method_17682();
        if (age() < grace) {
            /* Smoke curling up the body, thicker as the grace runs out. */
            int puffs = progress() > 0.7f ? 3 : 2;
            // Past 70% of the window a third puff is added each tick; with grace 40 this starts at
            // age 29 (29/40 = 0.725), since 28/40 is exactly 0.7 and does not pass the test.
            for (int i = 0; i < puffs; i++) {
                double a = RANDOM.method_43058() * Math.PI * 2;
                // Each puff starts on the ring at a random angle and up to 90% of the height, then
                // drifts slowly outward along that same angle while rising.
                class_243 at = entity.method_19538()
                    .method_1031(Math.cos(a) * r, RANDOM.method_43058() * h * 0.9, Math.sin(a) * r);
                emit(level,
                    smoke(RANDOM.method_43056() ? SHADOW_BLACK : SHADOW_VIOLET,
                        0.35f + RANDOM.method_43057() * 0.25f, 22 + RANDOM.method_43048(10)),
                    at, new class_243(
                        Math.cos(a) * 0.01, 0.025 + RANDOM.method_43058() * 0.02,
                        Math.sin(a) * 0.01));
            }
            // A rising wisp appears on ticks where field_6012 is a multiple of 3, placed on a
            // slightly tighter ring at any height.
            if (entity.field_6012 % 3 == 0) {
                double a = RANDOM.method_43058() * Math.PI * 2;
                emit(level, wisp(WISP, 0.18f, 18),
                    entity.method_19538().method_1031(Math.cos(a) * r * 0.8, RANDOM.method_43058() * h,
                        Math.sin(a) * r * 0.8),
                    new class_243(0, 0.04, 0));
            }
        } else if (!burst) {
            /* Detonation: the smoke bursts outward. */
            burst = true;
            // The burst centres on the mob's mid-height. All 22 smoke puffs start there and spread
            // at horizontal speed 0.16, with vertical speed between -0.02 and 0.10.
            var centre = entity.method_19538().method_1031(0, h * 0.5, 0);
            for (int i = 0; i < 22; i++) {
                double a = RANDOM.method_43058() * Math.PI * 2;
                double up = RANDOM.method_43058() * 0.12 - 0.02;
                emit(level,
                    smoke(RANDOM.method_43056() ? SHADOW_BLACK : SHADOW_VIOLET,
                        0.5f + RANDOM.method_43057() * 0.3f, 20 + RANDOM.method_43048(10)),
                    centre,
                    new class_243(
                        Math.cos(a) * 0.16, up, Math.sin(a) * 0.16));
            }
            // Ten faster light sparkles follow, then a single flat ring at the feet lasting 14
            // ticks, matching BURST_TICKS.
            for (int i = 0; i < 10; i++) {
                double a = RANDOM.method_43058() * Math.PI * 2;
                emit(level, sparkle(OUTLINE_LIGHT, 0.14f, 12), centre,
                    new class_243(
                        Math.cos(a) * 0.22, RANDOM.method_43058() * 0.15, Math.sin(a) * 0.22));
            }
            emit(level, groundRing(OUTLINE_DARK, 2.6f, BURST_TICKS),
                entity.method_19538().method_1031(0, 0.05, 0), class_243.field_1353);
        }
    }

    @Override
    public void draw(Frame frame) {
        var entity = frame.level.method_8469(mob);
        if (entity == null || !entity.method_5805()) {
            return;
        }
        float age = age();
        // Nothing is drawn here before grace; the outline covers that phase.
        if (age >= grace) {
            /* Glow decays after the moment itself. */
            var centre = entity.method_30950(frame.pt).method_1031(0, entity.method_17682() * 0.5, 0);
            // fade runs from 1 to 0 over the burst while the flare grows. At age grace the flare
            // is size 1.6 at alpha 0.6, seven ticks later size 3.2 at alpha 0.3, and at the end
            // size 4.8 at alpha 0.
            float fade = 1f - class_3532.method_15363((age - grace) / BURST_TICKS, 0f, 1f);
            frame.flare(centre, 3.2f * (1.5f - fade), BURST, 0.6f * fade);
        }
    }
}
