/*
 * Defines a full block with the same settings as the diamond variant, whose fallback drop is a
 * different fixed vanilla item instead of itself.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class EmeraldVariantBlock extends class_2248 {

    public EmeraldVariantBlock(class_4970.class_2251 properties) {
        super(properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11544).method_9629(1, 10).method_29292());
    }

    @Override
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        List<class_1799> dropsOriginal = super.method_9560(state, builder);

        // An empty loot result becomes one class_1802.field_8687 item; a non-empty result is
        // returned as is.
        return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(class_1802.field_8687));
    }
}
