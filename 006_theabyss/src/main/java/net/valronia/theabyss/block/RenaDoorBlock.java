/*
 * Defines a burnable, non-opaque door with hardness 3 and resistance 10 that drops a single door
 * item, through only one of its two halves.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2323;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8177;
import net.minecraft.class_8567;

public class RenaDoorBlock extends class_2323 {
	public RenaDoorBlock(class_4970.class_2251 properties) {
		super(class_8177.field_42823, properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_22152).method_9629(3f, 10f).method_22488().method_26236((state, reader, pos) -> false).method_9624());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		// A door takes up two blocks. Returning nothing for every half except the one checked here
		// keeps a broken door from yielding two items.
		if (state.method_11654(class_2741.field_12533) != class_2756.field_12607)
			return Collections.emptyList();
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// The dropping half falls back to one door item when its loot table is empty.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
