/*
 * Defines a trapdoor-like block whose constructor layers fixed sound, strength and extra settings
 * onto the properties it receives. It returns 0 from the three-argument state query and tops up
 * the inherited drops so that an empty loot result still yields the block itself.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2533;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8177;
import net.minecraft.class_8567;

public class VigilantTrapDoorBlock extends class_2533 {

    public VigilantTrapDoorBlock(class_4970.class_2251 properties) {
        super(class_8177.field_42823,
            properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(1f, 3f)
                        .method_9624());
    }


    /**
     * Constant 0 for every state and position, so neither placement nor orientation changes the
     * value.
     */
    protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
        return 0;
    }

    @Override
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        List<class_1799> dropsOriginal = super.method_9560(state, builder);

        // An empty loot result falls back to exactly one item of this block; any non-empty result
        // is returned unchanged.
        return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
    }
}
