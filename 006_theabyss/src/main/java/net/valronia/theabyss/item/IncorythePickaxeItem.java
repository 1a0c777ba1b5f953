/*
 * Incorythe pickaxe whose MATERIAL wraps INCORYTHE through TheabyssModToolMaterials.mining with 6
 * and 6.0f; tool(...) gets 10f and -2f plus the caller's settings.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1810;

public class IncorythePickaxeItem extends class_1810 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(TheabyssModToolMaterials.INCORYTHE, 6, 6.0f);

	public IncorythePickaxeItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 10f, -2f));
	}
}
