/*
 * Passes TheabyssModBlocks.PHANTOM_LANTERN and false to AbyssLanternBlock, adding no behaviour of
 * its own.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_4970;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class PhantomLanternBlock extends AbyssLanternBlock {
	public PhantomLanternBlock(class_4970.class_2251 properties) {
		super(properties, TheabyssModBlocks.PHANTOM_LANTERN, false);
	}
}
