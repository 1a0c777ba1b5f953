/*
 * Builds a class_1810 subclass from PHANTOM passed through mining with 4 and 5.0F, giving tool the
 * values 7.5F and -2.3F.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1810;

public class PhantomPickaxeItem extends class_1810 {
    private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(
            TheabyssModToolMaterials.PHANTOM, 4, 5.0F);

    public PhantomPickaxeItem(class_1792.class_1793 properties) {
        super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 7.5F, -2.3F));
    }
}
