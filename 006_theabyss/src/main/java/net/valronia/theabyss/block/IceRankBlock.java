/*
 * Column-growing block on class_2523 that adds copies of itself upward. On each method_9514 call
 * at a top with air above, it measures the column, and while it is shorter than 14 it raises the
 * inherited field_11610 value. At 15 it places a new block above and resets that value to 0.
 * CommonHooks.canCropGrow can block any step, and placement passes on either the inherited check
 * or AbyssPlantSupport approval of the block below.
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

public class IceRankBlock extends class_2523 {

    public IceRankBlock(class_4970.class_2251 properties) {
        // Light function returns 1 for every state.
        super(properties.method_31710(class_3620.field_16004).method_9640().method_9626(class_2498.field_11535)
                .method_9618().method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true).method_9631(s -> 1)
                .method_9634().method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971));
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
        // Only the top of a column with air above it grows; any block above makes this a no-op.
        if (!world.method_22347(blockpos.method_10084()))
            return;
        // Count the column height of this block below the current position
        int i = 1;
        // i starts at 1 to count this block itself. For example, with 12 matching blocks below,
        // the loop stops at i = 13.
        while (world.method_8320(blockpos.method_10087(i)).method_27852(this))
            i++;
        // Growth is allowed while i < 14, so a 13-block column gains a fourteenth block and a
        // 14-block column stops; the maximum height is 14.
        if (i < 14) {
            int j = blockstate.method_11654(field_11610);
            // The hook is passed true as its last argument; when it refuses, the stored value is
            // left unchanged and the tick does nothing.
            if (CommonHooks.canCropGrow(world, blockpos, blockstate, true)) {
                // Starting from 0, fifteen allowed ticks raise the value to 15 and the sixteenth
                // places the new block, so one block is added per sixteen allowed ticks.
                if (j == 15) {
                    // The new block goes above first with its default state, so its own value
                    // starts fresh.
                    world.method_8501(blockpos.method_10084(), this.method_9564());
                    // This block is reset to 0 after placing, so it starts counting again toward
                    // the next growth.
                    world.method_8652(blockpos, blockstate.method_11657(field_11610, 0), 4);
                } else {
                    world.method_8652(blockpos, blockstate.method_11657(field_11610, j + 1), 4);
                }
            }
        }
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        // Either condition is enough: the inherited placement check, or
        // AbyssPlantSupport.supportsVegetation on the state directly below.
        return super.method_9558(state, level, pos) || AbyssPlantSupport.supportsVegetation(level.method_8320(pos.method_10074()));
    }

}
