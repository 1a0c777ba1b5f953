/*
 * Garnite shovel whose MATERIAL comes from TheabyssModToolMaterials.mining on GARNITE with 8 and
 * 0.0f; tool(...) then gets 5f and -2.4f with the caller's settings.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1821;

public class GarniteShovelItem extends class_1821 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(TheabyssModToolMaterials.GARNITE, 8, 0.0f);

	public GarniteShovelItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 5f, -2.4f));
	}
}
