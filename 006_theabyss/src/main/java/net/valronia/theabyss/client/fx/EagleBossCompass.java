/*
 * Draws a compass ribbon at the top of the screen for eagle-boss markers sent by the server. set
 * stores a copy of the markers and a deadline on the FxClock timeline, and shown reports how many
 * there are until that deadline. render is called each frame with the GUI graphics and fades the
 * ribbon out over the last 1.5 seconds. Marks in front of the player are placed by yaw difference,
 * and marks behind fold into one edge arrow per side. Marks are sorted by distance from the
 * interpolated eye, notches are drawn farthest-first, and labels are drawn nearest-first so
 * overlapping ones are dropped.
 */
package net.valronia.theabyss.client.fx;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9779;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.network.EagleBossesMessage;

/**
 * The boss-compass HUD: a fading ribbon at the top of the screen showing the direction and distance of every tracked eagle boss. Driven by the
 * {@link EagleBossesMessage} markers; the camera yaw and eye position are interpolated live each frame.
 *
 * <p>Pure {@link GuiGraphicsCompat} drawing (~180° visible field, bosses behind the player become an edge arrow per side); robust to multiple bosses;
 * Nightblade's markers get their own colour, the other eagles pink.
 */
public final class EagleBossCompass {
    /**
     * Maps a 90° yaw difference to the ribbon's edge as diff / 90 * HALF, so ±90° lands at cx ±
     * 110 and anything further round counts as behind the player.
     */
    private static final int HALF = 110;   // Half the visible ribbon width, px (~180°).
    /**
     * Y of the horizon line; ticks, notches and arrows sit 4 px above it and labels 6 px below.
     */
    private static final int TOP = 32;
    private static final int PINK = 0xFF6FE0;
    private static final int NIGHTBLADE = 0x4FF0C8;
    /**
     * Replaced as a whole by set and never changed in place; render copies it before sorting.
     */
    private static List<EagleBossesMessage.Marker> markers = List.of();
    private static long untilNanos;

    private EagleBossCompass() {
    }

    /**
     * Apply a server broadcast (replaces the marker set and re-arms the linger).
     */
    public static void set(List<EagleBossesMessage.Marker> found, int ticks) {
        markers = new ArrayList<>(found);
        // One tick is 50 ms, so 40 ticks arm a 2 second window on the pause-aware FxClock; the
        // fade starts once 1.5 s remain.
        untilNanos = FxClock.nanos() + ticks * 50_000_000L;
    }

    /**
     * How many boss marks to show; {@code 0} when hidden.
     */
    public static int shown() {
        return FxClock.nanos() < untilNanos ? markers.size() : 0;
    }

    public static void render(class_332 g, class_9779 delta) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        long left = untilNanos - FxClock.nanos();
        // Nothing is drawn without a player, with no markers, once the window has expired, or
        // while the options flag field_1842 is set.
        if (player == null || markers.isEmpty() || left <= 0 || mc.field_1690.field_1842) {
            return;
        }
        // Linear fade over the final 1.5 s: with 0.75 s left, fade is 0.5 and alpha is 127.
        float fade = class_3532.method_15363(left / 1_500_000_000f, 0f, 1f);
        int alpha = (int) (255 * fade);
        // Below alpha 8, roughly the last 47 ms, the ribbon is skipped entirely.
        if (alpha < 8) {
            return;
        }

        class_327 font = mc.field_1772;
        int cx = g.method_51421() / 2;
        float partial = delta.method_60637(false);
        class_243 eye = player.method_5836(partial);
        float yaw = player.method_5705(partial);

        // Horizon line and five ticks, the centre one taller.
        g.method_25294(cx - HALF, TOP, cx + HALF, TOP + 1, ARGB.color(alpha / 2, 255, 255, 255));
        for (int i = -2; i <= 2; i++) {
            // Ticks fall at cx − 110, cx − 55, cx, cx + 55 and cx + 110, one every 45° of yaw.
            int x = cx + i * HALF / 2;
            int h = i == 0 ? 4 : 2;
            g.method_25294(x, TOP - h, x + 1, TOP + h + 1, ARGB.color(i == 0 ? alpha : alpha / 2, 255, 255, 255));
        }

        // Place each mark; marks behind the player become one edge arrow per side.
        List<EagleBossesMessage.Marker> sorted = new ArrayList<>(markers);
        // Sorted by squared distance from the interpolated eye, so index 0 is the nearest mark.
        sorted.sort(Comparator.comparingDouble(m -> eye.method_1028(m.x(), m.y(), m.z())));
        boolean leftArrow = false;
        boolean rightArrow = false;
        List<int[]> labels = new ArrayList<>();
        // texts and xs share sorted's indices; texts stays null for marks behind the player, so
        // the label pass skips them.
        String[] texts = new String[sorted.size()];
        int[] xs = new int[sorted.size()];
        // Draw the nearest marks last so the closest one sits on top when ribbon notches crowd together.
        for (int i = sorted.size() - 1; i >= 0; i--) {
            EagleBossesMessage.Marker m = sorted.get(i);
            double dx = m.x() - eye.field_1352;
            double dz = m.z() - eye.field_1350;
            double dy = m.y() - eye.field_1351;
            // Heading measured the same way as the player's yaw: a mark straight along +z gives
            // 0°, one along −x gives 90°.
            float direction = (float) Math.toDegrees(Math.atan2(-dx, dz));
            // Wrapped into −180..180, so a direction of 170 with a yaw of −170 gives −20, not 340.
            float diff = class_3532.method_15393(direction - yaw);
            // Straight-line distance in blocks including height, rounded to whole metres.
            int distance = (int) Math.round(Math.sqrt(dx * dx + dy * dy + dz * dz));
            int rgb = isNightblade(m) ? NIGHTBLADE : PINK;
            int color = ARGB.color(alpha, rgb);
            // The up or down arrow appears only when the mark is more than 6 blocks above or below
            // the eye.
            String height = dy > 6 ? "▲" : dy < -6 ? "▼" : "";

            if (Math.abs(diff) > 90) {
                boolean onLeft = diff < 0;
                // Only the first mark handled on each side gets the arrow and distance label; any
                // later mark on that side is not shown.
                if (onLeft ? !leftArrow : !rightArrow) {
                    int ax = onLeft ? cx - HALF - 10 : cx + HALF + 4;
                    GuiGraphicsCompat.text(g, font, onLeft ? "◀" : "▶", ax, TOP - 4, color, true);
                    String label = distance + "m" + height;
                    // The left label is right-aligned against its arrow using the measured text
                    // width; the right label starts 9 px past its arrow.
                    GuiGraphicsCompat.text(g, font, label, onLeft ? ax - font.method_1727(label) - 2 : ax + 9, TOP - 4, color, true);
                    if (onLeft) {
                        leftArrow = true;
                    } else {
                        rightArrow = true;
                    }
                }
            } else {
                // Example: a diff of −45 puts the notch at cx − 55, halfway to the left edge.
                int x = cx + Math.round(diff / 90f * HALF);
                GuiGraphicsCompat.centeredText(g, font, "◆", x, TOP - 4, color);
                xs[i] = x;
                // The full name and distance go to the nearest mark and to any mark within 12° of
                // straight ahead; every other mark carries only its height arrow, which may be
                // empty.
                texts[i] = i == 0 || Math.abs(diff) < 12 ? name(m) + " " + distance + "m" + (height.isEmpty() ? "" : " " + height) : height;
            }
        }
        // Draw labels nearest-first so the closest claims its span; skip collisions via the drawn-label spans.
        for (int i = 0; i < sorted.size(); i++) {
            String label = texts[i];
            if (label == null || label.isEmpty()) {
                continue;
            }
            int w = font.method_1727(label);
            // The span is padded by 2 px on each side: a 40 px label at x 300 claims 278..322. A
            // later label whose span overlaps one already drawn is not drawn.
            int x0 = xs[i] - w / 2 - 2;
            int x1 = xs[i] + w / 2 + 2;
            boolean free = labels.stream().noneMatch(span -> x0 < span[1] && x1 > span[0]);
            if (free) {
                labels.add(new int[]{x0, x1});
                int rgb = isNightblade(sorted.get(i)) ? NIGHTBLADE : PINK;
                GuiGraphicsCompat.centeredText(g, font, label, xs[i], TOP + 6, ARGB.color(alpha, rgb));
            }
        }
    }

    private static boolean isNightblade(EagleBossesMessage.Marker m) {
        // Matches on the suffix of the type id, so either spelling under any namespace counts.
        return m.type().endsWith("night_blade_boss") || m.type().endsWith("nightblade_boss");
    }

    private static String name(EagleBossesMessage.Marker m) {
        // Falls back to the raw type string when the id fails to parse or the registry lookup
        // yields null; otherwise it uses the entity type's display name.
        class_2960 id = class_2960.method_12829(m.type());
        class_1299<?> type = id == null ? null : class_7923.field_41177.method_10223(id);
        return type == null ? m.type() : type.method_5897().getString();
    }
}
