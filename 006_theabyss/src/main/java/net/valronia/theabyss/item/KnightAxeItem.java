/*
 * Knight axe whose MATERIAL is built once by passing KNIGHT through
 * TheabyssModToolMaterials.mining with 10 and 10.0f; tool(...) gets 17f and -2.5f.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1743;
import net.minecraft.class_1792;

public class KnightAxeItem extends class_1743 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(TheabyssModToolMaterials.KNIGHT, 10, 10.0f);

	public KnightAxeItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 17f, -2.5f));
	}
}
