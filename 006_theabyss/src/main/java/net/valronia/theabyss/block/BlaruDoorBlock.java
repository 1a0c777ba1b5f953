/*
 * Defines a door block with fixed settings that reports 0 from method_9505 and drops at most one
 * item of itself, from only one of its halves.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2323;
import net.minecraft.class_2498;
import net.minecraft.class_4970;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_8567;
import net.minecraft.class_8177;

public class BlaruDoorBlock extends class_2323 {

    public BlaruDoorBlock() {
        // class_8177.field_42823 goes to the superclass with the settings, whose method_26236
        // lambda is false everywhere.
        super(class_8177.field_42823, class_4970.class_2251.method_9637()
                .method_9626(class_2498.field_11547)
                .method_9629(3, 10f)
                .method_22488()
                .method_26236((blockState, blockGetter, blockPos) -> false)
                .method_29292());
    }

    @Override
    public int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
        return 0;
    }

    @Override
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 loot) {
        // Only the half whose class_2741.field_12533 value is class_2756.field_12607 yields drops;
        // the other half returns an empty list, so breaking the door does not drop twice.
        if (state.method_11654(class_2741.field_12533) != class_2756.field_12607) {
            return Collections.emptyList();
        }
        List<class_1799> dropsOriginal = super.method_9560(state, loot);
        if (!dropsOriginal.isEmpty()) {
            return dropsOriginal;
        }
        // Used only when the loot result is empty: one item of this block.
        return Collections.singletonList(new class_1799(this, 1));
    }
}
