/*
 * Declares a class_2523 block that grows its column from method_9514, keeps base drops with a
 * fallback to itself, and also survives on any ground that AbyssPlantSupport accepts. Growth
 * progress is stored in the field_11610 property of the block whose method_10084 neighbour is
 * empty, and spreading stops once the run of matching blocks gets long enough.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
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
import net.minecraft.class_8567;
import net.valronia.theabyss.platform.common.CommonHooks;

public class TeslaRankBlock extends class_2523 {
	public TeslaRankBlock(class_4970.class_2251 properties) {
		super(properties.method_31710(class_3620.field_16004).method_9640().method_9626(class_2498.field_11535).method_9618().method_26247((s, r, p) -> true)
				.method_26249((bs, br, bp) -> true).method_9631(s -> 1).method_9634().method_49229(class_4970.class_2250.field_10657)
				.method_50012(class_3619.field_15971));
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new class_1799(this));
	}

	@Override
	protected void method_9514(class_2680 blockstate, class_3218 world, class_2338 blockpos, class_5819 random) {
		if (world.method_22347(blockpos.method_10084())) {
			// i starts at 1 and rises for each consecutive matching block at method_10087(1),
			// method_10087(2) and so on, so it ends as one plus the length of that run; with 13
			// matches i becomes 14 and growth stops.
			int i = 1;
			while (world.method_8320(blockpos.method_10087(i)).method_27852(this)) {
				++i;
			}
			if (i < 14) {
				int j = blockstate.method_11654(field_11610);
				// Progress only advances when CommonHooks.canCropGrow allows it; at 15 a new block
				// is set at method_10084 and this one resets to 0, so from 0 it takes 16 allowed
				// ticks to add a block. Example: j = 7 becomes 8.
				if (CommonHooks.canCropGrow(world, blockpos, blockstate, true)) {
					if (j == 15) {
						world.method_8501(blockpos.method_10084(), this.method_9564());
						world.method_8652(blockpos, blockstate.method_11657(field_11610, 0), 4);
					} else {
						world.method_8652(blockpos, blockstate.method_11657(field_11610, j + 1), 4);
					}
				}
			}
		}
	}

	@Override
	protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
		// Either the base survival check or AbyssPlantSupport.supportsVegetation on the state at
		// method_10074 is enough for the block to stay.
		return super.method_9558(state, level, pos) || AbyssPlantSupport.supportsVegetation(level.method_8320(pos.method_10074()));
	}
}
