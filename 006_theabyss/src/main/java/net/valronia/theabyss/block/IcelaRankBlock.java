/*
 * Defines a stacking plant block that gains age on each method_9514 call and, once the age is 15,
 * places a copy of itself at pos.method_10084() and resets to 0. This happens only while
 * method_22347 holds there and the matching column is short enough. When the loot result is empty,
 * it drops one item of itself instead.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2498;
import net.minecraft.class_2523;
import net.minecraft.class_4970;
import net.minecraft.class_2680;
import net.minecraft.class_8567;
import net.valronia.theabyss.platform.common.CommonHooks;

public class IcelaRankBlock extends class_2523 {

    public IcelaRankBlock() {
        super(class_4970.class_2251.method_9637()
                .method_9640()
                .method_9626(class_2498.field_11535)
                .method_9618()
                .method_26247((blockState, blockGetter, blockPos) -> true)
                .method_26249((blockState, blockGetter, blockPos) -> true)
                .method_9631(s -> 1)
                .method_9634());
    }

    @Override
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 loot) {
        List<class_1799> dropsOriginal = super.method_9560(state, loot);
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        return Collections.singletonList(new class_1799(this));
    }

    @Override
    public void method_9514(class_2680 blockstate, class_3218 world, class_2338 pos, class_5819 random) {
        // Grows only when method_22347 holds for the block directly above.
        if (world.method_22347(pos.method_10084())) {
            // i starts at 1 and counts matches at method_10087(1), method_10087(2) and so on until
            // one fails. With two matches i ends at 3, so growth stops once 13 matching blocks are
            // found.
            int i = 1;
            while (world.method_8320(pos.method_10087(i)).method_27852(this)) {
                ++i;
            }
            if (i < 14) {
                int j = blockstate.method_11654(field_11610);
                // canCropGrow is checked before every age change; if it returns false, this call
                // changes nothing.
                if (CommonHooks.canCropGrow(world, pos, blockstate, true)) {
                    // From age 0, fifteen passing calls reach 15 and the sixteenth places the new
                    // block; both age updates pass flag 4 to method_8652.
                    if (j == 15) {
                        world.method_8501(pos.method_10084(), this.method_9564());
                        world.method_8652(pos, blockstate.method_11657(field_11610, Integer.valueOf(0)), 4);
                    } else {
                        world.method_8652(pos, blockstate.method_11657(field_11610, Integer.valueOf(j + 1)), 4);
                    }
                }
            }
        }
    }
}
