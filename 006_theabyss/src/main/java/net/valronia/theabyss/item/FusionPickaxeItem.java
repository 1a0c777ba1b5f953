/*
 * class_1810 subclass whose material and extra values come from TheabyssModToolMaterials.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1810;

public class FusionPickaxeItem extends class_1810 {
	/**
	 * Built once from FUSION with 4 and 5f. The same instance goes to both super and tool,
	 * together with 7f and -2.4f.
	 */
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(TheabyssModToolMaterials.FUSION, 4, 5f);

	public FusionPickaxeItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 7f, -2.4f));
	}
}
