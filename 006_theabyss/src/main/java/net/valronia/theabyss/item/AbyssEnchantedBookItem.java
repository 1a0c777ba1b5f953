/*
 * A single-stack item that reports no enchantments of its own but accepts any enchantment holder
 * that AbyssEnchantments.ours approves. The constructor stores two components on the properties:
 * class_9334.field_49643 holds the same class_9304.field_49385 value that getAllEnchantments
 * returns, and class_9334.field_49641 is set to true.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1887;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.valronia.theabyss.enchant.AbyssEnchantments;
import net.valronia.theabyss.item.hooks.EnchantmentTargetItem;
import net.valronia.theabyss.item.hooks.GameplayEnchantmentsItem;

public class AbyssEnchantedBookItem extends class_1792 implements GameplayEnchantmentsItem, EnchantmentTargetItem {
	public AbyssEnchantedBookItem(class_1792.class_1793 properties) {
		super(properties.method_7889(1).method_7894(class_1814.field_8907).method_57349(class_9334.field_49643, class_9304.field_49385)
				.method_57349(class_9334.field_49641, true));
	}

	@Override
	public int getEnchantmentLevel(class_1799 itemStack, class_6880<class_1887> enchantmentHolder) {
		// Always 0, whatever the stack or holder.
		return 0;
	}

	@Override
	public class_9304 getAllEnchantments(class_1799 itemStack, class_7225.class_7226<class_1887> holderLookup) {
		// Returns the fixed class_9304.field_49385 regardless of stack or lookup, matching the
		// value the constructor stores.
		return class_9304.field_49385;
	}

	@Override
	public boolean supportsEnchantment(class_1799 itemStack, class_6880<class_1887> holder) {
		// Which enchantments this item can take is decided entirely by AbyssEnchantments.ours.
		return AbyssEnchantments.ours(holder);
	}

	@Override
	public boolean isPrimaryItemFor(class_1799 stack, class_6880<class_1887> enchantment) {
		// Never primary for any enchantment, whatever the stack.
		return false;
	}
}
