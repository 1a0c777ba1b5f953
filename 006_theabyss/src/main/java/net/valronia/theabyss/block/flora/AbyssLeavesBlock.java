/*
 * The leaves of the tree wood sets (TheabyssModTreeSets). They behave as vanilla leaves: they
 * decay when no log of the tree is near and keep the distance and persistent states.
 */
package net.valronia.theabyss.block.flora;

import net.minecraft.class_2397;
import net.minecraft.class_4970;

public class AbyssLeavesBlock extends class_2397 {
	public AbyssLeavesBlock(class_4970.class_2251 properties) {
		super(properties);
	}
}
