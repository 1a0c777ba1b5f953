/*
 * class_1794 subclass whose material is built from GARNITE with 0 and 0f, with 1f and -2.4f given
 * to tool.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1794;

public class GarniteHoeItem extends class_1794 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(TheabyssModToolMaterials.GARNITE, 0, 0f);

	public GarniteHoeItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 1f, -2.4f));
	}

	/**
	 * Fixed at 22, whatever the material passed to super.
	 */
	public int method_7837() {
		return 22;
	}
}
