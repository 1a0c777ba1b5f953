/*
 * A hoe on the UNORITHE family at mining level 0 and speed 0, passing base damage 4.5 and attack
 * speed 16 to tool.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1794;

public class UnoritheHoeItem extends class_1794 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL =
		TheabyssModToolMaterials.mining(
			TheabyssModToolMaterials.UNORITHE,
			0,
			0F
		);

	public UnoritheHoeItem(class_1792.class_1793 properties) {
		super(
			MATERIAL,
			TheabyssModToolMaterials.tool(properties, MATERIAL, 4.5F, 16.0F
		));
	}
}
