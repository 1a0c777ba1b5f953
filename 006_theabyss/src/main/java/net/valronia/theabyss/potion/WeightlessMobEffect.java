/*
 * Mob effect that adds one -1.0 modifier, with the id weightless, to the attribute that the
 * time-stop effect labels gravity; both of its modifier hooks are pinned to amplifier 0, so higher
 * effect levels change nothing.
 */
package net.valronia.theabyss.potion;

import java.util.function.BiConsumer;

import net.minecraft.class_1291;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_5131;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

public class WeightlessMobEffect extends class_1291 {
	public WeightlessMobEffect() {
		super(class_4081.field_18272, 6080767);
		this.method_5566(class_5134.field_49078, class_2960.method_60655("theabyss", "weightless"), -1.0, class_1322.class_1323.field_6331);
	}

	@Override
	public void method_55650(int amplifier, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
		super.method_55650(0, consumer);
	}

	@Override
	public void method_5555(class_5131 attributes, int amplifier) {
		super.method_5555(attributes, 0);
	}
}
