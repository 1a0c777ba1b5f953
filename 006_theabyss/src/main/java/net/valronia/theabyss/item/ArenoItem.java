package net.valronia.theabyss.item;

import net.minecraft.class_1755;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.valronia.theabyss.init.TheabyssModFluids;

/**
 * Bucket item for the ARENO fluid with a max stack of 1 and remainder item field_8550. The fluid
 * is read at construction, so it must be registered first.
 */
public class ArenoItem extends class_1755 {
	public ArenoItem(class_1792.class_1793 properties) {
		super(TheabyssModFluids.ARENO.get(), properties.method_7896(class_1802.field_8550).method_7889(1));
	}
}
