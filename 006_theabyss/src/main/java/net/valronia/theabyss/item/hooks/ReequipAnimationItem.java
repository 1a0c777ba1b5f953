package net.valronia.theabyss.item.hooks;

import net.minecraft.class_1799;

/**
 * An interface to allow overriding the reequip animation check.
 * */
public interface ReequipAnimationItem {
	/**
	 * @param oldStack The old ItemStack before switching
	 * @param newStack The new ItemStack after switching
	 * @param slotChanged If slots actually changed
	 * @return Whether to play the reequip (hand swing) animation, or not
	 * */
	boolean shouldCauseReequipAnimation(class_1799 oldStack, class_1799 newStack, boolean slotChanged);
}
