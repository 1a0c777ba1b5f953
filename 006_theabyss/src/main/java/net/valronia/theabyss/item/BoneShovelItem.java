/*
 * class_1821 subclass whose material and extra values come from TheabyssModToolMaterials.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1821;

public class BoneShovelItem extends class_1821 {
	/**
	 * Built once from BONE with 0 and 7f. The same instance goes to both super and tool, together
	 * with 3f and -3f.
	 */
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(TheabyssModToolMaterials.BONE, 0, 7f);

	public BoneShovelItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 3f, -3f));
	}
}
