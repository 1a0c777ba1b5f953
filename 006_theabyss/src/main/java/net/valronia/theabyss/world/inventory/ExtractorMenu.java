/*
 * Opens the extractor with the shared machine layout of input, output and energy slots. The buffer
 * constructor only reads the block position and delegates, and there is no extractor-specific
 * behaviour.
 */
package net.valronia.theabyss.world.inventory;

import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_9129;
import net.valronia.theabyss.init.TheabyssModMenus;

import org.jspecify.annotations.Nullable;

/** The extractor's menu. */
public class ExtractorMenu extends MachineMenu {

	public ExtractorMenu(int id, class_1661 inventory, @Nullable class_9129 buffer) {
		this(id, inventory, readPos(buffer));
	}

	public ExtractorMenu(int id, class_1661 inventory, @Nullable class_2338 pos) {
		super(TheabyssModMenus.EXTRACTOR.get(), id, inventory, pos);
	}
}
