/*
 * Incorythe axe whose MATERIAL is built once by passing INCORYTHE through
 * TheabyssModToolMaterials.mining with 7 and 11.0f; tool(...) gets 15f and -2.3f.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1743;
import net.minecraft.class_1792;

public class IncorytheAxeItem extends class_1743 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(TheabyssModToolMaterials.INCORYTHE, 7, 11.0f);

	public IncorytheAxeItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 15f, -2.3f));
	}
}
