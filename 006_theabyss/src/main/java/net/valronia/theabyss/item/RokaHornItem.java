/*
 * Plain item that only sets a rarity on the given properties and has no behaviour of its own.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1814;

public class RokaHornItem extends class_1792 {
	public RokaHornItem(class_1792.class_1793 properties) {
		super(properties.method_7894(class_1814.field_8903));
	}
}
