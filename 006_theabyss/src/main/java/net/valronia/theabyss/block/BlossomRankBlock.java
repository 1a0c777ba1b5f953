/*
 * Builds a plant column on top of the sugar cane block. Placement fills the cells above, and
 * random ticks extend the top. Every path that changes the column ends in withSegment, which
 * recomputes each block's Segment from its neighbours. Survival looks only at the block below.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2523;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3542;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_8567;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.platform.common.CommonHooks;

import org.jspecify.annotations.Nullable;

/**
 * Vertical blossom column built on the sugar cane growth logic.
 * <p>
 * When planted on soil it needs {@link #PLANTED_HEIGHT} blocks of free space
 * and fills them at once; afterwards the column grows upward through random
 * ticks up to {@link #MAX_HEIGHT} blocks. The {@link Segment} property lets
 * each layer select the matching model.
 * <p>
 * Subclasses pass {@code givesLight} to decide whether the column glows; the
 * top segment is brighter than the rest.
 */
public class BlossomRankBlock extends class_2523 {
	public static final class_2754<Segment> SEGMENT = class_2754.method_11850("segment", Segment.class);
	/**
	 * Upper bound on column length, enforced in the random tick.
	 */
	public static final int MAX_HEIGHT = 12;
	/**
	 * Column length once a blossom is planted on soil; the column keeps
	 * growing upward from there through random ticks.
	 */
	public static final int PLANTED_HEIGHT = 3;

	public BlossomRankBlock(class_4970.class_2251 properties) {
		this(properties, true);
	}

	/**
	 * With givesLight, the END segment emits 10 and every other segment emits 1; without it, every
	 * state emits 0.
	 */
	protected BlossomRankBlock(class_4970.class_2251 properties, boolean givesLight) {
		super(properties
				.method_31710(class_3620.field_16004)
				.method_9640()
				.method_9626(class_2498.field_11535)
				.method_9618()
				.method_9634()
				.method_22488()
				.method_9631(state -> givesLight ? (state.method_11654(SEGMENT) == Segment.END ? 10 : 1) : 0)
				.method_49229(class_4970.class_2250.field_10657)
				.method_50012(class_3619.field_15971));
		this.method_9590(this.method_9564().method_11657(SEGMENT, Segment.END));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		super.method_9515(builder);
		builder.method_11667(SEGMENT);
	}

	/**
	 * Checks upward first: no column block directly above gives END, and none two above gives
	 * CLOSE_END; otherwise the block below picks MIDDLE or START. A three-block column reads
	 * START, CLOSE_END, END upward, while a two-block column reads CLOSE_END, END.
	 */
	private class_2680 withSegment(class_2680 state, class_1922 level, class_2338 pos) {
		Segment segment;
		if (!level.method_8320(pos.method_10084()).method_27852(this))
			segment = Segment.END;
		else if (!level.method_8320(pos.method_10086(2)).method_27852(this))
			segment = Segment.CLOSE_END;
		else
			segment = level.method_8320(pos.method_10074()).method_27852(this) ? Segment.MIDDLE : Segment.START;
		return state.method_11657(SEGMENT, segment);
	}

	/**
	 * Returning null cancels placement. When not placed on a column, the two cells above must be
	 * replaceable and below the limit: with H from method_31600, y = H - 3 passes (y + 2 = H - 1 <
	 * H) and y = H - 2 fails.
	 */
	@Override
	public @Nullable class_2680 method_9605(class_1750 context) {
		class_1937 level = context.method_8045();
		class_2338 pos = context.method_8037();
		class_2680 below = level.method_8320(pos.method_10074());
		if (!below.method_27852(this)) {
			// Not growing on an existing column, so we need 3 blocks of space here!
			if (pos.method_10264() + PLANTED_HEIGHT - 1 >= level.method_31600())
				return null;
			for (int i = 1; i < PLANTED_HEIGHT; i++) {
				if (!level.method_8320(pos.method_10086(i)).method_26166(context))
					return null;
			}
		}
		// The cells above are still empty at this point, so a fresh planting gets END until the
		// later placements update it.
		return withSegment(this.method_9564(), level, pos);
	}

	/**
	 * On an existing column nothing else is placed. Otherwise the two cells above get default
	 * blocks, and their neighbour updates reach method_9559, which reassigns segments.
	 */
	@Override
	public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 player, class_1799 stack) {
		class_2680 above = level.method_8320(pos.method_10074());
		if (above.method_27852(this))
			return; //Placed on another column
		//Need to place the other parts so we don't destroy any other block
		for (int i = 1; i < PLANTED_HEIGHT; i++)
			level.method_8652(pos.method_10086(i), this.method_9564(), 3);
	}

	@Override
	protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbour, class_1936 level, class_2338 pos, class_2338 neighbourPos) {
		// A result that is no longer this block passes through unchanged; only a surviving block
		// gets a recomputed segment.
		class_2680 newState = super.method_9559(state, direction, neighbour, level, pos, neighbourPos);
		return newState.method_27852(this) ? withSegment(newState, level, pos) : newState;
	}

	public static boolean isSoil(class_2680 ground) {
		return ground.method_27852(TheabyssModBlocks.NIGHTGROVE_MOSS.get()) || ground.method_27852(TheabyssModBlocks.NIGHTGROVE_DIRT.get());
	}

	@Override
	protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
		class_2680 belowState = level.method_8320(pos.method_10074());
		return belowState.method_27852(this) || isSoil(belowState);
	}

	/**
	 * Only a block with air above grows, and in a column that is the top block.
	 */
	protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
		if (!level.method_22347(pos.method_10084()))
			return;
		//Grow upwards while the column is not too tall yet
		int height = 1;
		for (; level.method_8320(pos.method_10087(height)).method_27852(this); height++) {
		}
		if (height >= MAX_HEIGHT)
			return;
		if (CommonHooks.canCropGrow(level, pos, state, true)) {// Call canGrow hook for living plants to check if they can grow further
			// Each allowed tick raises age by 1. The tick that finds 15 adds a block above and
			// resets age, so every new block takes sixteen allowed ticks.
			int age = state.method_11654(field_11610);
			if (age == 15) {
				class_2338 above = pos.method_10084();
				level.method_8501(above, withSegment(this.method_9564(), level, above));
				CommonHooks.fireCropGrowPost(level, above, level.method_8320(above));
				// The state at pos is read again because placing the block above has already
				// updated its segment; writing from the old state would undo that.
				level.method_8652(pos, level.method_8320(pos).method_11657(field_11610, 0), 4);
			} else {
				level.method_8652(pos, state.method_11657(field_11610, age + 1), 4);
			}
		}
	}

	/**
	 * Always drops one item of this block, whatever the segment or age.
	 */
	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		return Collections.singletonList(new class_1799(this));
	}

	public enum Segment implements class_3542 {
		START("start"),
		MIDDLE("middle"),
		CLOSE_END("close_end"),
		END("end");

		private final String name;

		Segment(String name) {this.name = name;}

		/**
		 * This string is the value of SEGMENT in serialised block states.
		 */
		public String method_15434() {
			return this.name;
		}
	}
}
