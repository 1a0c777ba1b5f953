/*
 * An item that applies class_1814.field_8903 to its properties and, in method_7851, appends one
 * line built from the magical_ingredient key.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class AurelCrystalShardItem extends class_1792 {
	public AurelCrystalShardItem(class_1792.class_1793 properties) {
		super(properties.method_7894(class_1814.field_8903));
	}

	@Override
	public void method_7851(class_1799 struct, class_1792.class_9635 context, List<class_2561> list, class_1836 flag) {
		// The lambda writes into the caller's list directly; nothing is retained between calls.
		Consumer<class_2561> tooltip = z -> list.add(z);
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.magical_ingredient"));
	}
}
