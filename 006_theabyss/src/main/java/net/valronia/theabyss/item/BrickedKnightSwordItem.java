/*
 * class_1829 subclass that passes the BRICKED_KNIGHT material to super and tool.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1829;

public class BrickedKnightSwordItem extends class_1829 {
	/**
	 * BRICKED_KNIGHT is used as is, with 14f and -2.3f given to tool.
	 */
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.BRICKED_KNIGHT;

	public BrickedKnightSwordItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 14f, -2.3f));
	}
}
