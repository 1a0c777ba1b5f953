/*
 * Knight hoe whose MATERIAL wraps KNIGHT through mining(...) with 0 and 0.0f; the same MATERIAL
 * goes to super and to tool(...) with 6.5f and -2.0f.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1794;

public class KnightHoeItem extends class_1794 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(TheabyssModToolMaterials.KNIGHT, 0, 0.0f);

	public KnightHoeItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 6.5f, -2.0f));
	}
}
