/*
 * A pressure plate built on TheabyssBlockSetTypes.IRON_MOBS plus the settings in its constructor.
 * It drops one of itself when the inherited drop list is empty.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2440;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class SlimedPressurePlateBlock extends class_2440 {
	public SlimedPressurePlateBlock(class_4970.class_2251 properties) {
		super(TheabyssBlockSetTypes.IRON_MOBS, properties.method_50013().method_9626(class_2498.field_11547).method_9629(1f, 10f).method_9624().method_51369());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		var dropsOriginal = super.method_9560(state, builder);
		// A non-empty inherited list is returned as is. The fallback is one of this block.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
