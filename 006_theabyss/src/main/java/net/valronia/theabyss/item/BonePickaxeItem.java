/*
 * class_1810 subclass whose material and extra values come from TheabyssModToolMaterials.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1810;

public class BonePickaxeItem extends class_1810 {
	/**
	 * Built once from BONE with 3 and 3f. The same instance goes to both super and tool, together
	 * with 5f and -2.6f.
	 */
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(TheabyssModToolMaterials.BONE, 3, 3f);

	public BonePickaxeItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 5f, -2.6f));
	}
}
