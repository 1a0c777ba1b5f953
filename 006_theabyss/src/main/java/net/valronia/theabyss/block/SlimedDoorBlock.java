/*
 * A door that requires a tool, with hardness 3 and resistance 10. Of its two halves, only one ever
 * produces drops, so breaking a door never gives two items.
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

public class SlimedDoorBlock extends class_2323 {
	public SlimedDoorBlock(class_4970.class_2251 properties) {
		// The door also uses an always-false state predicate, and method_22488 marks it as not a
		// full opaque block.
		super(class_8177.field_42823, properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(3, 10).method_22488().method_26236((state, world, pos) -> false).method_9624());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		// Any state whose half is not field_12607 returns an empty list, so the other half
		// contributes nothing even when its loot table would drop something.
		if (state.method_11654(class_2741.field_12533) != class_2756.field_12607)
			return Collections.emptyList();
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// For the dropping half, a single door item is the fallback when the loot table is empty.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
