/*
 * An ore block with the stone-like settings of the variant ores plus method_29292. When the loot
 * table is empty it drops one raw LORAN, the source of Loran Energy.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8567;
import net.valronia.theabyss.init.TheabyssModItems;

public class LoranOreBlock extends class_2248 {

    public LoranOreBlock(class_4970.class_2251 properties) {
        super(properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11544).method_9629(3, 10).method_29292());
    }

    @Override
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        List<class_1799> dropsOriginal = super.method_9560(state, builder);

        // The fallback is one raw LORAN, not this block, so breaking it without
        // loot yields that item.
        return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(TheabyssModItems.LORAN.get()));
    }
}
