/*
 * Sets a linear fog range on a fog event, widened by 13.3 % of its span on both ends and limited
 * by the render distance, so effects fade in softly.
 */
package net.valronia.theabyss.client.fx;

import net.minecraft.class_310;
import net.minecraft.class_6854;
import net.valronia.theabyss.platform.client.event.ViewportEvent;

/**
 * Linear fog ranges for effects: keep the range the effect wants, but widen it on both ends by a fraction of its span so the fog fades in
 * gradually instead of cutting off sharp, capped at the render distance.
 */
public final class FogRange {
    // The fraction of the effect's own span the fog is widened by on each side
    private static final float SPREAD = 0.133F;

    private FogRange() {
    }

    public static void linear(ViewportEvent.RenderFog event, float start, float end) {
        float span = Math.max(0.0F, end - start);
        float near = start - span * SPREAD;
        float far = end + span * SPREAD;

        // The far plane never goes past the render distance (at least 32), and the near plane stays in front of the far plane
        float limit = Math.max(class_310.method_1551().field_1773.method_3193(), 32.0F);
        if (far > limit) {
            far = limit;
        }
        // Example: start 10 and end 40 give a span of 30, a near plane of 6.01 and a far plane of
        // 43.99; with a limit of 32, far becomes 32 and near stays 6.01. A reversed range has a
        // span of 0.
        event.setNearPlaneDistance(Math.min(near, far - 1.0F));
        event.setFarPlaneDistance(far);
        event.setFogShape(class_6854.field_36350);
    }
}
