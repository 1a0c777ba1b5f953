/*
 * A pickaxe on UNORITHE at mining level 5, which falls to the default tag in
 * incorrectBlocksForDrops, with speed 5, damage 8.5 and attack speed -2.3.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1810;

public class UnorithePickAxeItem extends class_1810 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL =
		TheabyssModToolMaterials.mining(
			TheabyssModToolMaterials.UNORITHE,
			5,
			5F
		);

	public UnorithePickAxeItem(class_1792.class_1793 properties) {
		super(
			MATERIAL,
			TheabyssModToolMaterials.tool(properties, MATERIAL, 8.5F, -2.3F
		));
	}
}
