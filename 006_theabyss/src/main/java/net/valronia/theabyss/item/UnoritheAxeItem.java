/*
 * An axe on the UNORITHE family at mining level 5 and speed 9.5, passing base damage 12 and attack
 * speed -2.5 to tool.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1743;
import net.minecraft.class_1792;

public class UnoritheAxeItem extends class_1743 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL =
		TheabyssModToolMaterials.mining(
			TheabyssModToolMaterials.UNORITHE,
			5,
			9.5F
		);

	public UnoritheAxeItem(class_1792.class_1793 properties) {
		super(
			MATERIAL,
			TheabyssModToolMaterials.tool(properties, MATERIAL, 12F, -2.5F)
		);
	}
}
