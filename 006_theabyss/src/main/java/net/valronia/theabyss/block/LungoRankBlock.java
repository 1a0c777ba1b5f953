/*
 * Grows a column of this block upward on random ticks, limited to 14 blocks. Each tick with
 * method_22347 true above, either field_11610 goes up by one or, at 15, a new block is placed on
 * top and the age resets to 0. Placement is also allowed when AbyssPlantSupport accepts the block
 * below.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2523;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.valronia.theabyss.platform.common.CommonHooks;

public class LungoRankBlock extends class_2523 {
	public LungoRankBlock(class_4970.class_2251 properties) {
		super(properties.method_31710(class_3620.field_16004).method_9640().method_9626(class_2498.field_22140)
				.method_9618().method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true).method_9631(s -> 10)
				.method_42327().method_9634().method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971));
	}

	protected void method_9514(class_2680 blockstate, class_3218 world, class_2338 blockpos, class_5819 random) {
		if (world.method_22347(blockpos.method_10084())) {
			// count how many blocks of this kind are stacked below
			int height;
			// height starts at 1 for this block and counts matching blocks directly below until
			// the first non-matching one. For example, two of this block beneath give height 3.
			for (height = 1; world.method_8320(blockpos.method_10087(height)).method_27852(this); height++) {
			}
			// A column of 14 or more never changes. At height 13 the top can still age and add a
			// 14th block.
			if (height < 14) {
				int age = blockstate.method_11654(field_11610);
				// CommonHooks.canCropGrow is consulted before any change. A false result leaves
				// the age untouched for this tick.
				if (CommonHooks.canCropGrow(world, blockpos, blockstate, true)) {
					if (age == 15) {
						// The new top block gets this block's default state, then this block's age
						// is reset to 0 so the cycle restarts. Both age updates pass flag 4.
						world.method_8501(blockpos.method_10084(), this.method_9564());
						world.method_8652(blockpos, blockstate.method_11657(field_11610, 0), 4);
					} else {
						world.method_8652(blockpos, blockstate.method_11657(field_11610, age + 1), 4);
					}
				}
			}
		}
	}

	@Override
	protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
		// Either the parent check or AbyssPlantSupport.supportsVegetation on the state at
		// method_10074() is enough to allow this block here.
		return super.method_9558(state, level, pos) || AbyssPlantSupport.supportsVegetation(level.method_8320(pos.method_10074()));
	}
}
