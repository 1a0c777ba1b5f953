/*
 * class_1743 subclass whose material and extra values come from TheabyssModToolMaterials.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1743;
import net.minecraft.class_1792;

public class BoneAxeItem extends class_1743 {
	/**
	 * Built once from BONE with 3 and 7f. The same instance goes to both super and tool, together
	 * with 6.5f and -2.8f.
	 */
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(TheabyssModToolMaterials.BONE, 3, 7f);

	public BoneAxeItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 6.5f, -2.8f));
	}
}
