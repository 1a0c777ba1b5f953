/*
 * Screen for GauntletStationMenu that uses the same 176 by 200 size as the arcane screen, with its
 * own background texture and one text line. Each frame, method_25394 runs the superclass drawing
 * and then method_2380 with the same mouse position, while method_2389 and method_2388 supply the
 * background and text layers.
 */
package net.valronia.theabyss.client.gui;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.world.inventory.GauntletStationMenu;

public class GauntletStationScreen extends class_465<GauntletStationMenu> {
	private static final class_2960 BACKGROUND =
			class_2960.method_60655("theabyss", "textures/screens/gauntlet_station_gui.png");

	public GauntletStationScreen(GauntletStationMenu menu, class_1661 inventory, class_2561 title) {
		super(menu, inventory, title);
		field_2792 = 176; field_2779 = 200; field_25270 = field_2779 - 94;
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
		super.method_25394(graphics, mouseX, mouseY, partialTicks);
		method_2380(graphics, mouseX, mouseY);
	}

	@Override
	protected void method_2389(class_332 graphics, float partialTicks, int mouseX, int mouseY) {
		// The texture is passed with a 256 by 256 size at the position held in field_2776 and
		// field_2800.
		GuiGraphicsCompat.blit(graphics, BACKGROUND, field_2776, field_2800, 0, 0, 256, 256, 256, 256);
	}

	@Override
	protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
		// Unlike the arcane screen, this draws field_22785 rather than a fixed translation key, at
		// (8, 6) with the shadow flag false.
		GuiGraphicsCompat.text(graphics, field_22793, field_22785, 8, 6, -4915734, false);
	}
}
