/*
 * The block form of areno: a class_2404 over the ARENO source fluid, softly lit, with no collision
 * and no drops.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_2404;
import net.minecraft.class_4970;
import net.valronia.theabyss.init.TheabyssModFluids;

public class ArenoBlock extends class_2404 {
	public ArenoBlock(class_4970.class_2251 properties) {
		super(TheabyssModFluids.ARENO.get(),
				properties.method_9634().method_9632(100f).method_9631(s -> 7).method_42327().method_9640());
	}
}
