/*
 * Configures AbyssFarmlandBlock with the mod DIRT block (the infected dirt that infected paths
 * also turn back into) and fixed properties, and adds no behaviour of its own.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_2498;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class InfectedFarmlandBlock extends AbyssFarmlandBlock {
	public InfectedFarmlandBlock(final class_4970.class_2251 properties) {
		super(TheabyssModBlocks.DIRT.get(), properties.method_31710(class_3620.field_16026).method_9640().method_9632(0.6f).method_9626(class_2498.field_11529).method_26243((state, worldReader, pos) -> true));
	}
}
