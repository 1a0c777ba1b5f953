/*
 * The lush big dripleaf: the leaf on top of a column of LushBigDripleafStemBlock. Bonemeal grows
 * the column by one, turning this leaf into a stem and placing a new leaf above, while the space
 * above is air or water. It stands on its own stem or on the ground big dripleaves accept.
 */
package net.valronia.theabyss.block.lush;

import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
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
import net.minecraft.class_5801;
import net.minecraft.class_5819;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class LushBigDripleafBlock extends class_5801 {
	public LushBigDripleafBlock(class_4970.class_2251 properties) {
		super(properties);
	}

	/** Whether a leaf can grow into pos: inside the world and air or water there. */
	public static boolean canGrowIntoLush(class_1922 level, class_2338 pos) {
		if (level.method_31606(pos))
			return false;
		class_2680 state = level.method_8320(pos);
		return state.method_26215() || state.method_27852(class_2246.field_10382);
	}

	/** Places a lush leaf facing facing at pos, waterlogged when fluid is water. */
	public static boolean placeLeaf(class_1936 level, class_2338 pos, class_3610 fluid, class_2350 facing) {
		class_2680 state = TheabyssModBlocks.LUSH_BIG_DRIPLEAF.get().method_9564()
				.method_11657(class_2741.field_12508, fluid.method_33659(class_3612.field_15910))
				.method_11657(field_11177, facing);
		return level.method_8652(pos, state, 3);
	}

	@Override
	protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
		class_2680 below = level.method_8320(pos.method_10074());
		return below.method_27852(this) || below.method_27852(TheabyssModBlocks.LUSH_BIG_DRIPLEAF_STEM.get())
				|| below.method_26164(class_3481.field_35443);
	}

	@Override
	public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state) {
		return canGrowIntoLush(level, pos.method_10084());
	}

	@Override
	public boolean method_9650(class_1937 level, class_5819 random, class_2338 pos, class_2680 state) {
		return true;
	}

	@Override
	public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
		class_2338 above = pos.method_10084();
		if (!canGrowIntoLush(level, above))
			return;
		class_2350 facing = state.method_11654(field_11177);
		LushBigDripleafStemBlock.placeStem(level, pos, level.method_8316(pos), facing);
		placeLeaf(level, above, level.method_8316(above), facing);
	}
}
