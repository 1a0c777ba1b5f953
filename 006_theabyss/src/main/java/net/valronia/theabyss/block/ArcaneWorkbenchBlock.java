/*
 * Defines a block with a fixed shape made of eleven boxes, built once and shared by every state.
 * On use, when method_8608 on the level is false, it opens an ArcaneMenu tied to the clicked
 * position. A new menu provider is created on each use and keeps that position for the menu it
 * builds.
 */
package net.valronia.theabyss.block;

import java.util.stream.Stream;

import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_1269;
import net.minecraft.class_3908;
import net.minecraft.class_1661;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_4970;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_247;
import net.minecraft.class_3726;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.valronia.theabyss.world.inventory.ArcaneMenu;

public class ArcaneWorkbenchBlock extends class_2248 {
    /**
     * The boxes are folded pairwise with class_259.method_1072 and class_247.field_1366, so each
     * step merges the running result with the next box. get() cannot throw because the stream
     * always holds eleven elements. All coordinates lie within 0–16, and the second box, spanning
     * 0–16 on two axes and 0–9 on the other, is by far the largest.
     */
    public static final class_265 SHAPE = Stream.of(class_2248.method_9541(2.5, 8, 1, 3.5, 10, 2),
            class_2248.method_9541(0, 0, 0, 16, 9, 16),
            class_2248.method_9541(4, 8.25, 4, 12, 9.25, 12),
            class_2248.method_9541(1.5, 8, 2, 2.5, 10, 3),
            class_2248.method_9541(2, 9, 1.5, 3, 11, 2.5),
            class_2248.method_9541(9.5, 8, 12.5, 10.5, 10, 13.5),
            class_2248.method_9541(8.5, 8, 13.5, 9.5, 10, 14.5),
            class_2248.method_9541(9, 9, 13, 10, 11, 14),
            class_2248.method_9541(14, 8, 7.5, 15, 10, 8.5),
            class_2248.method_9541(13, 8, 8.5, 14, 10, 9.5),
            class_2248.method_9541(13.5, 9, 8, 14.5, 11, 9)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public ArcaneWorkbenchBlock() {
        // The lambda given to method_26236 returns false for every state and position; strength is
        // set to 1 and 10f.
        super(class_4970.class_2251.method_9637()
                .method_9626(class_2498.field_11544)
                .method_9629(1, 10f)
                .method_22488()
                .method_26236((blockState, blockGetter, blockPos) -> false));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The same static SHAPE is returned whatever the state, world, position or context.
        return SHAPE;
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 level, class_2338 blockPos, class_1657 entity, class_3965 blockHitResult) {
        // The menu is opened only when method_8608 is false on the level.
        if (!level.method_8608()) {
            // The anonymous provider is built per call, so the menu it makes always refers to the
            // blockPos of this interaction.
            entity.method_17355(new class_3908() {

                @Override
                public class_2561 method_5476() {
                    // The title comes from method_9518 on the enclosing block, reached through
                    // ArcaneWorkbenchBlock.this.
                    return ArcaneWorkbenchBlock.this.method_9518();
                }

                @Override
                public class_1703 createMenu(int containerid, class_1661 inventory, class_1657 entity) {
                    // The entity parameter here is ignored; the menu is built from the container
                    // id, the inventory and the blockPos captured from method_55766.
                    return new ArcaneMenu(containerid, inventory, blockPos);
                }
            });
        }
        // Returns success (consume on the server) in every case, so the held item is not also used.
        return class_1269.method_29236(level.method_8608());
    }
}
