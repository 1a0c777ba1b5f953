/*
 * class_1829 subclass that passes the BONE material and 4f and -2f through tool.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1829;

public class BoneSwordItemItem extends class_1829 {
	/**
	 * Unlike the other bone tools, BONE is used here without a mining call.
	 */
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.BONE;

	public BoneSwordItemItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 4f, -2f));
	}
}
