/*
 * Builds particle presets and emits the particles and sounds for the End spider's idle look,
 * teleport wind-up and teleport. Callers use AMBIENT and ambientShadow for idle effects, call
 * charge once per wind-up step with a rising step number, then call teleport once with the
 * departure and arrival points. Everything goes through RingVisuals and RingFx on the server
 * level. The class holds no mutable state; the only shared values are the colour constants and the
 * fixed glow presets.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.fx.FxOptions;
import net.valronia.theabyss.ring.fx.GlowParticleOptions;
import net.valronia.theabyss.ring.fx.RingFx;

/// Particle and sound effects for the End spider: its eyes, its shadow and its
/// teleport charge-up.
public final class EndSpiderFx {
    private EndSpiderFx() {}

    public static final int EYE = 0x90FFFA;
    private static final int EYE_CORE = 0xE8FFFE;

    /// A faint eye-coloured glow drifting around it.
    public static final GlowParticleOptions AMBIENT =
            GlowParticleOptions.of(EYE, 0.03F, 20).drag(0.9F)
                    .flags(5);

    /// Slowly rising shadow smoke around it.
    public static FxOptions ambientShadow() {
        // Each call returns a new preset, so a caller can change it without affecting others; the
        // negative gravity is what makes the smoke rise.
        return RingVisuals.smoke(0x2C2A30, 0.18F, 22).gravity(-0.003F).drag(0.9F);
    }

    private static final GlowParticleOptions GLINT =
            GlowParticleOptions.of(EYE, 0.05F, 14);
    private static final GlowParticleOptions EYE_FLASH =
            GlowParticleOptions.of(EYE_CORE, 0.1F, 5);

    /// Shadow spiralling in while it winds up a teleport; the ring tightens and rises
    /// with each step.
    public static void charge(class_3218 level, class_1297 spider, int step) {
        class_243 centre = spider.method_19538();
        // The ring shrinks by 0.08 and climbs by 0.05 per step, so step 0 gives radius 1.3 at
        // height 0.1 and step 10 gives radius 0.5 at height 0.6.
        double radius = 1.3 - step * 0.08;
        // Rotating the ring 0.6 radians per step turns the shrinking circle into a spiral.
        double turn = step * 0.6;
        FxOptions shadow = RingVisuals.smoke(0x2C2A30, 0.35F, 14).drag(0.85F);
        for (int i = 0; i < 3; i++) {
            // Three puffs spaced 120 degrees apart.
            double a = turn + i * Math.PI * 2 / 3;
            class_243 at = centre.method_1031(Math.cos(a) * radius, 0.1 + step * 0.05, Math.sin(a) * radius);
            // Motion is 0.05 toward the centre plus 0.04 along the tangent (-sin, cos), so each
            // puff drifts inward while it circles.
            class_243 motion = new class_243(-Math.cos(a), 0, -Math.sin(a)).method_1021(0.05)
                    .method_1019(new class_243(-Math.sin(a), 0, Math.cos(a)).method_1021(0.04));
            RingFx.emit(level, shadow, at, motion);
        }
        // And a glint in front of the eyes every other step.
        if (step % 2 == 0) {
            // Placed 0.6 along the spider's facing vector from its eye position, with zero motion
            // so it stays put.
            RingFx.emit(level, GLINT,
                    spider.method_33571().method_1019(spider.method_5663().method_1021(0.6)), class_243.field_1353);
        }
    }

    /// Teleport effect: shadow clouds at both ends with a trail between them, and a
    /// burst of eye light at the arrival point.
    ///
    /// Plays no sounds while the spider is silent.
    public static void teleport(class_3218 level, class_1297 spider, class_243 from, class_243 to) {
        // The arrival point raised by the spider's eye height, so the flashes appear where its
        // eyes will be.
        class_243 eyes = to.method_1031(0, spider.method_5751(), 0);
        // Clouds at both ends with the trail drawn between them, in departure-to-arrival order.
        RingVisuals.teleportStepArrive(level, from);
        RingVisuals.teleportStepTrail(level, from, to);
        RingVisuals.teleportStepArrive(level, to);
        RingFx.burst(level, EYE_FLASH, eyes, 4, 0.15, 0.0);
        RingFx.burst(level, GLINT, eyes, 8, 0.3, 0.02);
        if (!spider.method_5701()) {
            // Two sounds at each end in the spider's own sound category; the arrival pair is
            // pitched 0.7 against 0.6 at departure, and its first sound is quieter.
            level.method_43128(null, from.field_1352, from.field_1351, from.field_1350, class_3417.field_46945,
                    spider.method_5634(), 0.8f, 0.6f);
            level.method_43128(null, from.field_1352, from.field_1351, from.field_1350,
                    class_3417.field_23060.comp_349(), spider.method_5634(), 1.0f, 0.6f);
            level.method_43128(null, to.field_1352, to.field_1351, to.field_1350, class_3417.field_46945,
                    spider.method_5634(), 0.7f, 0.7f);
            level.method_43128(null, to.field_1352, to.field_1351, to.field_1350,
                    class_3417.field_23060.comp_349(), spider.method_5634(), 1.0f, 0.7f);
        }
    }
}
