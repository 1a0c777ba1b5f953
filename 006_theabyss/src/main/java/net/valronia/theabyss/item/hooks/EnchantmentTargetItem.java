package net.valronia.theabyss.item.hooks;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_6880;

/**
 * An interface to allow overriding enchantment target item resolution.
 * */
public interface EnchantmentTargetItem {
	/**
	 * @param enchantment The enchantment being checked.
	 * @return If this item supports the given enchantment.
	 * */
	boolean supportsEnchantment(class_1799 stack, class_6880<class_1887> enchantment);
	
	/**
	 * @param enchantment The enchantment being checked.
	 * @return If this item is considered the primary item to apply the enchantment to.
	 * */
	boolean isPrimaryItemFor(class_1799 stack, class_6880<class_1887> enchantment);
}
