/*
 * Builds a class_1821 subclass from KNIGHT passed through mining with 0 and 11.0F, giving tool the
 * values 9.0F and -2.0F.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1821;

public class KnightShovelItem extends class_1821 {
    private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(
            TheabyssModToolMaterials.KNIGHT, 0, 11.0F);

    public KnightShovelItem(class_1792.class_1793 properties) {
        super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 9.0F, -2.0F));
    }
}
