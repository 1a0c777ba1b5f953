/*
 * Defines a block on class_2323 built with class_8177.field_42823 and a fixed chain of property
 * settings. Only states whose field_12533 value is field_12607 produce drops, and those fall back
 * to one item of this block when loot gives nothing.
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

public class LunaDoorBlock extends class_2323 {
	public LunaDoorBlock(class_4970.class_2251 properties) {
		// method_9629 receives 3 and 10. The lambda given to method_26236 returns false for every
		// state, world and position.
		super(class_8177.field_42823,
				properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_22152)
						.method_9629(3, 10).method_22488().method_26236((bs, br, bp) -> false).method_9624());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 blockstate, class_8567.class_8568 builder) {
		// Any other field_12533 value returns an empty list before the parent is asked, so those
		// states never drop anything, not even the fallback item.
		if (blockstate.method_11654(class_2741.field_12533) != class_2756.field_12607)
			return Collections.emptyList();
		List<class_1799> dropsOriginal = super.method_9560(blockstate, builder);
		// An empty parent list is replaced by one stack of count 1, so the accepted state never
		// returns an empty list.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
