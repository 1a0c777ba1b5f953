/*
 * Incorythe sword using the base INCORYTHE material directly, with no mining(...) step; tool(...)
 * gets 11.5f and -2.0f.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1829;

public class IncorytheSwordItem extends class_1829 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.INCORYTHE;

	public IncorytheSwordItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 11.5f, -2.0f));
	}
}
