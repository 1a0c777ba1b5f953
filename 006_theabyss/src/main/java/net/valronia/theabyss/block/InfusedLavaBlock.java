/*
 * The block form of infused lava: a class_2404 over the INFUSED_LAVA source fluid, lit at level 15
 * like lava, with no collision and no drops.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_2404;
import net.minecraft.class_4970;
import net.valronia.theabyss.init.TheabyssModFluids;

public class InfusedLavaBlock extends class_2404 {
	public InfusedLavaBlock(class_4970.class_2251 properties) {
		super(TheabyssModFluids.INFUSED_LAVA.get(),
				properties.method_9634().method_9632(100f).method_9631(s -> 15).method_42327().method_9640());
	}
}
