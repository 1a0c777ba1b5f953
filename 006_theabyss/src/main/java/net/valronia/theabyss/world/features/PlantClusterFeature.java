/*
 * Places a clump of plants around the origin. Each column in a small circle is probed once for a
 * standing spot near the origin's height, and the spots are sorted nearest-first with some noise.
 * The nearest valid spots get double-height plants, and the rest are filled with single plants
 * until the sampled total is reached. Nothing is placed at all unless at least one tall plant
 * fits.
 */
package net.valronia.theabyss.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_3031;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6017;
import net.minecraft.class_7924;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;

import org.jspecify.annotations.Nullable;

/**
 * A cluster of double-height plants on the ground around the origin, with single plants filling the remaining
 * spots up to the wanted count.
 */
public record PlantClusterFeature(
        class_2680 tall,  // double-height plant
        class_2680 plant, // single-block plant for the remaining spots
        class_6017 count,
        class_6017 tallCount,
        int spread
) implements AbyssFeature.Config {
    /**
     * All five fields are required; count and tall_count sample from 1 to 32, and spread runs from
     * 1 to 6.
     */
    public static final MapCodec<PlantClusterFeature> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            class_2680.field_24734.fieldOf("tall").forGetter(PlantClusterFeature::tall),
            class_2680.field_24734.fieldOf("plant").forGetter(PlantClusterFeature::plant),
            class_6017.method_35004(1, 32).fieldOf("count").forGetter(PlantClusterFeature::count),
            class_6017.method_35004(1, 32).fieldOf("tall_count").forGetter(PlantClusterFeature::tallCount),
            Codec.intRange(1, 6).fieldOf("spread").forGetter(PlantClusterFeature::spread)
    ).apply(inst, PlantClusterFeature::new));

    public static final DeferredRegister<class_3031<?>> REGISTRY = DeferredRegister.create(class_7924.field_41267, "theabyss");
    public static final DeferredHolder<class_3031<?>, AbyssFeature<PlantClusterFeature>> PLANT_CLUSTER =
            REGISTRY.register("plant_cluster", () -> new AbyssFeature<>(CODEC));

    @Override
    public MapCodec<PlantClusterFeature> codec() {
        return CODEC;
    }

    /**
     * key is the column's squared distance plus noise, used only to sort.
     */
    private record Spot(class_2338 pos, float key) {
    }

    /** The first air block above a non-air block, walking down from {@code top} to {@code floor}. */
    private static @Nullable class_2338 ground(class_5281 level, int x, int z, int top, int floor) {
        // Searches from top down to floor inclusive, so the highest air block over a non-air block
        // wins; a ledge above the ground is chosen over the ground below it.
        class_2338.class_2339 pos = new class_2338.class_2339(x, top, z);
        while (pos.method_10264() >= floor) {
            if (level.method_22347(pos) && !level.method_22347(pos.method_10074())) {
                return pos.method_10062();
            }
            pos.method_10098(class_2350.field_11033);
        }
        return null;
    }

    @Override
    public boolean place(class_5281 level, class_2794 generator, class_5819 random, class_2338 origin) {
        // Only double-height plants can be the tall ones.
        if (!(tall.method_26204() instanceof class_2320)) {
            return false;
        }
        // One candidate spot per column within the spread circle.
        List<Spot> columns = new ArrayList<>();
        // The circle's squared radius is spread² + 1: spread 3 keeps (3, 1) at 10 and drops (3, 2)
        // at 13.
        int reach = spread * spread + 1;
        for (int dx = -spread; dx <= spread; dx++) {
            for (int dz = -spread; dz <= spread; dz++) {
                int d2 = dx * dx + dz * dz;
                if (d2 > reach) {
                    continue;
                }
                // Searches six heights, from two above the origin down to three below; a column
                // with no spot in that window adds nothing.
                class_2338 pos = ground(level, origin.method_10263() + dx, origin.method_10260() + dz,
                        origin.method_10264() + 2, origin.method_10264() - 3);
                if (pos != null) {
                    // Up to 2.5 of noise on the squared distance, so columns whose squared
                    // distances differ by less than that can swap places.
                    columns.add(new Spot(pos, d2 + random.method_43057() * 2.5F));
                }
            }
        }
        // Nearest columns first, with some noise in the order.
        columns.sort(Comparator.comparingDouble(Spot::key));
        int target = count.method_35008(random);
        // The tall count is capped at target, so tall plants alone never exceed the total.
        int talls = Math.min(tallCount.method_35008(random), target);
        int placed = 0;
        List<class_2338> ground = new ArrayList<>();
        for (Spot cell : columns) {
            class_2338 pos = cell.pos();
            // Tall plants take the nearest spots; the rest are left for single plants.
            if (placed < talls && tall.method_26184(level, pos) && level.method_22347(pos.method_10084())) {
                // A spot where the tall plant cannot stay, or has no air above, drops to the else
                // branch and is kept for single plants.
                class_2320.method_10021(level, tall, pos, 2);
                placed++;
            } else {
                // Once the tall quota is met, every later spot comes here, still in nearest-first
                // order.
                ground.add(pos);
            }
        }
        // No tall plant fitted: no cluster at all.
        if (placed == 0) {
            return false;
        }
        // placed already includes the tall plants, so target is the total: target 5 with 2 tall
        // plants adds at most 3 single plants.
        for (class_2338 pos : ground) {
            if (placed >= target) {
                return true;
            }
            // Spots that are no longer air, or where the single plant cannot stay, are skipped
            // without counting.
            if (level.method_22347(pos) && plant.method_26184(level, pos)) {
                level.method_8652(pos, plant, 2);
                placed++;
            }
        }
        // Still true when the spots run out before target is reached.
        return true;
    }
}
