/*
 * Holds at most one arena on the client, timed by FxClock nanoseconds rather than game ticks. set
 * starts or ends it, and active and fill report it to callers. The radius eases in over
 * GROW_SECONDS and shrinks to zero over DISSOLVE_SECONDS after the end. The render-frame hook
 * clears the arena whenever the client's level object changes.
 */
package net.valronia.theabyss.client.fx;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * Client state of the Nightblade arena: a sphere that grows in when it is set and dissolves
 * after its duration ends.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class NightbladeArenaClient {
    /** Time for the arena to grow to its full radius. */
    private static final float GROW_SECONDS = 0.6F;
    /** Time for the arena to dissolve once it has ended. */
    private static final float DISSOLVE_SECONDS = 1.0F;

    private static class_243 centre = class_243.field_1353;
    private static float radius;
    private static boolean red;
    private static long startNanos;
    /**
     * Long.MIN_VALUE means there is no arena, and active checks for it.
     */
    private static long endNanos = Long.MIN_VALUE;
    private static class_1937 level;

    private NightbladeArenaClient() {
    }

    public static void set(double x, double y, double z, float r, int durationTicks, boolean isRed) {
        long now = FxClock.nanos();
        if (durationTicks <= 0) {
            // Ends the current arena now, letting it dissolve.
            endNanos = Math.min(endNanos, now);
            return;
        }
        centre = new class_243(x, y, z);
        radius = r;
        red = isRed;
        // A new set replaces any current arena and restarts its growth.
        startNanos = now;
        // Each tick counts as 50 ms, so 20 ticks last 1 second.
        endNanos = now + durationTicks * 50_000_000L;
    }

    public static boolean active() {
        // Still alive for the dissolve after the end.
        return endNanos != Long.MIN_VALUE && FxClock.nanos() < endNanos + (long) (DISSOLVE_SECONDS * 1_000_000_000L);
    }

    /** The current radius, eased in while growing and shrinking while dissolving. */
    private static float currentRadius() {
        long now = FxClock.nanos();
        float age = (now - startNanos) / 1_000_000_000.0F;
        float grow = class_3532.method_15363(age / GROW_SECONDS, 0.0F, 1.0F);
        // Ease-out: at 0.3 s, grow is 0.5 and becomes 1 - 0.25 = 0.75.
        grow = 1.0F - (1.0F - grow) * (1.0F - grow);
        float dissolve = now < endNanos ? 1.0F
                : class_3532.method_15363(1.0F - (now - endNanos) / 1_000_000_000.0F / DISSOLVE_SECONDS, 0.0F, 1.0F);
        return radius * grow * dissolve;
    }

    /**
     * Writes the camera-relative centre, the current radius and the red flag into {@code out};
     * a radius of 0 means no arena.
     */
    public static void fill(class_243 camera, float[] out) {
        // out needs at least five elements. When inactive, only out[3] is written and the other
        // slots keep their old values.
        if (!active()) {
            out[3] = 0;
            return;
        }
        out[0] = (float) (centre.field_1352 - camera.field_1352);
        out[1] = (float) (centre.field_1351 - camera.field_1351);
        out[2] = (float) (centre.field_1350 - camera.field_1350);
        out[3] = currentRadius();
        out[4] = red ? 1.0F : 0.0F;
    }

    /** Drops the arena when the level changes. */
    @SubscribeEvent
    public static void onRenderFrame(RenderFrameEvent.Pre event) {
        class_310 mc = class_310.method_1551();
        // This also fires when the level becomes null, so leaving a world drops the arena.
        if (mc.field_1687 != level) {
            level = mc.field_1687;
            endNanos = Long.MIN_VALUE;
        }
    }
}
