/*
 * A sword using the UNORITHE family unchanged, so speed stays 0 and the tag stays level 0, with
 * damage 10 and attack speed -2.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1829;

public class UnoritheSwordItem extends class_1829 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL =
		TheabyssModToolMaterials.UNORITHE;

	public UnoritheSwordItem(class_1792.class_1793 properties) {
		super(
			MATERIAL,
			TheabyssModToolMaterials.tool(properties, MATERIAL, 10F, -2F)
		);
	}
}
