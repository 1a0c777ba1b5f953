/*
 * class_1743 subclass whose material and extra values come from TheabyssModToolMaterials.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1743;
import net.minecraft.class_1792;

public class GarniteAxeItem extends class_1743 {
	/**
	 * Built once from GARNITE with 4 and 9f. The same instance goes to both super and tool,
	 * together with 9.5f and -2.6f.
	 */
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(TheabyssModToolMaterials.GARNITE, 4, 9f);

	public GarniteAxeItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 9.5f, -2.6f));
	}
}
