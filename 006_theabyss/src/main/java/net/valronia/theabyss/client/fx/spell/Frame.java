/*
 * Collects one frame's spell-effect geometry as deferred draw callbacks. Each helper turns
 * world-space input into camera-relative points at call time, then queues a lambda under a render
 * type in the draws map; the lambda later emits vertices when it is handed a pose and a buffer.
 * Ribbons are the common path: line, circle, ground and zap build point arrays and funnel into
 * ribbon, while groundBand, flare and mesh queue their own callbacks. The camera and partial tick
 * are fixed at construction, so a Frame serves only the frame it was made for. The static vertex
 * and quad helpers are available to painters that write their own vertices.
 */
package net.valronia.theabyss.client.fx.spell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.client.renderer.LightTrail;

/**
 * The drawing context for one frame.
 *
 * <p>Every coordinate the drawing methods accept is <b>world</b> space.
 * They are rebased about the camera and queued into one list of draws per
 * render type.</p>
 */
public final class Frame {

    /** Emits free-form geometry for {@link #mesh}; receives the pose, the buffer and the camera position. */
    @FunctionalInterface
    public interface Painter {
        /**
         * Called when the queued draw runs, not when mesh is called. The camera argument is the
         * world position captured in the Frame, and nothing here rebases the painter's output, so
         * world points must be offset by it before emission.
         */
        void paint(class_4587.class_4665 pose, class_4588 buffer, class_243 camera);
    }

    public final class_310 mc;
    public final class_638 level;
    public final class_243 camera;
    /**
     * Partial tick used to interpolate entity positions in pos and body.
     */
    public final float pt;

    /**
     * Keyed by render type in order of first use; each list keeps its callbacks in the order they
     * were queued. Only add writes to it.
     */
    final Map<class_1921, List<BiConsumer<class_4587.class_4665, class_4588>>> draws =
            new LinkedHashMap<class_1921, List<BiConsumer<class_4587.class_4665, class_4588>>>();

    Frame(class_310 mc, class_638 level, class_243 camera, float pt) {
        this.mc = mc;
        this.level = level;
        this.camera = camera;
        this.pt = pt;
    }

    // ------------------------------------------------------------------
    // Space and targets
    // ------------------------------------------------------------------

    /** World to camera-relative; what every drawing method consumes. */
    public class_243 rel(class_243 world) { return world.method_1020(camera); }

    /** An entity's partial-tick-interpolated position, or null if it is gone. */
    public class_243 pos(int id) {
        // Returns null when the level has no entity under this id, so callers must check the
        // result before using it.
        class_1297 e = level.method_8469(id);
        return e == null ? null : e.method_30950(pt);
    }

    /** A point at mid-body height, for effects that gather on a torso rather than a foot. */
    public class_243 body(int id) {
        class_1297 e = level.method_8469(id);
        // Raises the interpolated position by half of what method_17682 returns; for 1.8 the point
        // is lifted 0.9.
        return e == null ? null : e.method_30950(pt).method_1031(0, e.method_17682() * 0.5, 0);
    }

    /** Queue raw mesh emission under an arbitrary render type, for anything the helpers below do not cover. */
    public void add(class_1921 type, BiConsumer<class_4587.class_4665, class_4588> draw) {
        // The list is created on the first draw of a type, so a type that is never used never
        // appears in draws.
        draws.computeIfAbsent(type, k -> new ArrayList<BiConsumer<class_4587.class_4665, class_4588>>()).add(draw);
    }

    // ------------------------------------------------------------------
    // Ribbons
    // ------------------------------------------------------------------

    /**
     * A ribbon through the world {@code points}; {@code width} and {@code light}
     * are per point.
     */
    public void ribbon(class_243[] points, float[] width, float[] light, int rgb) {
        ribbon(LightTrail.STREAK, points, width, light, rgb);
    }

    /** {@link #ribbon} under an explicit render type. */
    public void ribbon(class_1921 type, class_243[] points, float[] width, float[] light, int rgb) {
        // Fewer than two points cannot form a segment, so nothing is queued.
        if (points.length < 2) return;
        final class_243[] rel = new class_243[points.length];
        // Points are rebased now, against this frame's camera, rather than inside the callback.
        for (int i = 0; i < points.length; i++) rel[i] = rel(points[i]);
        // The copies stop a caller that reuses its arrays after this call from changing the queued
        // draw, which runs later.
        final float[] w = width.clone(), l = light.clone();
        add(type, (pose, buf) ->
                LightTrail.ribbon(pose, buf, rel, w, l, rgb, class_243.field_1353));
    }

    /** A ribbon of uniform width and brightness. */
    public void ribbon(class_243[] points, float width, float light, int rgb) {
        // Expands the scalars into per-point arrays of matching length. With fewer than two points
        // they are still built, then dropped by the early return.
        float[] w = new float[points.length], l = new float[points.length];
        Arrays.fill(w, width);
        Arrays.fill(l, light);
        ribbon(points, w, l, rgb);
    }

    // ------------------------------------------------------------------
    // Shapes
    // ------------------------------------------------------------------

    /**
     * A horizontal band swept perpendicular to its own direction, for runes
     * and targeting marks that sit flat instead of turning to face the camera.
     */
    public void groundBand(class_243[] points, float width, float light, int rgb) {
        final int n = points.length;
        if (n < 2) return;
        final class_243[] left = new class_243[n], right = new class_243[n];
        final float[] l = new float[n];
        final int[] c = new int[n];
        for (int i = 0; i < n; i++) {
            // Uses a central difference for inner points and a one-sided one at the ends. For n =
            // 3, point 0 uses point 1 minus point 0, point 1 uses point 2 minus point 0, and point
            // 2 uses point 2 minus point 1.
            class_243 tan = points[Math.min(i + 1, n - 1)].method_1020(points[Math.max(i - 1, 0)]);
            // Swaps the two outer components, negates one of them and zeroes the middle one,
            // giving a vector at right angles to the tangent's horizontal part.
            class_243 side = new class_243(-tan.field_1350, 0, tan.field_1352);
            // A tangent with no horizontal part (stacked or equal points) falls back to a unit
            // offset regardless of width. Otherwise the offset is half the width on each side.
            side = side.method_1027() < 1.0E-6 ? new class_243(1, 0, 0)
                    : side.method_1029().method_1021(width * 0.5);
            left[i] = rel(points[i].method_1019(side));
            right[i] = rel(points[i].method_1020(side));
            l[i] = light;
            c[i] = rgb;
        }
        // Double-sided so it reads from below as well as above.
        add(LightTrail.SHEET, (pose, buf) -> {
            LightTrail.band(pose, buf, left, right, l, c);
            LightTrail.band(pose, buf, right, left, l, c);
        });
    }

    /** A straight {@link #ribbon} between two world points. */
    public void line(class_243 a, class_243 b, float width, float light, int rgb) {
        // One segment per 1.5 blocks, at least two. A distance of 4 gives ceil(2.67) = 3 segments
        // and 4 points; a distance of 1 gives 2 segments.
        int n = Math.max(2, (int) Math.ceil(a.method_1022(b) / 1.5));
        class_243[] p = new class_243[n + 1];
        // Steps evenly from a at i = 0 to b at i = n.
        for (int i = 0; i <= n; i++) p[i] = a.method_35590(b, i / (double) n);
        ribbon(p, width, light, rgb);
    }

    /** A quadratic Bezier, suitable as a control for {@link #ribbon} or {@link #groundBand}. */
    public static class_243[] curve(class_243 a, class_243 control, class_243 b, int n) {
        // n is the segment count, so the result holds n + 1 world-space points, starting at a (t =
        // 0) and ending at b (t = 1) and bent toward control without passing through it; nothing
        // is queued.
        class_243[] p = new class_243[n + 1];
        for (int i = 0; i <= n; i++) {
            double t = i / (double) n, u = 1.0 - t;
            p[i] = a.method_1021(u * u)
                    .method_1019(control.method_1021(2.0 * u * t))
                    .method_1019(b.method_1021(t * t));
        }
        return p;
    }

    /** A circle of {@code radius} about {@code centre} in the plane of {@code u} and {@code v}, as a {@link #ribbon}. */
    public void circle(class_243 centre, class_243 u, class_243 v, double radius,
                       float width, float light, int rgb) {
        // Ten segments per block of radius, with at least 12. A radius of 0.5 gives 12 segments; a
        // radius of 3 gives 30.
        int n = Math.max(12, (int) (radius * 10));
        // The extra point repeats the angle 2π, so the ribbon closes back on its start.
        class_243[] p = new class_243[n + 1];
        for (int i = 0; i <= n; i++) {
            double a = i * Math.PI * 2.0 / n;
            p[i] = centre.method_1019(u.method_1021(Math.cos(a) * radius))
                         .method_1019(v.method_1021(Math.sin(a) * radius));
        }
        ribbon(p, width, light, rgb);
    }

    /** A {@link #circle} lying flat on the ground. */
    public void ground(class_243 centre, double radius, float width, float light, int rgb) {
        // The two axes span the horizontal plane, so the ring sits level at centre's height.
        circle(centre, new class_243(1, 0, 0), new class_243(0, 0, 1), radius, width, light, rgb);
    }

    // ------------------------------------------------------------------
    // Flares
    // ------------------------------------------------------------------

    /** A flare at a world point. */
    public void flare(class_243 at, float size, int rgb, float light) {
        // Rebased at queue time, like the ribbons.
        class_243 p = rel(at);
        add(LightTrail.FLARE, (pose, buf) ->
                LightTrail.flare(pose, buf, p, size, rgb, light, class_243.field_1353));
    }

    // ------------------------------------------------------------------
    // BOLT: a jagged discharge
    // ------------------------------------------------------------------

    /**
     * A jagged bolt between two world points: a ribbon of the given colour with a thinner
     * white core along the same path. {@code chaos} is how far, in blocks at the bolt's
     * midpoint, it may stray from the straight line along each perpendicular axis.
     */
    public void zap(class_243 a, class_243 b, double chaos, float width, float light,
                    int rgb, class_5819 rng) {
        class_243 d = b.method_1020(a);
        double len = d.method_1033();
        // One segment per half block, at least three. A length of 4 gives 8 segments and 9 points;
        // a length of 1 still gives 3 segments.
        int n = Math.max(3, (int) (len / 0.5));
        // The two axes perpendicular to the bolt that the jitter is applied along.
        class_243 s1 = d.method_1036(new class_243(0, 1, 0));
        // When the bolt is parallel to the vertical axis the cross product vanishes, so a fixed
        // axis stands in.
        s1 = s1.method_1027() < 1.0E-6 ? new class_243(1, 0, 0) : s1.method_1029();
        // Crossing the bolt with s1 yields the second axis, at right angles to both.
        class_243 s2 = d.method_1036(s1).method_1029();
        class_243[] p = new class_243[n + 1];
        for (int i = 0; i <= n; i++) {
            double t = i / (double) n;
            // Pin the ends so the strike still lands where it was cast, and let the middle wander.
            double env = Math.sin(t * Math.PI);
            // Each interior point takes two values from rng, so a bolt consumes 2(n − 1) values.
            // The same seed and endpoints reproduce the same shape.
            p[i] = (i == 0 || i == n) ? a.method_35590(b, t)
                    : a.method_35590(b, t)
                       .method_1019(s1.method_1021((rng.method_43058() - 0.5) * 2.0 * chaos * env))
                       .method_1019(s2.method_1021((rng.method_43058() - 0.5) * 2.0 * chaos * env));
        }
        // Both ribbons share the jittered path and the same render type, with the white core
        // queued second.
        ribbon(p, width, light, rgb);
        ribbon(p, width * 0.3f, light, 0xFFFFFF);
    }

    // ------------------------------------------------------------------

    /** Emit one full-bright vertex with an upward normal. */
    public static void vertex(class_4588 buf, class_4587.class_4665 pose,
                              class_243 p, float u, float v, int argb) {
        // Coordinates are narrowed to float, so callers pass camera-relative points to keep the
        // values small.
        buf.method_56824(pose, (float) p.field_1352, (float) p.field_1351, (float) p.field_1350)
                .method_39415(argb)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_60803(15728880)
                .method_60831(pose, 0.0F, 1.0F, 0.0F);
    }

    /**
     * Corners a, b, c, d take the UVs (u0,v1), (u1,v1), (u1,v0) and (u0,v0), so a–b is the v1 edge
     * and c–d the v0 edge. It emits four vertices in that order.
     */
    public static void quad(class_4588 buf, class_4587.class_4665 pose,
                            class_243 a, class_243 b, class_243 c, class_243 d,
                            float u0, float v0, float u1, float v1, int argb) {
        vertex(buf, pose, a, u0, v1, argb);
        vertex(buf, pose, b, u1, v1, argb);
        vertex(buf, pose, c, u1, v0, argb);
        vertex(buf, pose, d, u0, v0, argb);
    }

    /**
     * A free-form mesh: the painter emits its geometry itself (for instance via {@link #vertex})
     * for shapes the fixed helpers cannot express. It is handed the camera position.
     */
    public void mesh(class_1921 type, Painter painter) {
        // Captured into a local so the callback carries this frame's camera with it.
        final class_243 cam = camera;
        add(type, (pose, buf) -> painter.paint(pose, buf, cam));
    }
}
