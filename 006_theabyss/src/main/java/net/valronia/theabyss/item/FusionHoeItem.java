/*
 * class_1794 subclass whose material is built from FUSION with 0 and 0f, with 2f and -2.25f given
 * to tool.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;

public class FusionHoeItem extends class_1794 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(TheabyssModToolMaterials.FUSION, 0, 0f);

	public FusionHoeItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 2f, -2.25f));
	}

	/**
	 * Fixed at 0, whatever the material passed to super.
	 */
	public int method_7837() {
		return 0;
	}

	/**
	 * Returns false for every stack.
	 */
	public boolean method_7870(class_1799 stack) {
		return false;
	}
}
