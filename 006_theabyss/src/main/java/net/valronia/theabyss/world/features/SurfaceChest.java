/*
 * Places a loot chest on the surface of the target column and rings it with rock spires. place
 * snaps the position to the surface and rejects the site unless the chest cell and the cell above
 * are air over sturdy rock. It then sets the chest, attaches the loot table, and scatters spires
 * whose ground lies within one block of the chest's level, using DripstoneSpires for both the rock
 * test and the spire building.
 */
package net.valronia.theabyss.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_3532;
import net.minecraft.class_52;
import net.minecraft.class_5281;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8934;

// Surface Chest - a loot chest placed on rock with a cluster of spires growing around it.
// Spires reuse DripstoneSpires directly.
public record SurfaceChest(
	class_2248 block, class_5321<class_52> lootTable,
	int spiresMin, int spiresMax, int spireMinHeight, int spireMaxHeight
) implements AbyssFeature.Config {

	/**
	 * block and loot_table are required; the spire count defaults to 5..9 and the spire height to
	 * 2..7, both inclusive as place draws them.
	 */
	public static final MapCodec<SurfaceChest> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
		class_7923.field_41175.method_39673().fieldOf("block").forGetter(SurfaceChest::block),
		class_5321.method_39154(class_7924.field_50079).fieldOf("loot_table").forGetter(SurfaceChest::lootTable),
		Codec.INT.optionalFieldOf("spires_min", 5).forGetter(SurfaceChest::spiresMin),
		Codec.INT.optionalFieldOf("spires_max", 9).forGetter(SurfaceChest::spiresMax),
		Codec.INT.optionalFieldOf("spire_min_height", 2).forGetter(SurfaceChest::spireMinHeight),
		Codec.INT.optionalFieldOf("spire_max_height", 7).forGetter(SurfaceChest::spireMaxHeight)
	).apply(i, SurfaceChest::new));

	@Override
	public MapCodec<SurfaceChest> codec() {
		return CODEC;
	}

	@Override
	public boolean place(class_5281 level, class_2794 generator, class_5819 random, class_2338 pos) {
		// The chest goes on top of the column's surface, which must be two air blocks over sturdy rock.
		int x = pos.method_10263(), z = pos.method_10260();
		// The incoming y is thrown away: only x and z of pos matter, and y becomes the surface
		// height of that column.
		pos = new class_2338(x, level.method_8624(class_2902.class_2903.field_13194, x, z), z);
		class_2338 below = pos.method_10074();
		class_2680 baseState = level.method_8320(below);
		if (!level.method_8320(pos).method_26215() || !level.method_8320(pos.method_10084()).method_26215()
			|| !DripstoneSpires.rock(baseState) || !baseState.method_26206(level, below, class_2350.field_11036)) {
			return false;
		}
		class_2680 chest = this.block.method_9564();
		if (chest.method_28498(class_2741.field_12481)) {
			chest = chest.method_11657(class_2741.field_12481, class_2350.class_2353.field_11062.method_10183(random));
		}
		level.method_8652(pos, chest, 2);
		class_8934.method_54868(level, random, pos, this.lootTable);

		// Spires clustered in a ring around the chest, at roughly the chest's ground level.
		int spireCount = this.spiresMin + random.method_43048(Math.max(1, this.spiresMax - this.spiresMin + 1));
		float angle0 = random.method_43057() * 6.2831855F;
		for (int i = 0; i < spireCount; i++) {
			// Spires are spaced evenly by 2π/count from a random start, each nudged by up to ±0.25
			// rad; for 6 spires the base spacing is about 1.05 rad.
			float angle = angle0 + 6.2831855F * i / spireCount + (random.method_43057() - 0.5F) * 0.5F;
			// Each spire lands 1.5..3.5 blocks from the chest column before the offsets are
			// rounded to whole blocks.
			float dist = 1.5F + random.method_43057() * 2.0F;
			int sx = x + Math.round(class_3532.method_15362(angle) * dist), sz = z + Math.round(class_3532.method_15374(angle) * dist);
			if (sx == x && sz == z) continue;
			int baseY = level.method_8624(class_2902.class_2903.field_13194, sx, sz) - 1;
			// baseY+1 is where the spire would start; a column whose start cell is more than one
			// block above or below the chest cell is skipped, so the ring only follows fairly
			// level ground.
			if (Math.abs(baseY + 1 - pos.method_10264()) > 1) continue;
			if (!DripstoneSpires.rock(level.method_8320(new class_2338(sx, baseY, sz)))) continue;
			int h = this.spireMinHeight + random.method_43048(Math.max(1, this.spireMaxHeight - this.spireMinHeight + 1));
			DripstoneSpires.spire(level, sx, baseY + 1, sz, h);
		}
		// Returns true once the chest is set, however many spires were skipped.
		return true;
	}
}
