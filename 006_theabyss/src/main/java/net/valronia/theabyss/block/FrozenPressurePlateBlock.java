/*
 * A pressure plate whose activation rules come from TheabyssBlockSetTypes.IRON_MOBS. It requires a
 * tool, has hardness 1 and resistance 10, and drops one plate when the loot table gives nothing.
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

public class FrozenPressurePlateBlock extends class_2440 {
	public FrozenPressurePlateBlock(class_4970.class_2251 properties) {
		// The block set type is supplied by the mod rather than a vanilla set, and the chain ends
		// with method_51369.
		super(TheabyssBlockSetTypes.IRON_MOBS, properties.method_50013().method_9626(class_2498.field_11547).method_9629(1, 10).method_9624().method_51369());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// A single plate is returned only when the loot table produced nothing.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
