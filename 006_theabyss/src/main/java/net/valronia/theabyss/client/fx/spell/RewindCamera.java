/*
 * Flies the local camera along a recorded eye path during a rewind. start stores the path, the
 * starting heading and a nanosecond start time, then sets active. Each frame the angles hook runs
 * first, turning and rolling the view and setting worldFovPending. The FOV hook then moves the
 * camera position once and narrows the view. running ends the flight when its 0.75 seconds are up
 * or when the player, the camera entity or the level changes, or the player dies. A failed camera
 * move sets reflectionFailed, which blocks every later start. renderTunnel is a separate overlay
 * that draws the same tunnel for this flight or for a clock rewind.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_7833;
import net.minecraft.class_9779;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.client.fx.ClockRewindClient;
import net.valronia.theabyss.client.fx.FxClock;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.mixin.client.CameraPositionInvoker;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * The rewind's flight. While a rewind runs, the camera eases round from the caster's old heading, flies back
 * along the walked path with a swing of roll and a narrowed field of view, then settles on the player's own head.
 *
 * {@code ComputeCameraAngles} turns the camera, {@code ComputeFov} moves it and narrows the view, and
 * {@link #renderTunnel} draws the ring tunnel over the screen.
 *
 * The camera is moved through the {@code CameraPositionInvoker} accessor; if that fails, the flight is disabled.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class RewindCamera {

    /**
     * Static only; never instantiated.
     */
    private RewindCamera() {}

    /** The flight's length in seconds. */
    private static final float SECONDS = 0.75f;
    /** How far the field of view narrows at the middle of the flight. */
    private static final float FOV_SQUEEZE = 0.14f;
    /**
     * Peak roll of the single swing, which decays linearly to zero.
     */
    private static final float ROLL_DEGREES = 6f;

    /** The walked path, one eye position per sample. */
    private static class_243[] path;
    private static float fromYaw;
    private static float fromPitch;
    /**
     * Measured on FxClock rather than game ticks, so progress is smooth between ticks.
     */
    private static long startNanos;
    /** The level the flight began in: a flight that outlives the world must not follow its camera into the next one. */
    private static class_1937 level;
    /**
     * Set by start; cleared by running, or by move on failure.
     */
    private static boolean active;
    /** Between the angles hook and the FOV hook within one frame, so the position move happens once. */
    private static boolean worldFovPending;
    /**
     * Never reset, so one failed move disables the flight for the rest of the session.
     */
    private static boolean reflectionFailed;

    /** The eye of every sample along a walked path, and the heading the caster faces now. */
    static void start(class_243[] eyes, float yaw, float pitch) {
        class_310 mc = class_310.method_1551();
        // Needs a level and a player, the player as the camera entity, and at least two points so
        // along always has a segment to interpolate.
        if (mc.field_1687 == null || mc.field_1724 == null || mc.method_1560() != mc.field_1724
                || reflectionFailed || eyes.length < 2) return;
        path = eyes;
        fromYaw = yaw;
        fromPitch = pitch;
        startNanos = FxClock.nanos();
        level = mc.field_1687;
        active = true;
    }

    /** The fraction of the flight elapsed, from 0 to 1. */
    private static float progress() {
        // For example, 0.375 seconds elapsed gives 0.375 / 0.75 = 0.5; later times clamp to 1.
        return class_3532.method_15363((FxClock.nanos() - startNanos) / 1_000_000_000f / SECONDS, 0, 1);
    }

    /** Ends the flight once it is over, or when the player, the camera entity or the level has changed. */
    private static boolean running(class_310 mc) {
        if (!active) return false;
        // Comparing against the stored level ends a flight left over from a world that was left or
        // changed.
        if (mc.field_1724 == null || mc.field_1687 != level || mc.method_1560() != mc.field_1724
                || !mc.field_1724.method_5805() || progress() >= 1) {
            active = false;
            return false;
        }
        return true;
    }

    private static class_243 along(float s) {
        // Maps s from 0..1 onto segment indices. With five points and s = 0.5, index is 2.0, which
        // gives path[2]. At s = 1, i clamps to 3 with fraction 1, which gives path[4].
        float index = s * (path.length - 1);
        int i = Math.min(path.length - 2, (int) index);
        return path[i].method_35590(path[i + 1], index - i);
    }

    /** Smoothstep: the flight settles at both ends instead of jerking into motion. */
    private static float ease(float t) {
        // For example, 0.25 maps to 0.15625, and 0.5 stays 0.5; the slope is zero at 0 and 1.
        return t * t * (3 - 2 * t);
    }

    /**
     * Highest priority makes this run before other handlers, which then see the changed angles.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        class_310 mc = class_310.method_1551();
        if (!running(mc)) return;
        // Tells the FOV hook that a fresh frame has begun, so it moves the camera once.
        worldFovPending = true;
        float t = progress();
        // The turn back to the current heading completes a little before the flight ends.
        float turn = ease(class_3532.method_15363(t * 1.3f, 0, 1));
        // Yaw is blended as an angle, taking the short way round; pitch is blended as a plain
        // number.
        event.setYaw(class_3532.method_17821(turn, fromYaw, event.getYaw()));
        event.setPitch(class_3532.method_16439(turn, fromPitch, event.getPitch()));
        // One swing of roll, fading out as the camera settles.
        event.setRoll(event.getRoll() + ROLL_DEGREES * class_3532.method_15374(t * 3.1415927f * 2) * (1 - t));
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onFov(ViewportEvent.ComputeFov event) {
        class_310 mc = class_310.method_1551();
        if (!running(mc)) return;
        float t = progress();
        // Later FOV events without a fresh angles event only change the FOV and leave the position
        // alone.
        if (worldFovPending) {
            worldFovPending = false;
            class_4184 camera = event.getCamera();
            // The offset from the player's eye to the path point, shrinking to nothing over the last stretch.
            class_243 eye = mc.field_1724.method_5836(event.getPartialTick());
            // The offset stays at full strength until t = 0.85 and then eases to zero by t = 1, so
            // the camera lands exactly on the player's eye.
            class_243 off = along(ease(t)).method_1020(eye)
                    .method_1021(1 - ease(class_3532.method_15363((t - 0.85f) / 0.15f, 0, 1)));
            // The offset is added to the camera's computed position, not set in place of it.
            move(camera, camera.method_19326().method_1019(off));
        }
        // sin(πt) is 0 at both ends and 1 at mid-flight, where the FOV is multiplied by 0.86.
        float squeeze = class_3532.method_15374(t * 3.1415927f);
        event.setFOV(event.getFOV() * (1 - FOV_SQUEEZE * squeeze));
    }

    private static final class_2960 RING = class_2960.method_60655("theabyss",
            "textures/gui/parry_ring.png");

    /**
     * The ring tunnel over the screen, during this flight or a clock rewind: a tinted wash, rings growing out
     * of the middle of the screen, and a short hand turning backwards. Hidden along with the HUD.
     */
    public static void renderTunnel(class_332 graphics, class_9779 delta) {
        class_310 mc = class_310.method_1551();
        // Nothing is drawn without a player.
        if (mc.field_1724 == null || mc.field_1690.field_1842) return;
        // Tests active instead of calling running, so the overlay never ends the flight itself.
        // This flight takes precedence over a clock rewind.
        if (active) {
            float t = progress(), strength = class_3532.method_15374(t * 3.1415927f);
            drawTunnel(graphics, t, strength);
        } else if (ClockRewindClient.tunnel()) {
            drawTunnel(graphics, ClockRewindClient.tunnelTime(), ClockRewindClient.tunnelStrength());
        }
    }

    private static void drawTunnel(class_332 graphics, float t, float strength) {
        // The centre of the GUI-scaled screen.
        int w = graphics.method_51421(), h = graphics.method_51443();
        int cx = w / 2, cy = h / 2;

        // The cast: a cool wash, strongest mid-flight.
        graphics.method_25294(0, 0, w, h, ARGB.color(Math.round(70 * strength), 0x28, 0x96, 0xAA));

        // Four rings growing out past the corners, fading as they grow.
        float diagonal = (float) Math.sqrt(w * w + h * h);
        for (int i = 0; i < 4; i++) {
            // Rings are staggered by a quarter phase and each cycles three times over t. For
            // example, at t = 0.5 ring 1 has (1.5 + 0.25) % 1 = 0.75.
            float phase = (t * 3 + i * 0.25f) % 1;
            // Size grows quadratically from 12 to 12 + 1.3 × diagonal, which is past the corners,
            // so rings speed up as they grow.
            int size = Math.round(12 + diagonal * 1.3f * phase * phase);
            // Alpha falls to zero as a ring reaches full size, hiding the jump back to 12.
            int alpha = Math.round(200 * strength * (1 - phase));
            // Even rings are cyan and odd rings gold.
            int colour = i % 2 == 0 ? ARGB.color(alpha, 0x7F, 0xE8, 0xFF) : ARGB.color(alpha, 0xFF, 0xD3, 0x6A);
            GuiGraphicsCompat.blit(graphics, RING, cx - size / 2, cy - size / 2,
                    0, 0, size, size, size, size, colour);
        }

        // A short hand turning backwards twice over the flight.
        float bank = -t * 6.2831855f * 2;
        // The push and pop keep the translation and rotation from leaking into later GUI drawing.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(cx, cy, 0);
        graphics.method_51448().method_22907(
                class_7833.field_40718.rotation(bank));
        // A 2-pixel-wide bar from 34 to 6 pixels above the centre, so it turns around the centre
        // with a gap in the middle.
        graphics.method_25294(-1, -34, 1, -6, ARGB.color(Math.round(220 * strength), 0xFF, 0xFF, 0xFF));
        graphics.method_51448().method_22909();
    }

    /**
     * Any runtime failure of the accessor turns the flight off for good.
     */
    private static void move(class_4184 camera, class_243 position) {
        try {
            ((CameraPositionInvoker) camera).theabyss$setPosition(position);
        } catch (RuntimeException ex) {
            reflectionFailed = true;
            active = false;
            TheabyssMod.LOGGER.warn("Rewind: camera position not settable, rewind flight disabled", ex);
        }
    }
}
