/*
 * Defines a flower-style block, built with class_1294.field_5922 and 0 passed to the superclass,
 * whose drops fall back to one ICORA_NUGGET when the loot result is empty.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_2356;
import net.minecraft.class_2498;
import net.minecraft.class_4970;
import net.minecraft.class_2680;
import net.minecraft.class_8567;
import net.valronia.theabyss.init.TheabyssModItems;

public class IcoraFlowerBlock extends class_2356 {

    public IcoraFlowerBlock() {
        // The method_26247 and method_26249 lambdas are true everywhere, and method_9631 gives a
        // constant 1 for every state.
        super(class_1294.field_5922, 0, class_4970.class_2251.method_9637()
                .method_9626(class_2498.field_11535)
                .method_9618()
                .method_26247((blockState, blockGetter, blockPos) -> true)
                .method_26249((blockState, blockGetter, blockPos) -> true)
                .method_9631(s -> 1)
                .method_9634());
    }

    @Override
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 loot) {
        // A non-empty loot result is returned unchanged; only an empty one triggers the nugget
        // fallback.
        List<class_1799> dropsOriginal = super.method_9560(state, loot);
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        return Collections.singletonList(new class_1799(TheabyssModItems.ICORA_NUGGET.get()));
    }
}
