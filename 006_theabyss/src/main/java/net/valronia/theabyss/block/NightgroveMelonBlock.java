/*
 * A class_2248 whose method_9560 falls back to three NIGHTGROVE_MELON_ITEM, rather than the block
 * itself, when the inherited list is empty.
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
import net.valronia.theabyss.init.TheabyssModItems;

public class NightgroveMelonBlock extends class_2248 {
	public NightgroveMelonBlock(final class_4970.class_2251 properties) {
		// method_9631 gets a lambda returning 5 for every state, and method_26247 gets a predicate
		// that is true everywhere.
		super(properties.method_9626(class_2498.field_17580).method_9629(0.6f, 10.0f).method_9631(state -> 5).method_26247((state, world, pos) -> true));
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		var dropsOriginal = super.method_9560(state, builder);
		// Count 3 is fixed and does not vary with state or builder. A non-empty inherited list is
		// returned as is.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(TheabyssModItems.NIGHTGROVE_MELON_ITEM.get(), 3));
	}
}
