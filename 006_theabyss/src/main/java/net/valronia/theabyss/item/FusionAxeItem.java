/*
 * class_1743 subclass whose material and extra values come from TheabyssModToolMaterials.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1743;
import net.minecraft.class_1792;

public class FusionAxeItem extends class_1743 {
	/**
	 * Built once from FUSION with 4 and 9f. The same instance goes to both super and tool,
	 * together with 10f and -2.6f.
	 */
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(TheabyssModToolMaterials.FUSION, 4, 9f);

	public FusionAxeItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 10f, -2.6f));
	}
}
