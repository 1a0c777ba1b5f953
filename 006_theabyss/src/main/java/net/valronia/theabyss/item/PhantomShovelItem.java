/*
 * Builds a class_1821 subclass from PHANTOM passed through mining with 0 and 9.0F, and gives tool
 * a negative -1.0F along with -2.2F.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1821;

public class PhantomShovelItem extends class_1821 {
    private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(
            TheabyssModToolMaterials.PHANTOM, 0, 9.0F);

    public PhantomShovelItem(class_1792.class_1793 properties) {
        super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, -1.0F, -2.2F));
    }
}
