/*
 * Lays out a row of mana icons near the bottom of the screen, placed from the screen size plus the
 * player's HudX and HudY offsets. It then paints three passes, so fuller icons cover emptier ones.
 */
package net.valronia.theabyss.client.screens;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.client.gui.HudHeights;

/**
 * The Somnium (mana) bar: ten icons drawn empty, half or full from the player's
 * {@code Mana} value, offset by the player's HUD position.
 */
public final class SomniumBarOverlay {
	private static final class_2960 MANA_NONE = class_2960.method_60655("theabyss", "textures/screens/mana_none_icon.png");
	private static final class_2960 MANA_HALF = class_2960.method_60655("theabyss", "textures/screens/mana_half_icon.png");
	private static final class_2960 MANA_FULL = class_2960.method_60655("theabyss", "textures/screens/mana_icon.png");

	private static final int ICONS = 10;

	private SomniumBarOverlay() {}

	public static void render(class_332 graphics, class_746 player) {
		TheabyssModVariables.PlayerVariables vars = TheabyssModVariables.getPlayerVariables(player);
		int hudX = (int) vars.HudX;
		int hudY = (int) vars.HudY;
		// At 320x240 with zero offsets the row starts at x 170, y 191; icons are 8 apart but 9
		// wide, so neighbours overlap by one pixel.
		int left = graphics.method_51421() / 2 + 10 + hudX;
		int top = graphics.method_51443() - 49 + hudY;

		// Mana 37: icons 0-2 pass both tests (37 > 9, 19, 29) and show full, icon 3 passes only 37
		// > 34 and shows half, and icons 4-9 stay empty; above 99 all ten are full.
		double mana = vars.Mana;
		for (int i = 0; i < ICONS; i++)
			icon(graphics, MANA_NONE, left + i * 8, top);
		// This pass runs after the empty pass and before the full pass, so a full icon at the same
		// spot replaces the half one.
		for (int i = 0; i < ICONS; i++) {
			if (mana > i * 10 + 4)
				icon(graphics, MANA_HALF, left + i * 8, top);
		}
		for (int i = 0; i < ICONS; i++) {
			if (mana > i * 10 + 9)
				icon(graphics, MANA_FULL, left + i * 8, top);
		}
		// Only the default position reserves space in the right HUD column.
		if (hudX == 0 && hudY == 0)
			HudHeights.reserveRight(59);
	}

	// Each texture is a single 9x9 icon, so its size is passed explicitly.
	private static void icon(class_332 graphics, class_2960 texture, int x, int y) {
		GuiGraphicsCompat.blit(graphics, texture, x, y, 0.0F, 0.0F, 9, 9, 9, 9);
	}
}
