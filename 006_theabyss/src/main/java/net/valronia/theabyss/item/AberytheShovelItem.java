package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1821;

/**
 * Shovel using a mining() variant of ABERYTHE. That single derived material is shared by the
 * superclass call and the property builder tool().
 */
public class AberytheShovelItem extends class_1821 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(
			TheabyssModToolMaterials.ABERYTHE, 0, 8.0F);

	public AberytheShovelItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 4.5F, -2.5F));
	}
}
