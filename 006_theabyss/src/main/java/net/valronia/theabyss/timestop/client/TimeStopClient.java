/*
 * Drives the client-side visual state of the time-stop field from the local player's effects. Each
 * render frame, onRenderFrame advances a wall-clock timer, switches between spreading, stopped and
 * resuming phases as the caster effect appears or disappears, and recomputes radius, front, shock
 * and strength. Render code reads these through the static accessors, and onFov reads the same
 * phase and clock. All state is static and is cleared when the world goes away or the dimension
 * changes.
 */
package net.valronia.theabyss.timestop.client;

import net.minecraft.class_1109;
import net.minecraft.class_156;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_5321;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * The stop-time field, client side.
 *
 * Tracks the field's phase (spreading, stopped, resuming) from the player's
 * effects and exposes its radius, strength, front and shock through the
 * accessors. A short, soft FOV kick plays on the casting and resuming edges,
 * nothing while actually stopped.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class TimeStopClient {
    /**
     * Spreading and resuming both scale toward this value through SPREAD_CURVE.
     */
    public static final float MAX_RADIUS = 320.0f;
    private static final float SPREAD_SECONDS = 2.2f;
    private static final float RESUME_SECONDS = 1.5f;
    private static final float FROZEN_FADE_SECONDS = 0.5f;
    /**
     * The exponent on the 0–1 progress; values above 1 make the radius grow slowly at first and
     * then quickly.
     */
    private static final float SPREAD_CURVE = 2.2f;

    private enum Phase { NONE, SPREADING, STOPPED, RESUMING }
    private static Phase phase = Phase.NONE;
    /**
     * Seconds since the current phase began; only the current frame's dt advances it.
     */
    private static float clock;
    /**
     * A value of 0 means no frame has been seen yet, so the first frame uses a dt of 0.
     */
    private static long lastNanos;
    private static class_5321<class_1937> dimension;

    private static class_243 centre = class_243.field_1353;
    /**
     * Goes from 0 to 1 while the player carries the irator effect, and is used as strength when no
     * cast of the player's own is running.
     */
    private static float frozen;
    private static float radius;
    private static float strength;
    private static float front;
    private static float shock;

    private TimeStopClient() {
    }

    public static float radius() {
        return radius;
    }

    public static float strength() {
        return strength;
    }

    public static float front() {
        return front;
    }

    public static float shock() {
        return shock;
    }

    public static class_243 centreRelativeTo(class_243 camera) {
        return centre.method_1020(camera);
    }

    /**
     * The small threshold treats a nearly faded frozen value as inactive.
     */
    public static boolean active() {
        return strength > 0.001f;
    }

    /**
     * High priority, so the values are updated before lower-priority frame handlers read them.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onRenderFrame(RenderFrameEvent.Pre event) {
        class_310 mc = class_310.method_1551();
        // dt is capped at 0.1 s, so after a long stall a phase advances only a tenth of a second
        // per frame.
        long nanos = class_156.method_648();
        // The clock does not advance while the game is paused.
        float dt = (lastNanos == 0 || mc.method_1493()) ? 0.0f
                : Math.min(0.1f, (nanos - lastNanos) / 1_000_000_000.0f);
        lastNanos = nanos;
        if (mc.field_1724 == null || mc.field_1687 == null) {
            // No world, no field.
            reset();
            return;
        }
        // A dimension change drops the field.
        if (mc.field_1687.method_27983() != dimension) {
            dimension = mc.field_1687.method_27983();
            reset();
        }

        boolean active = mc.field_1724.method_6059(TheabyssModMobEffects.TIME_STOP_POTION_EFFECT.getDelegate());
        // Recasting during the resume restarts the spread from zero at the player's current
        // position.
        if (active && (phase == Phase.NONE || phase == Phase.RESUMING)) {
            phase = Phase.SPREADING;
            clock = 0.0f;
            // The centre is fixed at the player's mid-height at the moment of casting and does not
            // follow the player.
            centre = mc.field_1724.method_19538().method_1031(0.0, mc.field_1724.method_17682() * 0.5, 0.0);
        } else if (!active && (phase == Phase.SPREADING || phase == Phase.STOPPED)) {
            phase = Phase.RESUMING;
            clock = 0.0f;
            // The resume sound plays only on this edge, never while spreading.
            mc.method_1483().method_4873(class_1109.method_4757(class_3417.field_19344, 1.6f, 0.45f));
        }
        clock += dt;
        // Moves frozen toward 1 or 0 by dt / FROZEN_FADE_SECONDS each frame, so a full fade takes
        // about half a second.
        frozen = class_3532.method_15348(frozen,
                mc.field_1724.method_6059(TheabyssModMobEffects.TIME_STOP_POTION_IRATOR.getDelegate()) ? 1.0f : 0.0f,
                dt / FROZEN_FADE_SECONDS);

        switch (phase) {
            case NONE -> {
                radius = 0;
                strength = 0;
                front = 0;
                shock = 0;
            }
            case SPREADING -> {
                // Example: at clock 1.1 s, t = 0.5 and the radius is 320 * 0.5^2.2 ≈ 69.7.
                float t = class_3532.method_15363(clock / SPREAD_SECONDS, 0.0f, 1.0f);
                radius = MAX_RADIUS * (float) Math.pow(t, SPREAD_CURVE);
                // front stays at 1 until t reaches 0.75, then eases to 0 at full radius.
                front = 1.0f - smoothstep(0.75f, 1.0f, t);
                // shock decays from 1; at clock 0.2 s it is e^-1 ≈ 0.37.
                shock = (float) Math.exp(-clock * 5.0f);
                strength = 1.0f;
                if (t >= 1.0f)
                    phase = Phase.STOPPED;
            }
            case STOPPED -> {
                radius = MAX_RADIUS;
                front = 0;
                shock = 0;
                strength = 1.0f;
            }
            case RESUMING -> {
                float t = class_3532.method_15363(clock / RESUME_SECONDS, 0.0f, 1.0f);
                // The radius mirrors the spread curve and shrinks back to 0 over RESUME_SECONDS.
                radius = MAX_RADIUS * (float) Math.pow(1.0f - t, SPREAD_CURVE);
                // front eases in over the first 10% of the resume and out over the last 20%.
                front = smoothstep(0.0f, 0.1f, t) * (1.0f - smoothstep(0.8f, 1.0f, t));
                shock = 0;
                strength = 1.0f;
                if (t >= 1.0f)
                    phase = Phase.NONE;
            }
        }
        if (phase == Phase.NONE && frozen > 0.0f) {
            // No cast of our own, but the player is frozen: show the field
            // around the player, faded by how frozen they are.
            centre = mc.field_1724.method_19538();
            radius = MAX_RADIUS;
            strength = frozen;
        }
    }

    /**
     * A short half-sine FOV kick at the start of the spread and of the resume.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onFov(ViewportEvent.ComputeFov event) {
        if (phase == Phase.SPREADING && clock < 0.6f) {
            // At clock 0.3 s the sine peaks, so FOV is narrowed by 6%; the resume widens it by up
            // to 3.5% at 0.25 s.
            event.setFOV(event.getFOV() * (1.0f - 0.06f * class_3532.method_15374((float) Math.PI * clock / 0.6f)));
        } else if (phase == Phase.RESUMING && clock < 0.5f) {
            event.setFOV(event.getFOV() * (1.0f + 0.035f * class_3532.method_15374((float) Math.PI * clock / 0.5f)));
        }
    }

    /**
     * centre, clock, lastNanos and dimension are kept; the next cast resets centre and clock
     * itself.
     */
    private static void reset() {
        phase = Phase.NONE;
        frozen = 0;
        radius = 0;
        strength = 0;
        front = 0;
        shock = 0;
    }

    /**
     * A cubic Hermite ease; for example, x halfway between the edges gives t = 0.5 and returns
     * 0.5, and x at or beyond an edge returns 0 or 1.
     */
    private static float smoothstep(float edge0, float edge1, float x) {
        float t = class_3532.method_15363((x - edge0) / (edge1 - edge0), 0.0f, 1.0f);
        return t * t * (3.0f - 2.0f * t);
    }
}
