/*
 * start records the hit time and adds a camera shake; strength and tint are then polled each frame
 * and computed from the real time elapsed since that start.
 */
package net.valronia.theabyss.client.fx;

import net.minecraft.class_156;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.event.EventBusSubscriber;

/**
 * Client half of the impact frame: a brief full-strength frame, a held frame at reduced strength, then a quick fade back, together with a camera
 * shake (lighter on a parry).
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class ImpactFrame {
    private static final float INVERTED_SECONDS = 0.05F;
    private static final float STARK_SECONDS = 0.11F;
    private static final float FADE_SECONDS = 0.32F;
    private static final float SHAKE_SECONDS = 0.35F;

    /**
     * Stays −1 until the first start, which makes seconds() return Float.MAX_VALUE and strength 0.
     */
    private static long startNanos = -1;
    private static boolean parry;

    private ImpactFrame() {
    }

    public static void start(boolean parried) {
        startNanos = class_156.method_648();
        parry = parried;
        // Shake strength is 2.2 on a hit and 1.4 on a parry, lasting 0.35 s.
        CameraShake.add(parried ? 1.4F : 2.2F, SHAKE_SECONDS);
    }

    /** The tint for this frame: 1 for a parry, 0 otherwise. */
    public static float tint() {
        return parry ? 1.0F : 0.0F;
    }

    private static float seconds() {
        return startNanos < 0L ? Float.MAX_VALUE : (class_156.method_648() - startNanos) / 1e9F;
    }

    /** 1 during the first inverted moment, 0.7 while held, then a linear fade — 0 once the frame is over. */
    public static float strength() {
        float t = seconds();
        if (t < INVERTED_SECONDS) return 1.0F;
        if (t < STARK_SECONDS) return 0.7F;
        // At 0.2 s: 0.7 × (1 − 0.09 / 0.21) ≈ 0.40, falling to 0 at 0.32 s.
        if (t < FADE_SECONDS) return 0.7F * (1.0F - (t - STARK_SECONDS) / (FADE_SECONDS - STARK_SECONDS));
        return 0.0F;
    }
}
