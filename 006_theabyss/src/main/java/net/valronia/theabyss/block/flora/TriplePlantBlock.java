/*
 * A ground plant three blocks tall (crookstalk). The PART property numbers the cells from the
 * bottom (0) to the top (2). Placing the item fills all three cells when the two above are free,
 * and a cell whose lower neighbour is gone breaks, so breaking any part takes down the parts above
 * it and a broken base takes the whole plant. placeAt writes the three cells at once for features.
 */
package net.valronia.theabyss.block.flora;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.valronia.theabyss.block.AbyssBushBlock;

import org.jspecify.annotations.Nullable;

public class TriplePlantBlock extends AbyssBushBlock {
	public static final MapCodec<TriplePlantBlock> CODEC = method_54094(TriplePlantBlock::new);
	public static final class_2758 PART = class_2758.method_11867("part", 0, 2);

	public TriplePlantBlock(class_4970.class_2251 properties) {
		super(properties);
		method_9590(method_9564().method_11657(PART, 0));
	}

	/** Writes the three parts of state upward from pos with the given update flags. */
	public static void placeAt(class_1936 level, class_2680 state, class_2338 pos, int flags) {
		for (int part = 0; part <= 2; part++)
			level.method_8652(pos.method_10086(part), state.method_11657(PART, part), flags);
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(PART);
	}

	@Override
	public @Nullable class_2680 method_9605(class_1750 context) {
		class_2338 pos = context.method_8037();
		class_1937 level = context.method_8045();
		// Both cells above must be free, or the plant is not placed at all.
		return level.method_8320(pos.method_10084()).method_26215() && level.method_8320(pos.method_10086(2)).method_26215()
				? method_9564()
				: null;
	}

	@Override
	public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
		level.method_8652(pos.method_10084(), state.method_11657(PART, 1), 3);
		level.method_8652(pos.method_10086(2), state.method_11657(PART, 2), 3);
	}

	@Override
	protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
		int part = state.method_11654(PART);
		if (part == 0)
			return super.method_9558(state, level, pos);
		class_2680 below = level.method_8320(pos.method_10074());
		return below.method_27852(this) && below.method_11654(PART) == part - 1;
	}

	@Override
	protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level,
			class_2338 pos, class_2338 neighborPos) {
		// The cell above a removed part loses its support and goes too, one cell per update.
		if (direction == class_2350.field_11033 && !state.method_26184(level, pos))
			return class_2246.field_10124.method_9564();
		return super.method_9559(state, direction, neighborState, level, pos, neighborPos);
	}

	@Override
	protected MapCodec<TriplePlantBlock> method_53969() {
		return CODEC;
	}
}
