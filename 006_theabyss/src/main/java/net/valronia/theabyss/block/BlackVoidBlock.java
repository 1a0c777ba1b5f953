/*
 * A pitch-black soil block of the void lands, with the stone sound and strength 1.5. Through the
 * PlantSoilBlock hook it answers TRUE for every plant, and it drops itself when the loot table is
 * empty.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_8567;
import net.valronia.theabyss.block.hooks.PlantSoilBlock;
import net.valronia.theabyss.compat.TriState;

public class BlackVoidBlock extends class_2248 implements PlantSoilBlock {

    public BlackVoidBlock(class_4970.class_2251 properties) {
        super(properties.method_31710(class_3620.field_16009).method_9626(class_2498.field_11544).method_9632(1.5f).method_9640());
    }

    @Override
    public TriState sustainsPlant(class_2680 state, class_1922 level, class_2338 soilPosition, class_2350 facing, class_2680 plant) {
            // Ignores every argument, including facing and the plant's state, so any plant on any
            // side is accepted.
            return TriState.TRUE;
    }

    @Override
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        List<class_1799> dropsOriginal = super.method_9560(state, builder);

        // A single stack of this block is used only when the inherited drop list is empty.
        return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
    }
}
