package net.valronia.theabyss.item.hooks;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_9304;

/**
 * An interface to allow overriding the gameplay enchantment values of an item.
 * */
public interface GameplayEnchantmentsItem {
	/**
	 * Retrieve the level of an enchantment for invoking game mechanics
	 * @param enchantment The enchantment whose level is being checked
	 * @return The level of the specified enchantment on this item
	 * */
	int getEnchantmentLevel(class_1799 stack, class_6880<class_1887> enchantment);
	
	/**
	 * Returns the full set of enchantments for invoking game mechanics
	 * @param registries Provides access to the enchantment registry
	 * @return The full set of enchantments on this item
	 * */
	class_9304 getAllEnchantments(class_1799 stack, class_7225.class_7226<class_1887> registries);
}
