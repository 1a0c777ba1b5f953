/*
 * Passes TheabyssModBlocks.HOGLIN_LANTERN and true to AbyssLanternBlock, adding no behaviour of
 * its own.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_4970;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class HoglinHangingLanternBlock extends AbyssLanternBlock {
	public HoglinHangingLanternBlock(class_4970.class_2251 properties) {
		super(properties, TheabyssModBlocks.HOGLIN_LANTERN, true);
	}
}
