/*
 * Passes TheabyssModBlocks.DIRT and its settings to AbyssPathBlock: a map colour, strength 0.65, a
 * sound, and a state predicate that is always true.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_2498;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class InfectedPathBlock extends AbyssPathBlock {
	public InfectedPathBlock(class_4970.class_2251 properties) {
		super(TheabyssModBlocks.DIRT.get(), properties
				.method_31710(class_3620.field_16026)
				.method_9632(0.65F)
				.method_9626(class_2498.field_11535)
				.method_26243((states, getter, pos) -> true));
	}
}
