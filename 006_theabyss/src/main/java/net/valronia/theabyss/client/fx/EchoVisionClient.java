/*
 * Holds the client-side state and camera animation for the echo vision. receive is called on a
 * server broadcast: it sets whether the vision is active, its body and range, restarts the flash
 * and arms a camera flight. onRenderFrame eases intensity, flash and edge each frame from real
 * frame time, and the shader side reads them through the getters. onCameraAngles bends the view
 * and flags that the following FOV event should move the camera along the flight path. onPlaySound
 * swaps sounds for MuffledSound while intensity is up, and onLogout clears everything.
 */
package net.valronia.theabyss.client.fx;

import net.minecraft.class_1113;
import net.minecraft.class_1117;
import net.minecraft.class_156;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientPlayerNetworkEvent;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.client.event.sound.PlaySoundEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;

import org.jspecify.annotations.Nullable;

/**
 * Client half of the echo vision. The server decides when it opens and closes; this flies the camera, fades the vision's intensity, flash and edge
 * in and out for the shader, and muffles sounds (MuffledSound).
 *
 * <p>The camera flights animate through {@link ViewportEvent.ComputeCameraAngles} + {@link ViewportEvent.ComputeFov}. They run independent of
 * {@code active}, so the flight started when the vision closes still plays.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class EchoVisionClient {
    /**
     * These are applied as per-second steps: intensity goes from 0 to 1 in 0.7 s and from 1 to 0
     * in 0.6 s, and the flash drops from 1 to 0 in 0.55 s.
     */
    private static final float FADE_IN_SECONDS = 0.7F;
    private static final float FADE_OUT_SECONDS = 0.6F;
    private static final float FLASH_SECONDS = 0.55F;

    // FOV swell, peaking in the middle of a flight
    private static final float FOV_SWELL = 0.14F;

    // ---- the vision's own state ----
    private static boolean active;
    /**
     * Only meaningful while active; body() hides it otherwise.
     */
    private static class_243 body = class_243.field_1353;
    private static float range;
    /**
     * The level the vision was opened in; once the client's level differs, both the vision and the
     * flight end.
     */
    private static class_1937 level;
    private static float intensity;
    private static float flash;

    public static boolean active() {
        return active;
    }

    public static float intensity() {
        return intensity;
    }

    public static float flash() {
        return flash;
    }

    public static float edge() {
        return edge;
    }

    public static float range() {
        return range;
    }

    public static @Nullable class_243 body() {
        // Returns null once the vision is inactive, even though the last body stays stored.
        return active ? body : null;
    }

    /** Anything to draw? */
    public static boolean shaderOn() {
        // The 0.002 threshold lets the shader switch off once both values have faded close to zero
        // instead of waiting for exact zero.
        return intensity > 0.002F || flash > 0.002F;
    }

    private static float edge;
    private static long lastNanos;

    // ---- the camera flight (real-time; runs even after `active` drops, so the closing flight plays) ----
    private static boolean flying;
    private static class_243 flyFrom = class_243.field_1353;
    private static float flyYaw, flyPitch;
    private static long flyStart;
    private static float flySeconds;
    private static boolean worldFovPending;

    private EchoVisionClient() {
    }

    /**
     * Server broadcast: the vision opened (or closed) around {@code bodyAt}. Starts a camera flight from {@code fromEye} and the given view angles
     * back to the player's own eye and view; its duration is resolved from the distance on the first FOV frame.
     */
    public static void receive(boolean start, class_243 fromEye, float yaw, float pitch, class_243 bodyAt, float leash) {
        var mc = class_310.method_1551();
        if (mc.field_1687 == null || mc.field_1724 == null) {
            return;
        }
        active = start;
        body = bodyAt;
        // Floored at 1 so the edge calculation never divides by zero or by a tiny leash.
        range = Math.max(1.0F, leash);
        level = mc.field_1687;
        // Every broadcast, opening or closing, restarts the flash at full strength.
        flash = 1.0F;
        flyFrom = fromEye;
        flyYaw = yaw;
        flyPitch = pitch;
        flyStart = class_156.method_648();
        flySeconds = -1f;                                      // resolved from the distance at the first computed frame
        // The flight only runs when the camera entity is the player itself; viewing through
        // another entity leaves the camera alone.
        flying = mc.method_1560() == mc.field_1724;
    }

    private static float progress() {
        // Elapsed seconds since flyStart divided by the duration, clamped to 0..1; it stays 0
        // while the duration is still the unresolved −1.
        return flySeconds <= 0f ? 0f
                : class_3532.method_15363((class_156.method_648() - flyStart) / 1e9f / flySeconds, 0f,
                        1f);
    }

    private static float ease(float t) {
        // Cubic ease-in-out: 0.25 maps to 0.0625, 0.5 to 0.5 and 0.75 to 0.9375.
        return t < 0.5f ? 4f * t * t * t : 1f - (float) Math.pow(-2f * t + 2f, 3) / 2f;
    }

    private static boolean flying(class_310 mc) {
        if (!flying) {
            return false;
        }
        // The flight ends once the player is gone or dead, the level has changed, the camera has
        // left the player, or a resolved flight has reached progress 1. Clearing the flag makes
        // later frames return early.
        if (mc.field_1724 == null || mc.field_1687 != level || mc.method_1560() != mc.field_1724 || !mc.field_1724.method_5805()
                || flySeconds > 0f && progress() >= 1f) {
            flying = false;
            return false;
        }
        return true;
    }

    // ---- driver ----

    @SubscribeEvent
    public static void onRenderFrame(RenderFrameEvent.Pre event) {
        var mc = class_310.method_1551();
        long now = class_156.method_648();
        // dt is 0 on the first frame and while paused, and is capped at 0.1 s, so a stall doesn't
        // snap the fades.
        float dt = lastNanos == 0L || mc.method_1493() ? 0F : Math.min(0.1F, (now - lastNanos) / 1e9F);
        lastNanos = now;
        if (mc.field_1724 == null || mc.field_1687 == null) {
            // Without a player or level, all state is cleared at once with no fade.
            active = flying = false;
            intensity = flash = edge = 0F;
            return;
        }
        if (mc.field_1687 != level) {
            // A level change stops the vision but leaves intensity, flash and edge to fade out
            // over the following frames.
            active = flying = false;
        }
        // Steps intensity toward 1 or 0 by dt divided by the matching fade time; at 60 fps while
        // active, that is about 0.024 per frame.
        intensity = class_3532.method_15348(intensity, active ? 1F : 0F, dt / (active ? FADE_IN_SECONDS : FADE_OUT_SECONDS));
        flash = Math.max(0F, flash - dt / FLASH_SECONDS);

        // The edge rises as the player nears the range around the body, smoothstepped from 65 % to 100 % of it
        float edgeTarget;
        if (active) {
            // Distance from the player's position to the body, as a fraction of range.
            float d = (float) (mc.field_1724.method_19538().method_1022(body) / range);
            float k = class_3532.method_15363((d - 0.65F) / 0.35F, 0F, 1F);
            // Smoothstep of k: at 82.5 % of the range, k is 0.5 and the target is 0.5; at 65 % or
            // closer the target is 0, and at the range or beyond it is 1.
            edgeTarget = k * k * (3F - 2F * k);
        } else {
            edgeTarget = 0F;
        }
        // Edge moves toward its target at 3 units per second, so a full swing from 0 to 1 takes
        // about 0.33 s.
        edge = class_3532.method_15348(edge, edgeTarget, dt * 3F);
    }

    // ---- the camera flight (runs even after `active` drops, so the closing flight plays) ----

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        var mc = class_310.method_1551();
        if (!flying(mc)) {
            return;
        }
        worldFovPending = true;                                // the FOV event that follows moves the camera along the path
        float t = ease(class_3532.method_15363(progress() * 1.15F, 0F, 1F)); // reaches the player's own view a touch before the flight ends
        // Yaw is interpolated as an angle from the flight's start yaw to the yaw the event already
        // holds for the player, and pitch is interpolated linearly. Because of the 1.15 factor, t
        // is already 1 from about 87 % progress on.
        event.setYaw(class_3532.method_17821(t, flyYaw, event.getYaw()));
        event.setPitch(class_3532.method_16439(t, flyPitch, event.getPitch()));
    }

    /**
     * The FOV swell applies on every call while flying; the camera move happens only when
     * onCameraAngles has just set worldFovPending.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onFov(ViewportEvent.ComputeFov event) {
        var mc = class_310.method_1551();
        if (!flying(mc)) {
            return;
        }
        class_243 eye = mc.field_1724.method_5836(event.getPartialTick());
        if (flySeconds <= 0f) {                                // first computed frame: duration from the flight distance
            double distance = flyFrom.method_1022(eye);
            // 0.5 s plus 1 s per 80 blocks, clamped to 0.5..1.6: a 40-block flight lasts 1 s, and
            // anything from 88 blocks up lasts 1.6 s.
            flySeconds = (float) class_3532.method_15350(0.5 + distance / 80.0, 0.5, 1.6);
            // The clock restarts here so any delay between receive and the first computed frame
            // doesn't shorten the flight.
            flyStart = class_156.method_648();
        }
        float t = progress();
        if (worldFovPending) {
            worldFovPending = false;
            float k = ease(t);
            // Move the camera along the eased path from the start eye to the player's eye, rising towards mid-flight
            double arc = Math.min(6.0, flyFrom.method_1022(eye) * 0.12) * class_3532.method_15374(k * 3.1415927F);
            // Interpolates from flyFrom toward the live eye by k and adds the lift. The lift is
            // sin(k·π) times 12 % of the distance, capped at 6 blocks: 3.6 blocks at mid-flight
            // for a 30-block trip, and 0 at both ends so the path meets the eye.
            class_243 path = flyFrom.method_35590(eye, k).method_1031(0, arc, 0);
            class_4184 camera = event.getCamera();
            // Adds the offset path − eye to the camera's current position through
            // TeleportDashClient.moveCamera; at k = 1 the offset is zero.
            TeleportDashClient.moveCamera(camera, camera.method_19326().method_1019(path.method_1020(eye)));
        }

        // The FOV swells towards the middle of the flight and back
        event.setFOV(event.getFOV() * (1.0F + FOV_SWELL * class_3532.method_15374(t * 3.1415927F)));
    }
    // ---- the muffling: plain sounds play quieter and lower while the vision is up ----

    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        class_1113 sound = event.getSound();
        // Left unchanged are: a null sound, a vision under 0.05 intensity, class_1117 instances,
        // sounds where method_4787 is true, and the two excluded categories.
        if (sound == null || intensity < 0.05F || sound instanceof class_1117 || sound.method_4787()
                || sound.method_4774() == class_3419.field_15253 || sound.method_4774() == class_3419.field_15250) {
            return;
        }
        // At full intensity the volume is 0.55 and the pitch 0.94; at 0.5 intensity they are 0.775
        // and 0.97.
        float volume = class_3532.method_15363(1.0F - 0.45F * intensity, 0.1F, 1.0F);
        float pitch = 1.0F - 0.06F * intensity;
        event.setSound(new MuffledSound(sound, volume, pitch));
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Flags and fades are cleared at once, so the next session starts with the vision closed
        // and no flight pending.
        active = flying = false;
        intensity = flash = edge = 0F;
    }
}
