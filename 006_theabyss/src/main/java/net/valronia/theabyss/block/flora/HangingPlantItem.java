/*
 * Places one of two forms of the plant from a single item, choosing the order by the clicked face
 * and checking each candidate before accepting it.
 */
package net.valronia.theabyss.block.flora;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

import org.jspecify.annotations.Nullable;

/**
 * One item that places whichever form fits the face: the standing form is
 * tried first on the top of a block, the hanging form first elsewhere, each
 * falling back to the other. Both blocks map to this item.
 */
public class HangingPlantItem extends class_1747 {
	private final Supplier<? extends class_2248> standing;

	public HangingPlantItem(class_2248 hanging, Supplier<? extends class_2248> standing, class_1792.class_1793 properties) {
		super(hanging, properties);
		this.standing = standing;
	}

	@Override
	protected @Nullable class_2680 method_7707(class_1750 context) {
		class_2248 first = context.method_8038() == class_2350.field_11036 ? standing.get() : method_7711();
		// Whichever block was not tried first becomes the fallback.
		class_2248 second = first == method_7711() ? standing.get() : method_7711();
		for (class_2248 block : List.of(first, second)) {
			class_2680 state = block.method_9605(context);
			// A candidate needs both a non-null placement state and a passing placement check;
			// null is returned only when both forms fail.
			if (state != null && method_7709(context, state))
				return state;
		}
		return null;
	}

	@Override
	public void method_7713(Map<class_2248, class_1792> map, class_1792 item) {
		super.method_7713(map, item);
		// The parent maps only the hanging block passed to the constructor. The standing block is
		// added here, and its supplier is resolved at this point.
		map.put(standing.get(), item);
	}
}
