package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1794;

/**
 * Hoe built like the other ABERYTHE tools: one derived material from mining() goes to the
 * superclass and to tool() for its properties.
 */
public class AberytheHoeItem extends class_1794 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(
			TheabyssModToolMaterials.ABERYTHE, 0, 0.0F);

	public AberytheHoeItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 0.0F, -2.5F));
	}
}
