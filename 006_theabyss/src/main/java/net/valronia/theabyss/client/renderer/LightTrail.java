/*
 * Builds fullbright geometry for attack effects: ribbons that turn their width toward the camera,
 * bands between given edge points, and square flares that face the camera. Every shape is written
 * as quads of four vertices through one vertex helper. That helper fixes alpha, normal, overlay
 * and lightmap, and uses the light value only to darken the colour.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;

/**
 * Helpers that emit fullbright light ribbons, bands and camera-facing flares
 * for mob attack effects. Colour and brightness ride in the vertices.
 */
public final class LightTrail {
    public static final class_1921 STREAK = type(class_2960.method_60655("theabyss", "textures/entity/light_trail.png"));
    public static final class_1921 SHEET = type(class_2960.method_60655("theabyss", "textures/entity/light_sheet.png"));
    public static final class_1921 FLARE = type(class_2960.method_60655("theabyss", "textures/entity/light_flare.png"));

    private LightTrail() {
    }

    public static class_1921 type(class_2960 texture) {
        return AbyssRenderTypes.lightTrail(texture);
    }

    /**
     * Camera-facing ribbon through {@code points}. {@code u} runs along the strip,
     * {@code v} across it; {@code light} is a per-point brightness (1 = full,
     * 0 = black) and {@code rgb} is the body colour.
     */
    public static void ribbon(class_4587.class_4665 pose, class_4588 buffer, class_243[] points, float[] width,
                              float[] light, int rgb, class_243 camera) {
        int n = points.length;
        // Fewer than two points cannot form a segment. width and light need at least as many
        // entries as there are points.
        if (n < 2) {
            return;
        }
        // Side vector per point: tangent x view, so the ribbon faces the camera.
        class_243[] side = new class_243[n];
        for (int i = 0; i < n; i++) {
            // The tangent comes from the neighbouring points, with the index clamped to the point
            // itself at each end.
            class_243 tangent = points[Math.max(i - 1, 0)].method_1020(points[Math.min(i + 1, n - 1)]);
            class_243 s = tangent.method_1036(camera.method_1020(points[i]));
            // If the tangent is parallel to the view or zero because points repeat, the cross
            // product vanishes. A fixed +Y side is then used instead of normalising a zero vector.
            side[i] = s.method_1027() < 1e-8 ? new class_243(0.0, 1.0, 0.0) : s.method_1029();
        }
        for (int i = 0; i + 1 < n; i++) {
            class_243 p0 = points[i];
            class_243 p1 = points[i + 1];
            class_243 a = side[i].method_1021(width[i] * 0.5f);
            class_243 b = side[i + 1].method_1021(width[i + 1] * 0.5f);
            // u runs 0 to 1 within each segment, so the texture repeats once per segment rather
            // than stretching over the whole strip.
            vertex(buffer, pose, p0.method_1019(a), 0.0f, 0.0f, rgb, light[i]);
            vertex(buffer, pose, p0.method_1020(a), 0.0f, 1.0f, rgb, light[i]);
            vertex(buffer, pose, p1.method_1020(b), 1.0f, 1.0f, rgb, light[i + 1]);
            vertex(buffer, pose, p1.method_1019(b), 1.0f, 0.0f, rgb, light[i + 1]);
        }
    }

    /**
     * Quad band between explicit left and right edge points, with per-point
     * colour and brightness.
     */
    public static void band(class_4587.class_4665 pose, class_4588 buffer, class_243[] left, class_243[] right,
                            float[] light, int[] rgb) {
        // The loop runs off left.length, so right, light and rgb need at least as many entries.
        // Fewer than two left points draw nothing.
        for (int i = 0; i + 1 < left.length; i++) {
            vertex(buffer, pose, left[i], 0.0f, 0.0f, rgb[i], light[i]);
            vertex(buffer, pose, right[i], 0.0f, 1.0f, rgb[i], light[i]);
            vertex(buffer, pose, right[i + 1], 1.0f, 1.0f, rgb[i + 1], light[i + 1]);
            vertex(buffer, pose, left[i + 1], 1.0f, 0.0f, rgb[i + 1], light[i + 1]);
        }
    }

    /** Camera-facing square flare centred on {@code at}. */
    public static void flare(class_4587.class_4665 pose, class_4588 buffer, class_243 at, float size,
                             int rgb, float light, class_243 camera) {
        class_243 view = camera.method_1020(at);
        // A camera sitting on the flare's centre gives no view direction, so nothing is drawn.
        if (view.method_1027() < 1.0e-6) {
            return;
        }
        view = view.method_1029();
        class_243 right = view.method_1036(new class_243(0.0, 1.0, 0.0));
        // Looking straight up or down makes the view parallel to +Y; a fixed +X right vector
        // avoids a zero basis.
        right = right.method_1027() < 1.0e-6 ? new class_243(1.0, 0.0, 0.0) : right.method_1029();
        // Both inputs are perpendicular unit vectors, so up is already unit length.
        class_243 up = right.method_1036(view);

        class_243 r = right.method_1021(size * 0.5f);
        class_243 u = up.method_1021(size * 0.5f);
        vertex(buffer, pose, at.method_1020(r).method_1020(u), 0.0f, 1.0f, rgb, light);
        vertex(buffer, pose, at.method_1019(r).method_1020(u), 1.0f, 1.0f, rgb, light);
        vertex(buffer, pose, at.method_1019(r).method_1019(u), 1.0f, 0.0f, rgb, light);
        vertex(buffer, pose, at.method_1020(r).method_1019(u), 0.0f, 0.0f, rgb, light);
    }

    private static final int FULL_BRIGHT = 15728880;

    private static void vertex(class_4588 buffer, class_4587.class_4665 pose, class_243 p, float u, float v,
                               int rgb, float light) {
        float clamped = Math.max(0.0f, Math.min(1.0f, light));
        // For example, rgb 0xFF8000 at light 0.5 gives 128, 64, 0 (127.5 rounds up). Alpha is
        // always 255.
        int r = Math.round(((rgb >> 16) & 0xff) * clamped);
        int g = Math.round(((rgb >> 8) & 0xff) * clamped);
        int b = Math.round((rgb & 0xff) * clamped);
        // The lightmap is fixed at full brightness; the light value only scales
        // the vertex colour.
        buffer.method_56824(pose, (float) p.field_1352, (float) p.field_1351, (float) p.field_1350)
                .method_1336(r, g, b, 255)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_60803(FULL_BRIGHT)
                .method_60831(pose, 0.0f, 1.0f, 0.0f);
    }
}
