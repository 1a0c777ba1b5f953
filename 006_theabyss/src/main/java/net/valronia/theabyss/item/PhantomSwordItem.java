/*
 * Uses the separate PHANTOM_SWORD material directly, without mining, and passes 9.0F and -2.2F to
 * tool.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1829;

public class PhantomSwordItem extends class_1829 {
    private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.PHANTOM_SWORD;

    public PhantomSwordItem(class_1792.class_1793 properties) {
        super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 9.0F, -2.2F));
    }
}
