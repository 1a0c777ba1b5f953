package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1814;

/**
 * Plain material item that only sets rarity field_8903 on its properties.
 */
public class AnimaNuggetItem extends class_1792 {
	public AnimaNuggetItem(class_1792.class_1793 properties) {
		super(properties.method_7894(class_1814.field_8903));
	}
}
