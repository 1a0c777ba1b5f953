/*
 * Incorythe shovel whose MATERIAL wraps INCORYTHE through mining(...) with 0 and 10.5f; tool(...)
 * gets 8.5f and -2.0f plus the caller's settings.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1821;

public class IncorytheShovelItem extends class_1821 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(TheabyssModToolMaterials.INCORYTHE, 0, 10.5f);

	public IncorytheShovelItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 8.5f, -2.0f));
	}
}
