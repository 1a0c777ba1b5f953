/*
 * Draws ward sprites over the hearts in two steps around the vanilla PLAYER_HEALTH layer. onPre
 * stores the row's top y in baseY, and onPost needs that value: it replays the per-heart offsets
 * and blits one sprite per ward heart. baseY is static state shared only by these two handlers, so
 * a Post that arrives before any Pre draws nothing. The ward amount comes from the player
 * variables, and the heart layout from health, max health and absorption.
 */
package net.valronia.theabyss.client.alchemy;

import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.RenderGuiLayerEvent;
import net.valronia.theabyss.platform.client.gui.HudHeights;
import net.valronia.theabyss.platform.client.gui.VanillaGuiLayers;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * Somnium Ward overlay on top of the health row: one full sprite per two ward points and a half sprite
 * for an odd remainder, limited to the first row and to the player's heart containers.
 *
 * The row's top y is captured before PLAYER_HEALTH draws (read from {@link HudHeights}); after it has
 * drawn, vanilla's per-heart offsets (low-health jitter, regeneration bounce) are replayed so the
 * sprites land on the hearts.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class SomniumWardHud {
    /**
     * Sprite ids for a whole ward heart and for the half sprite drawn when the ward ends on an odd
     * half.
     */
    private static final class_2960 FULL = class_2960.method_60655("theabyss", "hud/ward_full");
    private static final class_2960 HALF = class_2960.method_60655("theabyss", "hud/ward_half");
    /**
     * Hearts per row; it sizes rowY and caps the overlay at the first row.
     */
    private static final int ROW = 10;

    /** player_health top y, captured at Pre (-1 until the layer has been seen). */
    private static int baseY = -1;

    private SomniumWardHud() {}

    @SubscribeEvent
    public static void onPre(RenderGuiLayerEvent.Pre event) {
        // Stored as the screen height minus HudHeights.left(), read before the health layer draws;
        // onPost reads it after the layer has drawn.
        if (VanillaGuiLayers.PLAYER_HEALTH.equals(event.getName()))
            baseY = event.getGuiGraphics().method_51443() - HudHeights.left();
    }

    @SubscribeEvent
    public static void onPost(RenderGuiLayerEvent.Post event) {
        // While baseY is still -1 the row position is unknown, so nothing is drawn.
        if (!VanillaGuiLayers.PLAYER_HEALTH.equals(event.getName()) || baseY < 0) return;

        class_310 mc = class_310.method_1551();
        // Only a camera entity that is a player has hearts to cover, and the effect check then
        // gates the whole overlay.
        if (!(mc.method_1560() instanceof class_1657 player)) return;
        if (!player.method_6059(TheabyssModMobEffects.SOMNIUM_WARD.getDelegate())) return;

        // Converted to an integer count of half hearts: 5 means two full sprites and one half.
        int wardHalves = class_3532.method_15384(TheabyssModVariables.getPlayerVariables(player).SomniumWard);
        if (wardHalves <= 0) return;

        class_329 hud = mc.field_1705;
        class_332 g = event.getGuiGraphics();

        // --- Replay vanilla's health-row geometry (same inputs → same positions vanilla drew the hearts at) ---
        int health = class_3532.method_15386(player.method_6032());
        // Max health is never below current health, so the layout input matches the hearts that
        // were drawn.
        float maxHealth = (float) Math.max(player.method_45325(class_5134.field_23716), (double) health);
        int absorb = class_3532.method_15386(player.method_6067());
        // With max health 20 and absorption 4 there are 10 heart containers and 2 absorption
        // entries, so the replay walks 12 entries.
        int heartCount = class_3532.method_15386(maxHealth / 2.0F);
        int extraCount = class_3532.method_15386(absorb / 2.0F);
        int heartRows = heartCount + extraCount;

        int ticks = hud.method_1738();
        // The lifted heart cycles through ceil(maxHealth + 5) ticks, so with max health 20 the
        // frame runs 0..24; -1 switches the lift off when there is no regeneration.
        int regenFrame = player.method_6059(class_1294.field_5924) ? ticks % class_3532.method_15386(maxHealth + 5.0F) : -1;
        // Seeded from the GUI tick count, so it reproduces the random values used for this frame's
        // hearts.
        class_5819 jitter = class_5819.method_43049(ticks * 312871);

        int[] rowY = new int[ROW];
        // Walks from the last entry to the first and draws one random value per entry, absorption
        // included, so the jitter stream stays in step with the heart drawing. Only the first ROW
        // entries are stored, but skipping or reordering iterations would shift every offset.
        for (int heart = heartRows - 1; heart >= 0; --heart) {
            int y = baseY;
            // The low-health shake applies only when health plus absorption is 4 or less, and adds
            // 0 or 1 pixel.
            if (health + absorb <= 4) y += jitter.method_43048(2);
            // The regeneration lift applies only to real heart containers, never to absorption
            // entries.
            if (heart < heartCount && heart == regenFrame) y -= 2;
            if (heart < ROW) rowY[heart] = y;
        }

        // --- Ward overlays for the hearts vanilla drew this frame ---
        int left = g.method_51421() / 2 - 91;
        // (wardHalves + 1) / 2 rounds up to whole sprites, capped by heart containers and by the
        // row. For example, 7 halves with 10 hearts gives 4 sprites, and 7 halves with 3 hearts
        // gives 3.
        int shown = Math.min(ROW, Math.min(heartCount, (wardHalves + 1) / 2));
        for (int i = 0; i < shown; i++) {
            // For 7 halves only i = 3 matches. When the heart count cuts the row short, as in 7
            // halves with 3 hearts, no half sprite appears.
            boolean cutHalf = i * 2 + 1 == wardHalves; // an odd ward count ends on a half sprite
            GuiGraphicsCompat.blitSprite(g, cutHalf ? HALF : FULL, left + i * 8, rowY[i], 9, 9);
        }
    }

}
