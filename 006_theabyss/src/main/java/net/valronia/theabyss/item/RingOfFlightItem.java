/*
 * Defines a ring item built with method_7895(100) and field_8903 whose only behaviour here is its
 * tooltip: an ability block, a note line and a somnium flow of 0.5 under the per_tick key.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfFlightItem extends class_1792 {

    public RingOfFlightItem(class_1792.class_1793 properties) {
        super(properties.method_7895(100).method_7894(class_1814.field_8903));
    }

    /**
     * Returns 0 for every stack and state.
     */
    public float method_58404(class_1799 itemstack, class_2680 state) {
        return 0;
    }

    @Override
    public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
        Consumer<class_2561> tooltip = tooltipLines::add;
        // Unlike RingOfCrystalsItem, this ignores the consumer that ability returns, so the note
        // and flow lines are added straight to tooltip.
        AbyssTooltip.ability(tooltip, "tooltip.theabyss.ring_of_flight.ability", "tooltip.theabyss.ring_of_flight.text");
        tooltip.accept(AbyssTooltip.text("tooltip.theabyss.ring_of_flight.note"));
        tooltip.accept(AbyssTooltip.somniumFlow(0.5, "tooltip.theabyss.per_tick"));
    }

}
