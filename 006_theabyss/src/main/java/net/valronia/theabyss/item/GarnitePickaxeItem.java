/*
 * Garnite pickaxe whose MATERIAL is built once for the class by passing GARNITE through
 * TheabyssModToolMaterials.mining with 4 and 4.5f, then reused for both super and tool(...).
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1810;

public class GarnitePickaxeItem extends class_1810 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(TheabyssModToolMaterials.GARNITE, 4, 4.5f);

	public GarnitePickaxeItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 6.5f, -2.5f));
	}
}
