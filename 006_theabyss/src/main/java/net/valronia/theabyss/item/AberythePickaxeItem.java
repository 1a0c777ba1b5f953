package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1810;

/**
 * Pickaxe whose material is derived from ABERYTHE by mining(). The same instance feeds the
 * superclass and tool(), so the two cannot drift apart.
 */
public class AberythePickaxeItem extends class_1810 {
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(
			TheabyssModToolMaterials.ABERYTHE, 4, 4.0F);

	public AberythePickaxeItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 6.0F, -2.5F));
	}
}
