/*
 * Plain item that passes its properties through unchanged and adds no behaviour.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;

public class ScorpionEyeItem extends class_1792 {
	public ScorpionEyeItem(class_1792.class_1793 properties) {
		super(properties);
	}
}
