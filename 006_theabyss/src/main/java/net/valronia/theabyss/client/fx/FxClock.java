/*
 * Keeps a pause-aware nanosecond counter, used for instance by the boss compass's timing. Each
 * frame handler adds the real time since the previous frame unless the game is paused.
 */
package net.valronia.theabyss.client.fx;

import net.minecraft.class_156;
import net.minecraft.class_310;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * Pause-aware real-time clock for client effect timing: it advances by the real nanoseconds between frames, stands still while the game is
 * paused, and caps each frame's step at 100 ms so a long frame doesn't make effects jump.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class FxClock {
    private static long nanos;
    private static long lastReal;

    private FxClock() {
    }

    /** Accumulated unpaused nanoseconds. */
    public static long nanos() {
        return nanos;
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRenderFrame(RenderFrameEvent.Pre event) {
        long real = class_156.method_648();
        if (lastReal != 0L && !class_310.method_1551().method_1493()) {
            // A 250 ms frame adds only 100 ms, and the very first frame adds nothing.
            nanos += Math.min(real - lastReal, 100_000_000L);
        }
        // Updated even while paused, so resuming doesn't count the paused time.
        lastReal = real;
    }
}
