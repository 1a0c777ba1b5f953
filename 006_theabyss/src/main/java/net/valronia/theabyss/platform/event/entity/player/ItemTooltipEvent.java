/*
 * Hands listeners a class_1657, the class_1836 flags, the class_1799 and a list of class_2561
 * lines. The list is stored and returned by reference, so lines added through getToolTip() land in
 * the caller's own list.
 */
package net.valronia.theabyss.platform.event.entity.player;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.valronia.theabyss.platform.event.Event;

public class ItemTooltipEvent extends Event {
	private final class_1657 entity;
	private final class_1836 flags;
	private final class_1799 itemStack;
	/**
	 * Kept exactly as passed: a null list from the caller would come back as null from
	 * getToolTip().
	 */
	private final List<class_2561> toolTip;

	public ItemTooltipEvent(class_1657 entity, class_1836 flags, class_1799 itemStack, List<class_2561> toolTip) {
		this.entity = entity;
		this.flags = flags;
		this.itemStack = itemStack;
		this.toolTip = toolTip;
	}

	public class_1657 getEntity() {
		return this.entity;
	}

	public class_1836 getFlags() {
		return this.flags;
	}

	public class_1799 getItemStack() {
		return this.itemStack;
	}

	public List<class_2561> getToolTip() {
		return this.toolTip;
	}
}
