/*
 * Base of the mod's lanterns. Each lantern comes as a standing and a hanging block; both give light
 * level 15, and both drop the standing lantern when the loot table is empty. A standing lantern
 * needs a block below, a hanging one a block above, and either breaks when that support goes.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_8567;
import net.valronia.theabyss.platform.registries.DeferredBlock;

public class AbyssLanternBlock extends class_2248 {
	private static final class_265 STANDING = class_2248.method_9541(5, 0, 5, 11, 9, 11);
	private static final class_265 HANGING = class_2248.method_9541(5, 1, 5, 11, 10, 11);
	private final DeferredBlock<class_2248> standingLantern;
	private final boolean hanging;

	public AbyssLanternBlock(class_4970.class_2251 properties, DeferredBlock<class_2248> standingLantern, boolean hanging) {
		super(properties.method_9629(3.5f, 3.5f).method_9631(s -> 15).method_22488());
		this.standingLantern = standingLantern;
		this.hanging = hanging;
	}

	public boolean isHanging() {
		return hanging;
	}

	/** The side the lantern hangs from or stands on. */
	private class_2350 supportSide() {
		return hanging ? class_2350.field_11036 : class_2350.field_11033;
	}

	@Override
	protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
		return !level.method_8320(pos.method_10093(supportSide())).method_26215();
	}

	@Override
	protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level,
			class_2338 pos, class_2338 neighborPos) {
		// Losing the support breaks the lantern.
		if (direction == supportSide() && !state.method_26184(level, pos))
			return class_2246.field_10124.method_9564();
		return super.method_9559(state, direction, neighborState, level, pos, neighborPos);
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return hanging ? HANGING : STANDING;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(standingLantern.get()));
	}
}
