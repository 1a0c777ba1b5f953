/*
 * Garnite sword that, unlike the Garnite pickaxe and shovel, uses the base GARNITE material
 * directly, without the mining(...) step; tool(...) gets 7.5f and -2.2f.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1829;

public class GarniteSwordItem extends class_1829 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.GARNITE;

	public GarniteSwordItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 7.5f, -2.2f));
	}
}
