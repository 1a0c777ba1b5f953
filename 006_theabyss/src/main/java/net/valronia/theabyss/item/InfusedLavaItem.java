/*
 * Bucket item for the INFUSED_LAVA fluid, which is read through get() when the item is
 * constructed; the settings take class_1802.field_8550 through method_7896 and a stack cap of 1.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1755;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.valronia.theabyss.init.TheabyssModFluids;

public class InfusedLavaItem extends class_1755 {
	public InfusedLavaItem(class_1792.class_1793 properties) {
		super(TheabyssModFluids.INFUSED_LAVA.get(), properties.method_7896(class_1802.field_8550).method_7889(1));
	}
}
