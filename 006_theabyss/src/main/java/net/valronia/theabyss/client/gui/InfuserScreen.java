/*
 * Draws the infuser's screen and animates its parts from the menu's energy, brewing flag and
 * progress. The coil lights from the bottom up with stored energy and pulses while brewing. During
 * a brew, the feed lines fill over the first half and the two tubes fill over the whole brew, with
 * rising bubbles. Animation time comes from the wall clock, so drawing depends only on that clock
 * and the menu state. Labels show a status hint for menu states 2 and 3, and hovering over the
 * coil shows the remaining uses.
 */
package net.valronia.theabyss.client.gui;

import net.minecraft.class_156;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_465;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.world.inventory.InfuserMenu;

public class InfuserScreen extends class_465<InfuserMenu> {
    private static final class_2960 TEXTURE = class_2960.method_60655("theabyss", "textures/screens/infuser.png");
    // Drawn as a full 256x256 background over the base texture
    private static final class_2960 BACKGROUND = class_2960.method_60655("theabyss", "textures/screens/somnium_infuser_gui.png");
    // { x, y } pixels of the coil; it lights from the bottom up with the stored energy.
    private static final int[][] COIL = {
        {68,13},{69,13},{70,14},
        {62,15},{63,15},{64,15},{65,15},{66,15},{67,15},{70,15},
        {61,16},{68,16},{69,16},
        {60,17},{67,17},{68,17},{70,17},
        {61,18},{62,18},{63,18},{64,18},{65,18},{66,18},{70,18},
        {61,19},{68,19},{69,19},
        {60,20},{67,20},{68,20},{70,20},
        {61,21},{62,21},{63,21},{64,21},{65,21},{66,21},{70,21},
        {61,22},{68,22},{69,22},
        {60,23},{67,23},{68,23},{70,23},
        {61,24},{62,24},{63,24},{64,24},{65,24},{66,24},{70,24},
        {61,25},{68,25},{69,25},
        {60,26},{67,26},{68,26},{70,26},
        {61,27},{62,27},{63,27},{64,27},{65,27},{66,27},{70,27},
        {61,28},{68,28},{69,28},
        {60,29},{67,29},{68,29},{70,29},{71,29},{72,29},
        {61,30},{62,30},{63,30},{64,30},{65,30},{66,30},
    };
    /**
     * The coil covers rows 13 to 30, and the lighting threshold in coil is measured against these
     * rows.
     */
    private static final int COIL_TOP = 13;
    private static final int COIL_BOTTOM = 30; // lowest coil pixel
    // { left x, right x } of the two tubes
    private static final int[][] TUBES = {{85, 88}, {90, 93}};
    /**
     * The fill area covers rows 33 to 53, which is 21 rows.
     */
    private static final int TUBE_TOP = 33;
    private static final int TUBE_BOTTOM = 53;
    // Row of the feed lines, drawn as a dark edge around a light strip
    private static final int FEED_Y = 54;
    // Feed line segments { from x, to x }, filled in list order from each from x
    private static final int[][] FEED_LEFT = {{44,53},{70,84}};
    /**
     * The right side's from values are larger than its to values, so it fills leftward: 131 toward
     * 122, then 105 toward 92.
     */
    private static final int[][] FEED_RIGHT = {{131,122},{105,92}};
    private static final int SOMNIUM = 0xFF6FF3FF;
    private static final int LIGHT = 0xFFE6FFFB;
    public InfuserScreen(InfuserMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text);
        this.field_2792 = 176;
        this.field_2779 = 166;
        // Puts the inventory label at y 72, the same row used by method_2388.
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        // The base texture is stretched to the 176x166 screen size, and the 256x256 background is
        // drawn over it at the same origin.
        GuiGraphicsCompat.blit(graphics, TEXTURE, field_2776, field_2800, 0.0F, 0.0F, field_2792, field_2779, field_2792, field_2779);
        GuiGraphicsCompat.blit(graphics, BACKGROUND, field_2776, field_2800, 0.0F, 0.0F, 256, 256, 256, 256);
        int x0 = field_2776;
        int y0 = field_2800;
        // Seconds, wrapping every 100 seconds
        float time = (class_156.method_658() % 100000L) / 1000.0F;
        boolean brewing = field_2797.brewing();
        float progress = field_2797.progress();
        coil(graphics, x0, y0, field_2797.energy(), brewing, time);
        if (brewing) {
            // The feed lines fill over the first half of the brew, the tubes over all of it
            feeds(graphics, x0, y0, class_3532.method_15363(progress * 2.0F, 0.0F, 1.0F));
            tubes(graphics, x0, y0, progress, time);
        }
    }

    // Lights the coil pixels from the bottom up by energy, with a halo; pulses while brewing.
    private void coil(class_332 graphics, int x0, int y0, float energy, boolean brewing, float time) {
        // Pixels with y at or above the threshold are lit. Energy 0.5 gives 21, so rows 21 to 30
        // light. Energy 1 gives 12, so every row lights. Zero or negative energy gives
        // Float.MAX_VALUE, so nothing lights.
        float lit = energy <= 0.0F ? Float.MAX_VALUE : COIL_BOTTOM - (18.0F * energy);
        // The wave swings between 0 and 1 with the clock while brewing and stays at 0 otherwise.
        float wave = brewing ? 0.5F + (0.5F * class_3532.method_15374(time * 6.0F)) : 0.0F;
        // The core colour blends from 40% toward LIGHT up to fully LIGHT at the wave's peak.
        int core = mix(SOMNIUM, LIGHT, 0.4F + (0.6F * wave));
        // The halo's alpha runs from 70 to 130 over the same blue, so it stays translucent.
        int halo = Math.round(70.0F + (60.0F * wave)) << 24 | 0x6FF3FF;
        // Every 3x3 halo is drawn first so that the second loop's single pixels land on top of all
        // the halos.
        for (int[] p : COIL) {
            if (p[1] >= lit)
                graphics.method_25294(x0 + p[0] - 1, y0 + p[1] - 1, x0 + p[0] + 2, y0 + p[1] + 2, halo);
        }
        for (int[] p : COIL) {
            int colour = p[1] >= lit ? 0xFF000000 | core : 0xFF1F5A60;
            graphics.method_25294(x0 + p[0], y0 + p[1], x0 + p[0] + 1, y0 + p[1] + 1, colour);
        }
    }

    // Fills each side's segments in order; t scales the summed length of the side.
    private void feeds(class_332 graphics, int x0, int y0, float t) {
        for (int[][] side : new int[][][]{FEED_LEFT, FEED_RIGHT}) {
            int total = 0;
            for (int[] seg : side)
                total += Math.abs(seg[1] - seg[0]) + 1;
            // At t = 0.6 the left side gets 15 pixels: all of 44 to 53, then 70 to 74. The right
            // side gets round(14.4) = 14 pixels: all of 131 to 122, then 105 to 102.
            int left = Math.round(t * total);
            for (int[] seg : side) {
                if (left <= 0) break;
                int length = Math.abs(seg[1] - seg[0]) + 1;
                int step = Math.min(left, length);
                int dir = Integer.signum(seg[1] - seg[0]);
                // The filled end is counted from the from x in the segment's own direction. min
                // and max then order the span so both directions draw the same way.
                int end = seg[0] + dir * (step - 1);
                int a = Math.min(seg[0], end);
                int b = Math.max(seg[0], end);
                // A three-row band around FEED_Y, overdrawn by a one-row LIGHT strip in its
                // middle.
                graphics.method_25294(x0 + a, y0 + FEED_Y - 1, x0 + b + 1, y0 + FEED_Y + 2, SOMNIUM);
                graphics.method_25294(x0 + a, y0 + FEED_Y,     x0 + b + 1, y0 + FEED_Y + 1, LIGHT);
                left -= step;
            }
        }
    }

    private void tubes(class_332 graphics, int x0, int y0, float progress, float time) {
        int height = TUBE_BOTTOM - TUBE_TOP + 1;
        // At progress 0.5, round(10.5) = 11 rows are filled, so bottom is 43. The fill always
        // spans from TUBE_TOP down to bottom.
        int filled = Math.round(progress * height);
        if (filled <= 0)
            return;
        int bottom = TUBE_TOP + filled - 1; // lower edge of the fill
        for (int t = 0; t < TUBES.length; t++) {
            int[] tube = TUBES[t];
            graphics.method_25294(x0 + tube[0], y0 + TUBE_TOP, x0 + tube[1] + 1, y0 + bottom + 1, 0xCC2FB8C8);
            graphics.method_25294(x0 + tube[0], y0 + bottom, x0 + tube[1] + 1, y0 + bottom + 1, LIGHT); // bright edge line
            // Three bubbles per tube rise from the lower edge through the filled span,
            // offset per bubble and per tube
            for (int k = 0; k < 3; k++) {
                // Each bubble's phase cycles through [0, 1) about every 1.1 seconds. Bubbles are
                // staggered by a third of a cycle, and the second tube is shifted by 0.17.
                float phase = (time * 0.9F + k * 0.33F + t * 0.17F) % 1.0F;
                int by = bottom - Math.round(phase * (filled - 1));
                // The bubble sits one or two pixels in from the tube's left edge, alternating by
                // the parity of k + t, and is two pixels wide.
                int bx = tube[0] + 1 + ((k + t) & 1);
                if (by < TUBE_TOP || by > bottom) continue;
                graphics.method_25294(x0 + bx, y0 + by, x0 + bx + 2, y0 + by + 1, LIGHT);
            }
        }
    }
    /**
     * Blends each RGB channel linearly and drops alpha, which is why callers OR in their own
     * alpha. For example, SOMNIUM to LIGHT at t = 0.4 gives channels 159, 248 and 253.
     */
    private static int mix(int a, int b, float t) {
        int r = Math.round(((a >> 16 & 255) * (1.0F - t)) + ((b >> 16 & 255) * t));
        int g = Math.round(((a >> 8 & 255) * (1.0F - t)) + ((b >> 8 & 255) * t));
        int bl = Math.round(((a & 255) * (1.0F - t)) + ((b & 255) * t));
        return r << 16 | g << 8 | bl;
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        GuiGraphicsCompat.text(graphics, this.field_22793, class_2561.method_43471("gui.theabyss.infuser.label_infuser"), 123, 7, 0xFF99FFCC, false);
        GuiGraphicsCompat.text(graphics, this.field_22793, class_2561.method_43471("gui.theabyss.infuser.label_inventory"), 8, 72, 0xFF99FFCC, false);
        // Status hint, right-aligned in the inventory label row
        String key = switch (field_2797.state()) {
            // Menu states other than 2 and 3 show no hint.
            case 2 -> "gui.theabyss.station.no_energy";
            case 3 -> "gui.theabyss.station.output_full";
            default -> null
                ;
        };
        if (key != null) {
            class_2561 hint = class_2561.method_43471(key);
            // The hint is offset by its own text width so that it ends at x 168.
            GuiGraphicsCompat.text(graphics, this.field_22793, hint, 168 - this.field_22793.method_27525(hint), 72, 0xFFFF8A8A, false);
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        this.method_2380(graphics, mouseX, mouseY);
        // Remaining uses over the coil, unless an item tooltip is shown
        boolean itemTooltip = field_2797.method_34255().method_7960() && field_2787 != null && field_2787.method_7681();
        int x = mouseX - field_2776;
        int y = mouseY - field_2800;
        // The box from x 58 to 73 and y 13 to 30 encloses the coil pixels, with a small margin on
        // each side.
        if (!itemTooltip && x >= 58 && x <= 73 && y >= COIL_TOP && y <= COIL_BOTTOM) {
            graphics.method_51438(this.field_22793, class_2561.method_43469("gui.theabyss.station.uses", field_2797.usesLeft()), mouseX, mouseY);
        }
    }
}
