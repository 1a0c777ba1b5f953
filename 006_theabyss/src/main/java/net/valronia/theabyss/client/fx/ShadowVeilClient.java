/*
 * Tracks the local Shadow veil on the client: whether it is up, how much of its channel is left,
 * and a strength that eases between 0 and 1 for the post effect. set() records the on/off state,
 * an energy count in ticks and a start time, so left() can count the channel down from FxClock
 * without further updates. onClientTick runs after every client tick; it drops the state on a
 * level change or when there is no player, plays the heartbeat and steps strength toward its
 * target. localRadius, circle and strength are read by rendering from this shared static state.
 */
package net.valronia.theabyss.client.fx;

import net.minecraft.class_1109;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * Client side of the Shadow veil: the radius the local veil reaches, the strength its post effect
 * fades with, and a heartbeat while it lasts.
 *
 * <p>The state is also dropped whenever the client's level changes, so a veil from an old world
 * never carries over into a new one.
 */
@EventBusSubscriber(value = Dist.CLIENT, modid = "theabyss")
public final class ShadowVeilClient {

    /** How far the strength moves toward its target each tick. */
    private static final float FADE = 0.15F;

    /** Below this much of the channel left the veil's edge starts to pulse and the beat hurries. */
    private static final float LOW = 0.25F;

    /** Ticks until the first heartbeat after the veil changes state. */
    private static final int BEAT_FIRST = 8;

    // Ticks between heartbeats, normally and once little is left.
    private static final int BEAT = 30;
    private static final int BEAT_LOW = 20;
    private static final float BEAT_VOLUME = 0.3F;
    private static final float BEAT_PITCH = 0.85F;

    /**
     * Counts down one per unpaused active tick in onClientTick; a beat plays when it reaches zero.
     */
    private static int nextBeat;

    private ShadowVeilClient() {}

    private static boolean active;
    private static long startNanos;
    private static float energyAtStart;
    private static float strength;
    /**
     * The level seen on the last tick, compared by identity so both a new world and a null level
     * after leaving count as a change.
     */
    private static class_1937 level;

    /**
     * Every call rebases the countdown to the new energy, even when the state is unchanged; only a
     * change of state plays the cue and restarts the heartbeat.
     */
    public static void set(boolean on, int energy) {
        // A cue sounds whenever the veil turns on or off, lower-pitched when it forms, and the
        // heartbeat starts over.
        if (on != active) {
            var mc = class_310.method_1551();
            mc.method_1483()
                    .method_4873(
                            class_1109.method_4757(
                                    class_3417.field_23060.comp_349(),
                                    on ? 0.6F : 0.7F,
                                    1.0F));
            nextBeat = BEAT_FIRST;
        }
        active = on;
        energyAtStart = energy;
        startNanos = FxClock.nanos();
    }

    /** The radius the local veil reaches around the player. */
    public static float localRadius() {
        return active ? 6.0F : 0.0F;
    }

    /** The fraction of the channel left, counted down in ticks from when it was last set. */
    private static float left() {
        // 50,000,000 ns is 50 ms, one tick at 20 per second. With energy 200 and 5 s gone, elapsed
        // is 100 and left() gives (200 - 100) / 200 = 0.5; it is not capped at 1 for energy above
        // 200.
        float elapsed = (FxClock.nanos() - startNanos) / 50_000_000F;
        return Math.max(0.0F, (energyAtStart - elapsed) / 200.0F);
    }

    /** The veil's edge: steady, then pulsing once little of the channel is left. */
    public static float circle() {
        float left = left();
        if (left >= LOW) return 0.8F;
        // A sine of seconds times 4π gives two pulses a second; the result swings from 0.35 to
        // 0.8, peaking at the steady value.
        float pulse = 0.5F + 0.5F * (float) Math.sin(FxClock.nanos() / 1_000_000_000.0 * Math.PI * 4);
        return 0.35F + 0.45F * pulse;
    }

    public static float strength() {
        return strength;
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        var mc = class_310.method_1551();
        if (mc.field_1687 != level) {
            level = mc.field_1687;
            active = false;
        }
        // Without a player there is nothing to veil, whatever the server last said.
        if (mc.field_1724 == null) active = false;
        // A heartbeat while the veil lasts, faster once little is left; silent while paused.
        if (active && !mc.method_1493()) {
            // Pre-decrement, so after a state change the first beat falls on the eighth active,
            // unpaused tick.
            if (--nextBeat <= 0) {
                // The next interval is chosen at each beat from what is left at that moment.
                nextBeat = left() < LOW ? BEAT_LOW : BEAT;
                mc.method_1483()
                        .method_4873(
                                class_1109.method_4757(
                                        class_3417.field_38068, BEAT_PITCH, BEAT_VOLUME));
            }
        }
        // This runs even without a player or while paused, so strength still fades out after the
        // veil drops. At 0.15 a tick, going from 0 to 1 takes seven ticks, the last one clamped to
        // the target.
        float target = active ? 1.0F : 0.0F;
        strength =
                strength < target
                        ? Math.min(target, strength + FADE)
                        : Math.max(target, strength - FADE);
    }
}
