/*
 * Builds a plant-style block with a status effect of duration 0f and a fixed set of block
 * settings. It adds one translated tooltip line to its item and falls back to dropping itself when
 * the loot table yields nothing. It implements HoverTextBlock, and the tooltip override is the
 * hook where that text is supplied.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2356;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class SaturniaVersaBlock extends class_2356 implements HoverTextBlock {

    public SaturniaVersaBlock(class_4970.class_2251 properties) {
        // Both three-argument lambdas always return true, and the per-state function always
        // returns 4, so none of these settings depend on the block state.
        super(class_1294.field_5922, 0f,
            properties
                    .method_31710(class_3620.field_16004).method_9626(class_2498.field_11535).method_9618().method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true).method_9631(bs -> 4).method_9634().method_49229(class_4970.class_2250.field_10657)
                    .method_50012(class_3619.field_15971)
        );
    }

    @Override
    public void method_9568(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
        // The Consumer only wraps tooltipLines.add, so lines are appended after any already
        // present in the list.
        final Consumer<class_2561> tooltip = tooltipLines::add;

        // Exactly one line is added, a translatable key that is resolved when the text is shown.
        tooltip.accept(class_2561.method_43471("tooltip.theabyss.saturnia_versa"));
    }

    @Override
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        List<class_1799> dropsOriginal = super.method_9560(state, builder);

        // Uses the one-argument stack constructor, so the fallback is a single stack of this block
        // whenever the loot table gives an empty list.
        return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this));
    }

}
