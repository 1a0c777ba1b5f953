/*
 * Contract for blocks that supply tooltip lines for their item. The implementer appends to the
 * given list, since the method returns nothing.
 */
package net.valronia.theabyss.block;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public interface HoverTextBlock {
	/**
	 * Adds the block's hover description.
	 *
	 * @param stack   the block's item stack
	 * @param context item tooltip context
	 * @param tooltip the tooltip lines to add to
	 * @param flag    tooltip flag
	 */
	void method_9568(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag);
}
