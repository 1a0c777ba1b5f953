/*
 * A door on class_2323 whose method_9560 returns items for only one value of the state's
 * class_2741.field_12533. Only states equal to class_2756.field_12607 get the inherited list or
 * the one-item fallback; every other state gets nothing.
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

public class NightgroveDoorBlock extends class_2323 {
	public NightgroveDoorBlock(final class_4970.class_2251 properties) {
		// The lambda given to method_26236 returns false for every state, world and position.
		super(class_8177.field_42823, properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547)
				.method_9629(3.0f, 10.0f).method_22488().method_26236((state, world, pos) -> false).method_9624());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		// Only class_2756.field_12607 reaches the inherited lookup. Any other field_12533 value
		// skips it and falls through to the empty list.
		if (state.method_11654(class_2741.field_12533) == class_2756.field_12607) {
			var dropsOriginal = super.method_9560(state, builder);
			return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
		}
		// Collections.emptyList is immutable and shared, so callers must not modify what they
		// receive here.
		return Collections.emptyList();
	}
}
