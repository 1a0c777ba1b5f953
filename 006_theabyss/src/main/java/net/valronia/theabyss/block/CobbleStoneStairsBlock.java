/*
 * Defines the stairs form of the cobblestone material, built on a base block state and sharing the
 * full block's settings. It also returns a fixed 10 from the no-argument float query and 0 from
 * the state query.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class CobbleStoneStairsBlock extends class_2510 {
    public CobbleStoneStairsBlock(class_4970.class_2251 properties) {
        // The base state passed to the stairs superclass is the default state of
        // class_2246.field_10124; the stair logic inherits its delegated behaviour from that
        // state.
        super(class_2246.field_10124.method_9564(),
            properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11544).method_9629(3, 10).method_29292().method_9624());
    }

    /**
     * Fixed at 10, the same as the second argument to method_9629 in the constructor; if one is
     * changed, the other must be changed too or they will disagree.
     */
    public float method_9520() {
        return 10;
    }

    protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
        return 0;
    }

    @Override
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        List<class_1799> dropsOriginal = super.method_9560(state, builder);

        // The fallback adds one stair item only when the inherited drop list is empty.
        return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
    }
}
