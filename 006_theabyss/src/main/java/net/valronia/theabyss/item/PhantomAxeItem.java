/*
 * Builds a class_1743 subclass from PHANTOM passed through mining with 5 and 9.0F, giving tool the
 * values 9.0F and -2.3F.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1743;
import net.minecraft.class_1792;

public class PhantomAxeItem extends class_1743 {
    private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.mining(
            TheabyssModToolMaterials.PHANTOM, 5, 9.0F);

    public PhantomAxeItem(class_1792.class_1793 properties) {
        super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 9.0F, -2.3F));
    }
}
