/*
 * Unlike the other Knight tools, this uses the KNIGHT material directly, without mining, and
 * passes 15.0F and -2.4F to tool.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1829;

public class KnightSwordItem extends class_1829 {
    private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.KNIGHT;

    public KnightSwordItem(class_1792.class_1793 properties) {
        super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 15.0F, -2.4F));
    }
}
