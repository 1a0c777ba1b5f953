/*
 * Second Incorythe sword on the same base INCORYTHE material, differing from IncorytheSwordItem
 * only in the values 13.5f and -1.8f passed to tool(...).
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1829;

public class IncorytheSwordMKIIItem extends class_1829 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.INCORYTHE;

	public IncorytheSwordMKIIItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 13.5f, -1.8f));
	}
}
