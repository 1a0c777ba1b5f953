/*
 * Extends class_2533 with a fixed class_8177 set, sound group, strength values 1 and 10 and extra
 * builder flags, then overrides two queries: an int per state and position that is always 0, and
 * the drop list.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2533;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_8177;
import net.minecraft.class_8567;

public class FrozenTrapDoorBlock extends class_2533 {

	public FrozenTrapDoorBlock(class_4970.class_2251 properties) {
		super(class_8177.field_42821, properties.method_50013().method_9626(class_2498.field_11547).method_9629(1.0F, 10.0F).method_9624());
	}

	@Override
	protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
		return 0;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// The inherited drop list wins whenever it has anything; only an empty result is replaced,
		// with exactly one stack of this block at count 1.
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new class_1799(this, 1));
	}

}
