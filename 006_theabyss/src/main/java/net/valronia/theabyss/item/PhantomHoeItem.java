/*
 * Builds a class_1794 subclass from PHANTOM passed through mining with 0 and 0.0F, giving tool the
 * values 3.5F and -2.2F.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1794;

public class PhantomHoeItem extends class_1794 {
    private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(
            TheabyssModToolMaterials.PHANTOM, 0, 0.0F);

    public PhantomHoeItem(class_1792.class_1793 properties) {
        super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 3.5F, -2.2F));
    }
}
