/*
 * Screen of the research table: the table's single slot above the player's inventory, and a
 * Research button that asks the server (through ResearchButtonMessage, button 0 at the table's
 * position) to run the research on the item in the slot.
 */
package net.valronia.theabyss.client.gui;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.network.ResearchButtonMessage;
import net.valronia.theabyss.platform.client.network.ClientPacketDistributor;
import net.valronia.theabyss.world.inventory.ResearchMenu;

public class ResearchScreen extends class_465<ResearchMenu> {
	private static final class_2960 BACKGROUND = class_2960.method_60655("theabyss", "textures/screens/research_gui.png");
	private final int x, y, z;

	public ResearchScreen(ResearchMenu container, class_1661 inventory, class_2561 text) {
		super(container, inventory, text);
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.field_2792 = 176;
		this.field_2779 = 166;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		// The button sits right of the slot; the server re-checks that the player still has this
		// menu open and that the table's position is loaded.
		this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.theabyss.research.button_research"),
				button -> ClientPacketDistributor.sendToServer(new ResearchButtonMessage(0, x, y, z)))
				.method_46434(this.field_2776 + 97, this.field_2800 + 42, 61, 20).method_46431());
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(graphics, mouseX, mouseY, partialTick);
		this.method_2380(graphics, mouseX, mouseY);
	}

	@Override
	protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
		GuiGraphicsCompat.blit(graphics, BACKGROUND, this.field_2776, this.field_2800, 0f, 0f, this.field_2792, this.field_2779, this.field_2792, this.field_2779);
	}

	@Override
	protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
		GuiGraphicsCompat.text(graphics, this.field_22793, class_2561.method_43471("gui.theabyss.research.label_research"), 7, 6, 0xFF404040, false);
	}
}
