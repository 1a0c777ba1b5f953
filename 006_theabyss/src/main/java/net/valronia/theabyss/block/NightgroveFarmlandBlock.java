/*
 * Configures AbyssFarmlandBlock with the NIGHTGROVE_DIRT block and fixed properties, and adds no
 * behaviour of its own.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_2498;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class NightgroveFarmlandBlock extends AbyssFarmlandBlock {
	public NightgroveFarmlandBlock(final class_4970.class_2251 properties) {
			// NIGHTGROVE_DIRT is resolved once, when this constructor runs. The method_26243
			// predicate returns true for any state and position.
			super(TheabyssModBlocks.NIGHTGROVE_DIRT.get(), properties.method_31710(class_3620.field_15984).method_9640().method_9632(0.6f).method_9626(class_2498.field_11529).method_26243((state, worldReader, pos) -> true));
		}
}
