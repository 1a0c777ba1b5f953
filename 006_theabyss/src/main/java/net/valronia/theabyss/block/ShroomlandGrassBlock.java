/*
 * A plant block on class_2356 whose placement check accepts only SHROOMLAND_MOSS or
 * DIRT. method_9558 takes the state at pos.method_10074() from the level and hands it,
 * with that position, to method_9695. That method has no parent fallback, so no other block
 * passes.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_1294;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2356;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class ShroomlandGrassBlock extends class_2356 {
	public ShroomlandGrassBlock(final class_4970.class_2251 properties) {
		// class_1294.field_5922 and the duration 0 go to class_2356's constructor ahead of the
		// chained properties.
		super(class_1294.field_5922, 0, properties.method_31710(class_3620.field_16004).method_9626(class_2498.field_28696).method_9618().method_9634()
				.method_51371().method_49229(class_4970.class_2250.field_10655).method_50012(class_3619.field_15971));
	}

	@Override
	protected boolean method_9695(class_2680 groundState, class_1922 level, class_2338 pos) {
		// There is no super call here, unlike the bush, so any block besides these two is
		// rejected.
		return groundState.method_27852(TheabyssModBlocks.SHROOMLAND_MOSS.get())
				|| groundState.method_27852(TheabyssModBlocks.DIRT.get());
	}

	@Override
	protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
		// The position checked is always pos.method_10074(), never pos itself. The state read
		// there is the groundState that method_9695 tests.
		class_2338 blockpos = pos.method_10074();
		class_2680 groundState = level.method_8320(blockpos);
		return method_9695(groundState, level, blockpos);
	}
}
