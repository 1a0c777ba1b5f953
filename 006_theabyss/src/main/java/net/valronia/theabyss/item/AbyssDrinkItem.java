/*
 * Drinkable item that is used with the drink animation and takes a fixed number of ticks. If a
 * stack carries a food component, each override hands off to the superclass; otherwise use starts
 * in method_7836. Consumption happens in consume(), either at once or when use ends in
 * method_7861. consume() records a server player's stat and criterion, emits a game event and
 * takes one item.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_174;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3468;
import net.minecraft.class_5712;
import net.minecraft.class_9334;

/**
 * Drinkable item with a configurable use duration.
 * Stacks that carry a food component use the default {@link class_1792} flow instead.
 */
public class AbyssDrinkItem extends class_1792 {
	/**
	 * Seconds × 20, truncated: 1.5 s gives 30, and 0.04 s gives 0, which makes use consume at
	 * once.
	 */
	private final int consumeTicks;

	public AbyssDrinkItem(class_1792.class_1793 properties, float consumeSeconds) {
		super(properties);
		this.consumeTicks = (int) (consumeSeconds * 20);
	}

	public class_1839 method_7853(class_1799 itemstack) {
		return class_1839.field_8946;
	}

	/**
	 * Both sound methods return the same sound constant.
	 */
	public class_3414 method_21831() {
		return class_3417.field_20613;
	}

	public class_3414 method_21830() {
		return class_3417.field_20613;
	}

	@Override
	public int method_7881(class_1799 itemstack, class_1309 entity) {
		// A food component switches to the superclass flow, so this duration applies only to
		// stacks without one.
		if (itemstack.method_57826(class_9334.field_50075))
			return super.method_7881(itemstack, entity);
		return consumeTicks;
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
		class_1799 itemstack = player.method_5998(hand);
		if (itemstack.method_57826(class_9334.field_50075))
			return super.method_7836(level, player, hand);
		// With a positive duration, holding use starts here and method_7861 consumes when time
		// runs out. With zero, the item is consumed in this call.
		if (consumeTicks > 0) {
			player.method_6019(hand);
			return class_1271.method_22428(itemstack);
		}
		return class_1271.method_22428(consume(level, player, itemstack));
	}

	@Override
	public class_1799 method_7861(class_1799 itemstack, class_1937 level, class_1309 entity) {
		if (itemstack.method_57826(class_9334.field_50075))
			return super.method_7861(itemstack, level, entity);
		return consume(level, entity, itemstack);
	}

	private class_1799 consume(class_1937 level, class_1309 entity, class_1799 itemstack) {
		// Stats and the criterion apply only to server players; other entities still emit the
		// event and lose the item.
		if (entity instanceof class_3222 serverPlayer) {
			serverPlayer.method_7259(class_3468.field_15372.method_14956(itemstack.method_7909()));
			class_174.field_1198.method_8821(serverPlayer, itemstack);
		}
		entity.method_32876(class_5712.field_28734);
		// The same stack is returned after one item is taken via method_57008, with no leftover
		// item handed back.
		itemstack.method_57008(1, entity);
		return itemstack;
	}
}
