/*
 * Wraps a DeferredHolder of an item so it can act as an item-like and build stacks. Every method
 * reads the holder's current value through get().
 */
package net.valronia.theabyss.platform.registries;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_5321;

/** A {@link DeferredHolder} of an item, usable wherever an item-like is. */
public class DeferredItem<I extends class_1792> extends DeferredHolder<class_1792, I> implements class_1935 {
	protected DeferredItem(class_5321<class_1792> key) {
		super(key);
	}

	@Override
	public class_1792 method_8389() {
		return get();
	}

	public class_1799 toStack() {
		return toStack(1);
	}

	/**
	 * Builds a new stack on each call and passes count to the stack constructor without checking
	 * it.
	 */
	public class_1799 toStack(int count) {
		return new class_1799(get(), count);
	}
}
