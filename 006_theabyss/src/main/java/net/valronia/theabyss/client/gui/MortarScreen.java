/*
 * Shows the mortar's fixed 176x200 panel: a background texture and a single translated label, with
 * slot tooltips drawn after the standard rendering so they appear above everything else.
 */
package net.valronia.theabyss.client.gui;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.world.inventory.MortarMenu;

public class MortarScreen extends class_465<MortarMenu> {
	private static final class_2960 BACKGROUND = class_2960.method_60655("theabyss",
			"textures/screens/morta_gui.png");

	public MortarScreen(MortarMenu container, class_1661 inventory, class_2561 text) {
		super(container, inventory, text);
		this.field_2792 = 176;
		this.field_2779 = 200;
		// 200 - 94 = 106, so this row follows the taller panel.
		this.field_25270 = this.field_2779 - 94;
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		this.method_2380(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void method_2389(class_332 guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Drawn one pixel left of the panel origin, the same offset MachineScreen uses.
		GuiGraphicsCompat.blit(guiGraphics, BACKGROUND, this.field_2776 - 1, this.field_2800, 0f, 0f, 256, 256, 256, 256);
	}

	@Override
	protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {
		GuiGraphicsCompat.text(guiGraphics, this.field_22793, class_2561.method_43471("gui.theabyss.mortar.label_mortar"), 132, 6, 0xFF99FFCC, false);
	}
}
