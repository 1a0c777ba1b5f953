/*
 * Provides the stem of the lush big dripleaf column. method_9652 finds the column's top through
 * class_5459.method_34851, turns that leaf position into a stem and places a new leaf one block
 * higher with the same facing. method_9651 allows this only when
 * LushBigDripleafBlock.canGrowIntoLush accepts the spot above the top. placeStem is a static
 * helper, and method_9558 requires a valid support below and a stem or leaf above.
 */
package net.valronia.theabyss.block.lush;

import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5459;
import net.minecraft.class_5802;
import net.minecraft.class_5819;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class LushBigDripleafStemBlock extends class_5802 {
	public LushBigDripleafStemBlock(class_4970.class_2251 properties) {
		super(properties);
	}

	@Override
	public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 blockState) {
		// Searches upward (field_11036) from pos across blocks of this stem's kind and expects the
		// lush big dripleaf at the end; an empty result means growth does nothing.
		Optional<class_2338> optional = class_5459.method_34851(level, pos, blockState.method_26204(), class_2350.field_11036, TheabyssModBlocks.LUSH_BIG_DRIPLEAF.get());
		if (optional.isPresent()) {
			class_2338 headPos = optional.get();
			class_2338 blockPos = headPos.method_10084();
			// The new stem and the new leaf copy this stem's facing, which keeps the column
			// aligned.
			class_2350 direction = blockState.method_11654(field_11177);
			// The old leaf position is overwritten with a stem, and its current fluid state is
			// passed along so waterlogging carries over.
			placeStem(level, headPos, level.method_8316(headPos), direction);
			LushBigDripleafBlock.placeLeaf(level, blockPos, level.method_8316(blockPos), direction);
		}
	}

	static boolean placeStem(class_1936 level, class_2338 stemPos, class_3610 fluid, class_2350 stemFacing) {
		// Waterlogged is set only when the given fluid is water; the boolean result of method_8652
		// is returned to the caller.
		class_2680 blockState = TheabyssModBlocks.LUSH_BIG_DRIPLEAF_STEM.get()
				.method_9564()
				.method_11657(class_2741.field_12508, fluid.method_33659(class_3612.field_15910))
				.method_11657(field_11177, stemFacing);
		return level.method_8652(stemPos, blockState, 3);
	}

	@Override
	protected boolean method_9558(class_2680 blockState, class_4538 level, class_2338 currentPos) {
		class_2680 belowState = level.method_8320(currentPos.method_10074());
		class_2680 aboveState = level.method_8320(currentPos.method_10084());
		// A stem is valid only between supports: the block below must be this stem or be in tag
		// field_35443, and the block above must be this stem or the lush leaf, so a stem with
		// nothing on top fails.
		return (belowState.method_27852(this) || belowState.method_26164(class_3481.field_35443))
				&& (aboveState.method_27852(this) || aboveState.method_27852(TheabyssModBlocks.LUSH_BIG_DRIPLEAF.get()));
	}

	@Override
	public boolean method_9651(class_4538 level, class_2338 pos, class_2680 blockState) {
		Optional<class_2338> optional = class_5459.method_34851(level, pos, blockState.method_26204(), class_2350.field_11036, TheabyssModBlocks.LUSH_BIG_DRIPLEAF.get());
		// Tests the position above the found head, because that is where method_9652 would place
		// the new leaf.
		return optional.filter(blockPos -> LushBigDripleafBlock.canGrowIntoLush(level, blockPos.method_10084())).isPresent();
	}

	@Override
	public class_1799 method_9574(class_4538 level, class_2338 pos, class_2680 state) {
		// Picking the stem gives the lush big dripleaf item rather than a stem item.
		return new class_1799(TheabyssModBlocks.LUSH_BIG_DRIPLEAF.get());
	}
}
