/*
 * Incorythe hoe whose MATERIAL wraps INCORYTHE through mining(...) with 0 and 0.0f; the same
 * MATERIAL goes to super and to tool(...) with 6.0f and -2.0f.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1794;

public class IncorytheHoeItem extends class_1794 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(TheabyssModToolMaterials.INCORYTHE, 0, 0.0f);

	public IncorytheHoeItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 6.0f, -2.0f));
	}
}
