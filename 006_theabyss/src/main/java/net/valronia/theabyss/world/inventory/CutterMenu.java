/*
 * Opens the crystal cutter as a plain machine menu, built either from a position read from the
 * opening buffer or from a given position. When built on the server and bound to a crystal cutter,
 * it passes the opening player to the cutter's learnFrom.
 */
package net.valronia.theabyss.world.inventory;

import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_9129;
import net.valronia.theabyss.block.entity.CrystalCutterBlockEntity;
import net.valronia.theabyss.init.TheabyssModMenus;

import org.jspecify.annotations.Nullable;

/** The crystal cutter's menu. */
public class CutterMenu extends MachineMenu {

	public CutterMenu(int id, class_1661 inventory, @Nullable class_9129 buffer) {
		this(id, inventory, readPos(buffer));
	}

	public CutterMenu(int id, class_1661 inventory, @Nullable class_2338 pos) {
		super(TheabyssModMenus.CUTTER.get(), id, inventory, pos);
		if (!inventory.field_7546.method_37908().method_8608() && boundBlockEntity instanceof CrystalCutterBlockEntity cutter)
			cutter.learnFrom(inventory.field_7546);
	}
}
