/*
 * class_1821 subclass whose material and extra values come from TheabyssModToolMaterials.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1821;

public class FusionShovelItem extends class_1821 {
	/**
	 * Built once from FUSION with 0 and 8.5f. The same instance goes to both super and tool,
	 * together with 6f and -2.25f.
	 */
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(TheabyssModToolMaterials.FUSION, 0, 8.5f);

	public FusionShovelItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 6f, -2.25f));
	}
}
