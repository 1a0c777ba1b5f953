/*
 * Opens the research station with one unfiltered slot over a one-slot block container, with the
 * player inventory at y 84. It has no synced data and no extra behaviour.
 */
package net.valronia.theabyss.world.inventory;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2338;
import net.minecraft.class_9129;
import net.valronia.theabyss.init.TheabyssModMenus;

import org.jspecify.annotations.Nullable;

/** The research station's menu with a single slot. */
public class ResearchMenu extends AbstractBlockMenu {

	public ResearchMenu(int id, class_1661 inventory, @Nullable class_9129 buffer) {
		this(id, inventory, readPos(buffer));
	}

	public ResearchMenu(int id, class_1661 inventory, @Nullable class_2338 pos) {
		super(TheabyssModMenus.RESEARCH.get(), id, inventory, pos, 1);
		this.addCustomSlot(new class_1735(internal, 0, 43, 44));
		this.addPlayerInventory(inventory, 84);
	}
}
