/*
 * Defines a ring item built with method_7895(100) whose method_7836 passes the held stack to
 * ApplyRingOfCrystalsEvents.slash and then returns that stack. Its tooltip comes from AbyssTooltip
 * helpers in a fixed order. First come the main block with 12, slash damage and a cooldown of 10.
 * Then a nested needles block follows with 3, its action, a somnium cost of 15, needle damage and
 * a cooldown of 20. A closing note ends the tooltip.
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
import net.valronia.theabyss.events.ApplyRingOfCrystalsEvents;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfCrystalsItem extends class_1792 {
    public RingOfCrystalsItem(class_1792.class_1793 properties) {
        super(properties.method_7895(100).method_7894(class_1814.field_8903));
    }

    @Override
    public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
        Consumer<class_2561> tooltip = tooltipLines::add;
        AbyssTooltip.ring(tooltip, "tooltip.theabyss.ring_of_crystals.ability",
                "tooltip.theabyss.ring_of_crystals.text", "tooltip.theabyss.ring_of_crystals.action", 12);
        // Each damage line receives the value computed at damageUpgrade() and at 0. The empty
        // string supplies no suffix key here, while the needles line uses times_5.
        tooltip.accept(AbyssTooltip.damage(
                ApplyRingOfCrystalsEvents.slashDamage(AbyssTooltip.damageUpgrade()),
                ApplyRingOfCrystalsEvents.slashDamage(0),
                ""));
        tooltip.accept(AbyssTooltip.cooldown(10));

        // Lines from here go through the consumer that ability returns, not the raw tooltip, until
        // the final note, which is added to tooltip directly.
        Consumer<class_2561> needles = AbyssTooltip.ability(tooltip,
                "tooltip.theabyss.ring_of_crystals.needles.ability",
                "tooltip.theabyss.ring_of_crystals.needles.text", 3);
        needles.accept(AbyssTooltip.middleClick("tooltip.theabyss.ring_of_crystals.needles.action"));
        needles.accept(AbyssTooltip.somnium(15));
        needles.accept(AbyssTooltip.damage(
                ApplyRingOfCrystalsEvents.needleDamage(AbyssTooltip.damageUpgrade()),
                ApplyRingOfCrystalsEvents.needleDamage(0),
                "tooltip.theabyss.times_5"));
        needles.accept(AbyssTooltip.cooldown(20));
        tooltip.accept(AbyssTooltip.text("tooltip.theabyss.ring_of_crystals.note"));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        ApplyRingOfCrystalsEvents.slash(level, player, player.method_5998(hand));
        // The stack is fetched again after slash, so any change slash made to that hand is what
        // gets returned. The flag comes from level.method_8608().
        return class_1271.method_29237(player.method_5998(hand), level.method_8608());
    }
}
