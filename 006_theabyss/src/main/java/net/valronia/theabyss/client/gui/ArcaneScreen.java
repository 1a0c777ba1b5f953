/*
 * Screen for ArcaneMenu that draws a fixed background texture and a translated label. When the
 * menu reports no power, it also draws a warning line. Each frame, method_25394 runs the
 * superclass drawing and then method_2380. Separately, method_2389 supplies the background layer
 * and method_2388 the label layer.
 */
package net.valronia.theabyss.client.gui;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.world.inventory.ArcaneMenu;

public class ArcaneScreen extends class_465<ArcaneMenu> {
	private static final class_2960 BACKGROUND =
			class_2960.method_60655("theabyss", "textures/screens/arcane_gui.png");

	public ArcaneScreen(ArcaneMenu container, class_1661 inventory, class_2561 text) {
		super(container, inventory, text);
		// field_25270 is derived from field_2779: 200 - 94 = 106, so changing the 200 also moves
		// it.
		field_2792 = 176; field_2779 = 200; field_25270 = field_2779 - 94;
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(graphics, mouseX, mouseY, partialTick);
		method_2380(graphics, mouseX, mouseY);
	}

	@Override
	protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
		GuiGraphicsCompat.blit(graphics, BACKGROUND, field_2776, field_2800, 0, 0, 256, 256, 256, 256);
	}

	@Override
	protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
		GuiGraphicsCompat.text(graphics, field_22793,
				class_2561.method_43471("gui.theabyss.arcane.label_arcane"), 132, 6, -6684724, false);
		// The warning is drawn only while powered() on field_2797 returns false; otherwise just
		// the label at (132, 6) appears.
		if (!field_2797.powered()) {
			// Centered hint drawn above the panel
			class_2561 hint = class_2561.method_43471("gui.theabyss.arcane.needs_power");
			GuiGraphicsCompat.text(graphics, field_22793, hint,
					(field_2792 - field_22793.method_27525(hint)) / 2, -12, -30070, true);
		}
	}
}
