package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1829;

/**
 * Sword that uses ABERYTHE as it is, with no mining() variant, for both the superclass and tool().
 */
public class AberytheSwordItem extends class_1829 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.ABERYTHE;

	public AberytheSwordItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 7, -2.2F));
	}
}
