/*
 * Item with 100 set through method_7895 and rarity field_8904, whose effect runs from anywhere in
 * a player's inventory. Each server tick, once the holder is confirmed to be a player, it runs
 * AmuledOfNosajEffectEvents. The tooltip states the ability and that it works from the inventory.
 */
package net.valronia.theabyss.item;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.valronia.theabyss.events.AmuledOfNosajEffectEvents;
import net.valronia.theabyss.util.AbyssTooltip;

public class AmuledOfNosajItem extends class_1792 {
	public AmuledOfNosajItem(class_1792.class_1793 properties) {
		super(properties.method_7895(100).method_7894(class_1814.field_8904));
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		// Returns 0 for every stack and block state.
		return 0F;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines,
			class_1836 flag) {
		java.util.function.Consumer<class_2561> tooltip = tooltipLines::add;
		AbyssTooltip.ability(tooltip, "tooltip.theabyss.amuled_of_nosaj.ability", "tooltip.theabyss.amuled_of_nosaj.text");
		tooltip.accept(AbyssTooltip.text("tooltip.theabyss.works_from_inventory"));
	}

	@Override
	public void method_7888(class_1799 itemstack, class_1937 level, class_1297 entity, int slotId, boolean selected) {
		super.method_7888(itemstack, level, entity, slotId, selected);
		// Client ticks return here, so the effect event runs only on the server.
		if(!(level instanceof class_3218 world)) return;
		// Non-player holders, such as item frames or mobs, are ignored.
		if (!(entity instanceof class_1657))
			return;
		// Runs every server tick for any carrying player, whatever the slot, in line with the
		// works-from-inventory tooltip.
		AmuledOfNosajEffectEvents.execute(entity);
	}
}
