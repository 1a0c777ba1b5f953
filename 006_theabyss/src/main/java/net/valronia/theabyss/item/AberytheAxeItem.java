/*
 * Axe whose material is derived by mining() from ABERYTHE and passed to both the superclass and
 * tool(), so behaviour and attribute properties share one material.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1743;
import net.minecraft.class_1792;

public class AberytheAxeItem extends class_1743 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(
			TheabyssModToolMaterials.ABERYTHE, 3, 8.5F);

	public AberytheAxeItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 9.0F, -2.8F));
	}
}
