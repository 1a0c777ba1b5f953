/*
 * class_1794 subclass whose material and extra values come from TheabyssModToolMaterials.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1794;

public class BoneHoeItem extends class_1794 {
	/**
	 * Built once from BONE with 0 and 0f. The same instance goes to both super and tool, together
	 * with -1f and -3f.
	 */
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(TheabyssModToolMaterials.BONE, 0, 0f);

	public BoneHoeItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, -1f, -3f));
	}
}
