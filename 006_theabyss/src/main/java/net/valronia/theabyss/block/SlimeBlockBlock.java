/*
 * The slimy leaf mass of the slimed trees: a soft, see-through block (strength 0.3, no occlusion)
 * that drops itself when the loot table is empty.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class SlimeBlockBlock extends class_2248 {
	public SlimeBlockBlock(class_4970.class_2251 properties) {
		super(properties.method_9626(class_2498.field_22153).method_9629(0.3F, 5.0F).method_22488());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
