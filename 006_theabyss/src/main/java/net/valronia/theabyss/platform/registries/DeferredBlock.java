package net.valronia.theabyss.platform.registries;

import net.minecraft.class_1792;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_5321;

/** A {@link DeferredHolder} of a block; as an item-like it stands for the block's item. */
public class DeferredBlock<B extends class_2248> extends DeferredHolder<class_2248, B> implements class_1935 {
	protected DeferredBlock(class_5321<class_2248> key) {
		super(key);
	}

	@Override
	public class_1792 method_8389() {
		return get().method_8389();
	}
}
