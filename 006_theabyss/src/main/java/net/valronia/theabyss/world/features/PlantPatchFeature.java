/*
 * Grows a few upright plant columns near the origin. For each member it picks a column, takes the
 * base from the height lookup, and checks that the base is free and that the tip could stand
 * there. It then counts the free blocks rising from the base up to a sampled height and fills that
 * run with body blocks under one tip. Members that find no room are skipped, and the feature
 * succeeds if any column was written.
 */
package net.valronia.theabyss.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2248;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_3031;
import net.minecraft.class_3481;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6017;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.valronia.theabyss.block.flora.HangingPlantBodyBlock;
import net.valronia.theabyss.block.flora.HangingPlantHeadBlock;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;

/**
 * A patch of upward-growing plants: at jittered spots around the origin, a column of body blocks topped by the
 * head, each column as tall as the height provider asks and the space allows.
 */
public record PlantPatchFeature(
        class_2248 plant,
        class_6017 count,
        /** Horizontal jitter radius in blocks. */
        int spread,
        class_6017 height
) implements AbyssFeature.Config {
    /**
     * plant may be any registered block; one that is not an upward-growing head is rejected when
     * placing, not when decoding. count and height sample from 1 to 32, and spread runs from 0 to
     * 8.
     */
    public static final MapCodec<PlantPatchFeature> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            class_7923.field_41175.method_39673().fieldOf("plant").forGetter(PlantPatchFeature::plant),
            class_6017.method_35004(1, 32).fieldOf("count").forGetter(PlantPatchFeature::count),
            Codec.intRange(0, 8).fieldOf("spread").forGetter(PlantPatchFeature::spread),
            class_6017.method_35004(1, 32).fieldOf("height").forGetter(PlantPatchFeature::height)
    ).apply(inst, PlantPatchFeature::new));

    public static final DeferredRegister<class_3031<?>> REGISTRY = DeferredRegister.create(class_7924.field_41267, "theabyss");
    public static final DeferredHolder<class_3031<?>, AbyssFeature<PlantPatchFeature>> PLANT_PATCH =
            REGISTRY.register("plant_patch", () -> new AbyssFeature<>(CODEC));

    @Override
    public MapCodec<PlantPatchFeature> codec() {
        return CODEC;
    }

    /** Air, or a replaceable block without fluid that is not a double plant. */
    private static boolean free(class_2680 state) {
        // Double plants are excluded, so a column never overwrites just one half of a two-block
        // plant.
        return state.method_26215() || (state.method_45474() && state.method_26227().method_15769()
                && !(state.method_26204() instanceof class_2320));
    }

    @Override
    public boolean place(class_5281 level, class_2794 generator, class_5819 random, class_2338 origin) {
        // Only heads that grow upward are supported.
        if (!(plant instanceof HangingPlantHeadBlock head) || head.growth() != class_2350.field_11036) {
            return false;
        }
        // The tip and body states are computed once and reused for every member.
        class_2680 tip = head.method_38232(head.method_9564());
        class_2680 body = head.body().method_9564();
        int members = count.method_35008(random);
        boolean any = false;
        class_2338.class_2339 scan = new class_2338.class_2339();
        for (int i = 0; i < members; i++) {
            // The first member grows at the origin column.
            int x = origin.method_10263() + (i == 0 ? 0 : random.method_43048(spread * 2 + 1) - spread);
            int z = origin.method_10260() + (i == 0 ? 0 : random.method_43048(spread * 2 + 1) - spread);
            // base sits at the height the lookup returns, and the block below it is read as
            // ground.
            class_2338 base = new class_2338(x, level.method_8624(class_2902.class_2903.field_13195, x, z), z);
            class_2680 ground = level.method_8320(base.method_10074());
            // Ground in either of the two block tags tested here rejects the member, as does a
            // base the tip cannot stand on.
            if (!free(level.method_8320(base)) || !tip.method_26184(level, base)
                    || ground.method_26164(class_3481.field_15503) || ground.method_26164(class_3481.field_15475)) {
                continue;
            }
            // Each member samples its own height.
            int wanted = height.method_35008(random);
            int run = 0;
            scan.method_10101(base);
            // The run stops at wanted blocks, at the first non-free block, or where method_31606
            // holds. For example, wanted 5 with a solid block three above the base gives run 3.
            while (run < wanted && !level.method_31606(scan) && free(level.method_8320(scan))) {
                run++;
                scan.method_10098(class_2350.field_11036);
            }
            // Body blocks from the base up, the head on top; only the lowest body block is marked as such.
            for (int j = 0; j < run; j++) {
                scan.method_25504(base, 0, j, 0);
                // For run 3 this writes body with TOP true at the base, body with TOP false one
                // above, and the tip on top; run 1 writes only the tip.
                level.method_8652(scan, j == run - 1 ? tip : body.method_11657(HangingPlantBodyBlock.TOP, j == 0), 2);
            }
            // Members whose run stayed 0 wrote nothing and do not count toward success.
            any |= run > 0;
        }
        return any;
    }
}
