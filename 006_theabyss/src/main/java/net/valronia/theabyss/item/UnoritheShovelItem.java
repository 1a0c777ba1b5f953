/*
 * A shovel on UNORITHE at mining level 0, so it keeps the family's tag, with speed 10, base damage
 * 7.5 and attack speed -2.0.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1821;

public class UnoritheShovelItem extends class_1821 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL =
		TheabyssModToolMaterials.mining(
			TheabyssModToolMaterials.UNORITHE,
			0,
			10F
		);

	public UnoritheShovelItem(class_1792.class_1793 properties) {
		super(
			MATERIAL,
			TheabyssModToolMaterials.tool(properties, MATERIAL, 7.5F, -2.0F)
		);
	}
}
