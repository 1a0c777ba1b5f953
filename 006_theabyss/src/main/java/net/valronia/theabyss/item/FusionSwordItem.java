/*
 * class_1829 subclass that passes the FUSION material and 8f and -2.2f through tool.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1829;

public class FusionSwordItem extends class_1829 {
	/**
	 * FUSION is used here without a mining call, unlike the other fusion tools.
	 */
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.FUSION;

	public FusionSwordItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 8f, -2.2f));
	}
}
