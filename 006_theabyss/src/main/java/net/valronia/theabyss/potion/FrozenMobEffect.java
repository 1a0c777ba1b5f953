/*
 * Effect with no callbacks that works only through three attribute modifiers registered in its
 * constructor, each under its own theabyss id.
 */
package net.valronia.theabyss.potion;

import net.minecraft.class_1291;
import net.minecraft.class_1322;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_5134;

/**
 * Nearly stops movement and flight and removes jumping through attribute
 * modifiers.
 */
public class FrozenMobEffect extends class_1291 {
	public FrozenMobEffect() {
		super(class_4081.field_18272, 0xB5F7FF);
		// With the multiply-total operation, -0.92 scales the attribute to 0.08 of its value, so
		// 0.1 speed becomes 0.008; -1 on jump strength leaves zero.
		method_5566(class_5134.field_23719, class_2960.method_60655("theabyss", "effect.frozen.speed"), -0.92, class_1322.class_1323.field_6331);
		method_5566(class_5134.field_23720, class_2960.method_60655("theabyss", "effect.frozen.flying"), -0.92, class_1322.class_1323.field_6331);
		method_5566(class_5134.field_23728, class_2960.method_60655("theabyss", "effect.frozen.jump"), -1, class_1322.class_1323.field_6331);
	}
}
