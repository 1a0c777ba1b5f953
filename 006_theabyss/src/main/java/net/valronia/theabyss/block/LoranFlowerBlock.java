/*
 * Defines a two-part plant block whose validity depends on the block at pos.method_10074(). For
 * the field_12609 half, that block must be this block in its field_12607 half; for the other half,
 * it must be one of the six blocks accepted by method_9695. Drops come only from the field_12607
 * half: the loot result if non-empty, otherwise three LORAN items.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_4538;
import net.minecraft.class_2246;
import net.minecraft.class_2320;
import net.minecraft.class_2498;
import net.minecraft.class_4970;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_8567;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.init.TheabyssModItems;

public class LoranFlowerBlock extends class_2320 {

    public LoranFlowerBlock() {
        // The method_26247 and method_26249 lambdas are true everywhere, and method_9631 gives a
        // constant 3 for every state.
        super(class_4970.class_2251.method_9637()
                .method_9626(class_2498.field_11535)
                .method_9618()
                .method_26247((blockState, blockGetter, blockPos) -> true)
                .method_26249((blockState, blockGetter, blockPos) -> true)
                .method_9631(s -> 3)
                .method_9634());
    }

    @Override
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 loot) {
        // Any half other than field_12607 drops nothing, so breaking the pair yields a single drop
        // set.
        if (state.method_11654(field_10929) != class_2756.field_12607)
            return Collections.emptyList();
        List<class_1799> dropsOriginal = super.method_9560(state, loot);
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        return Collections.singletonList(new class_1799(TheabyssModItems.LORAN.get(), 3));
    }

    @Override
    public boolean method_9695(class_2680 groundState, class_1922 worldIn, class_2338 pos) {
        // Accepted blocks are two from class_2246 plus DIRT, BLARU_MOSS, VIGILANT_MOSS and
        // INFECTED_GRASS; any other block returns false.
        return groundState.method_27852(class_2246.field_22120) || groundState.method_27852(class_2246.field_22113)
                || groundState.method_27852(TheabyssModBlocks.DIRT.get())
                || groundState.method_27852(TheabyssModBlocks.BLARU_MOSS.get())
                || groundState.method_27852(TheabyssModBlocks.VIGILANT_MOSS.get())
                || groundState.method_27852(TheabyssModBlocks.INFECTED_GRASS.get());
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 worldIn, class_2338 pos) {
        class_2338 blockpos = pos.method_10074();
        class_2680 groundState = worldIn.method_8320(blockpos);
        // The field_12609 half stays valid only while the matching field_12607 half of this block
        // stands at blockpos.
        if (state.method_11654(field_10929) == class_2756.field_12609) {
            return groundState.method_27852(this) && groundState.method_11654(field_10929) == class_2756.field_12607;
        }
        // method_9695 receives blockpos, the checked neighbour's position, rather than pos.
        return method_9695(groundState, worldIn, blockpos);
    }
}
