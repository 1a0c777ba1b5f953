/*
 * Ring item whose in-air use sends the player's exact position and the held stack to
 * ApplyRingOfPocketRoomEvents, which does the actual work. The item itself only supplies that
 * trigger and a tooltip. The tooltip stacks the shared ring block, a cooldown line and whatever
 * Secondary adds for this ring. Only the generic use path fires the event, because no block-use
 * override is defined.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.valronia.theabyss.events.ApplyRingOfPocketRoomEvents;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfPocketBoxItem extends class_1792 {

    public RingOfPocketBoxItem(class_1792.class_1793 properties) {
        // Durability 100 and the rarity override the caller's properties.
        super(properties.method_7895(100).method_7894(class_1814.field_8903));
    }

    public float method_58404(class_1799 itemstack, class_2680 blockstate) {
        return 0;
    }

    @Override
    public void method_7851(class_1799 itemStack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 tooltipFlag) {
        //* TOOLTIP: How player can invoke the ring/item
        Consumer<class_2561> description = tooltip::add;
        AbyssTooltip.ring(description, "tooltip.theabyss.ring_of_pocket_box.ability",
                "tooltip.theabyss.ring_of_pocket_box.text",
                "tooltip.theabyss.ring_of_pocket_box.action", 50.0);
        // The 500 is passed to AbyssTooltip.cooldown as it is; the unit is decided there.
        description.accept(AbyssTooltip.cooldown(500));
        // Passing this lets Secondary pick the lines that belong to this ring type.
        Secondary.tooltip(this, description);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
        // The base result is computed first and returned untouched after the event has run.
        class_1271<class_1799> ar = super.method_7836(world, entity, hand);
        //* What happen when player invoke the ring/item
        ApplyRingOfPocketRoomEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity, entity.method_5998(hand));
        return ar;
    }

}
