package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1814;

/**
 * Plain material item; its only change is the rarity field_8903.
 */
public class AnimaDustItem extends class_1792 {
	public AnimaDustItem(class_1792.class_1793 properties) {
		super(properties.method_7894(class_1814.field_8903));
	}
}
