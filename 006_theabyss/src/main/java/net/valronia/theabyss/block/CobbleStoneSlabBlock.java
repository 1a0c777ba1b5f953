/*
 * Defines the slab form of the cobblestone material, using the same strength values (3 and 10) as
 * the full block. It returns 0 from the three-argument state query and scales its fallback drop to
 * the slab type.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_2771;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class CobbleStoneSlabBlock extends class_2482 {
    public CobbleStoneSlabBlock(class_4970.class_2251 properties) {
        super(properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11544).method_9629(3, 10).method_29292().method_9624());
    }

    /**
     * Fixed at 0 regardless of slab half or double state.
     */
    protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
        return 0;
    }

    @Override
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        List<class_1799> dropsOriginal = super.method_9560(state, builder);

        // Fallback count follows the slab property: the compared type (a double slab) gives 2
        // items, any other type gives 1, matching the number of slabs placed.
        return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, state.method_11654(field_11501) == class_2771.field_12682 ? 2 : 1));
    }
}
