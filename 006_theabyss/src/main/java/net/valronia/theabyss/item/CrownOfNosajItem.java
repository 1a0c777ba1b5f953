/*
 * The constructor sets method_7895 to 100 and method_7894 to field_8904, and method_58404 always
 * returns 0. method_7851 appends the ability and text keys plus a works-from-inventory line.
 * method_7888 runs CrownOfNosajEffectEvents for a class_1657 holder, but only in a class_3218
 * level, once per call, whichever slot holds the stack.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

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
import net.valronia.theabyss.events.CrownOfNosajEffectEvents;
import net.valronia.theabyss.util.AbyssTooltip;

public class CrownOfNosajItem extends class_1792 {
	public CrownOfNosajItem(class_1792.class_1793 properties) {
		super(properties.method_7895(100).method_7894(class_1814.field_8904));
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;

		AbyssTooltip.ability(
			tooltip,
			"tooltip.theabyss.crown_of_nosaj.ability",
			"tooltip.theabyss.crown_of_nosaj.text"
		);

		tooltip.accept(AbyssTooltip.text("tooltip.theabyss.works_from_inventory"));
	}

	@Override
	public void method_7888(class_1799 itemstack, class_1937 level, class_1297 entity, int slotId, boolean selected) {
		super.method_7888(itemstack, level, entity, slotId, selected);

		if (level instanceof class_3218 world) {
			if (!(entity instanceof class_1657)) return;

			// Runs once per method_7888 call, whatever slot holds the crown.
			CrownOfNosajEffectEvents.execute(entity);
		}
	}
}
