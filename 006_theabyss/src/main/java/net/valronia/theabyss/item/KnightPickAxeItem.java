/*
 * Builds a class_1810 subclass from the KNIGHT material passed through
 * TheabyssModToolMaterials.mining with 6 and 6.0F, then hands 10.5F and -2.0F to tool.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1810;

public class KnightPickAxeItem extends class_1810 {
    private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(
            TheabyssModToolMaterials.KNIGHT, 6, 6.0F);

    public KnightPickAxeItem(class_1792.class_1793 properties) {
        super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 10.5F, -2.0F));
    }
}
