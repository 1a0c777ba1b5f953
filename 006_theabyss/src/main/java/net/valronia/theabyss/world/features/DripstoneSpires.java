/*
 * Places one pointed dripstone spire on the surface column of the origin. place() tests the top
 * block against the optional ground tag, or against rock() when there is no tag. In "rock" mode it
 * also requires raised ground, then picks a height. spire() builds upward through air and assigns
 * thicknesses from the tip down.
 */
package net.valronia.theabyss.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_5281;
import net.minecraft.class_5689;
import net.minecraft.class_5691;
import net.minecraft.class_5819;
import net.minecraft.class_6885;
import net.minecraft.class_6895;
import net.minecraft.class_7924;
import net.valronia.theabyss.init.TheabyssModBlocks;

/**
 * Small pointed dripstone spires rising from the surface. In "rock" mode they
 * only grow where the ground stands at least {@code rise} blocks above the
 * lowest of the surrounding probed columns.
 */
public record DripstoneSpires(String mode, int minHeight, int maxHeight, int rise,
		Optional<class_6885<class_2248>> ground) implements AbyssFeature.Config {

	/**
	 * Every field is optional. Without ground, only the four rock() blocks can carry a spire.
	 */
	public static final MapCodec<DripstoneSpires> CODEC = RecordCodecBuilder.mapCodec(i -> i
			.group(Codec.STRING.optionalFieldOf("mode", "ground").forGetter(DripstoneSpires::mode), Codec.INT
							.optionalFieldOf("min_height", 1).forGetter(DripstoneSpires::minHeight),
					Codec.INT.optionalFieldOf("max_height", 6).forGetter(DripstoneSpires::maxHeight),
					Codec.INT.optionalFieldOf("rise", 3).forGetter(DripstoneSpires::rise),
					class_6895.method_40340(class_7924.field_41254).optionalFieldOf("ground")
							.forGetter(DripstoneSpires::ground))
			.apply(i, DripstoneSpires::new));

	/**
	 * Spacing of the probe grid: columns at -3, 0 and 3 on both axes, nine in all including the
	 * centre.
	 */
	private static final int PROBE = 3;

	@Override
	public MapCodec<DripstoneSpires> codec() {
		return CODEC;
	}

	@Override
	public boolean place(class_5281 level, class_2794 chunkGenerator, class_5819 random, class_2338 origin) {
		int x = origin.method_10263();
		int z = origin.method_10260();
		// The heightmap gives the height above the surface, so subtracting 1 yields the surface
		// block itself.
		int top = level.method_8624(class_2902.class_2903.field_13194, x, z) - 1;
		class_2680 anchor = level.method_8320(new class_2338(x, top, z));
		boolean anchorOk = ground.isPresent()
				? anchor.method_40143(ground.get())
				: rock(anchor);
		if (!anchorOk) {
			return false;
		}
		// Rock spires only where the ground is raised above its surroundings.
		if ("rock".equals(mode)) {
			int lowest = top;
			for (int dx = -PROBE; dx <= PROBE; dx += PROBE) {
				for (int dz = -PROBE; dz <= PROBE; dz += PROBE) {
					lowest = Math.min(lowest,
							level.method_8624(class_2902.class_2903.field_13194, x + dx, z + dz) - 1);
				}
			}
			// Because lowest starts at top, the difference is never negative. For example, top 70
			// with the lowest probe at 66 gives 4, which passes rise 3.
			if (top - lowest < rise) {
				return false;
			}
		}
		// Uniform over minHeight..maxHeight. When maxHeight is below minHeight, the bound is
		// clamped to 1 and the height is always minHeight.
		int height = minHeight + random.method_43048(Math.max(1, maxHeight - minHeight + 1));
		// Returns true only if at least one block was placed.
		return spire(level, x, top + 1, z, height) > 0;
	}

	/** The Abyss rock types a spire may stand on. */
	static boolean rock(class_2680 state) {
		return state.method_27852(TheabyssModBlocks.STONE.get())
				|| state.method_27852(TheabyssModBlocks.STONE_RACKLE.get())
				|| state.method_27852(TheabyssModBlocks.UNSTABLE_OBSIDIAN.get())
				|| state.method_27852(TheabyssModBlocks.GRAVEL.get());
	}

	/** Places a spire of up to {@code height} from (x, y, z) up; returns the size. */
	static int spire(class_5281 level, int x, int y, int z, int height) {
		class_2338.class_2339 pos = new class_2338.class_2339();
		// Counts consecutive air blocks up to height, so the spire shrinks below any obstruction
		// instead of replacing it.
		int room = 0;
		while (room < height && level.method_8320(pos.method_10103(x, y + room, z)).method_26215()) {
			room++;
		}
		if (room == 0) {
			return 0;
		}
		class_2680 base = TheabyssModBlocks.POINTED_ABYSS_DRIPSTONE.get().method_9564()
				.method_11657(class_5689.field_28050, class_2350.field_11036);
		for (int i = 0; i < room; i++) {
			// The top block gets field_28065 and the one beneath it field_28066. The bottom block
			// gets field_28068 unless it is already one of those two, and the rest get
			// field_28067. For example, room 4 gives bottom to top: 28068, 28067, 28066, 28065.
			int fromTip = room - 1 - i;
			class_5691 thickness;
			if (fromTip == 0) {
				thickness = class_5691.field_28065;
			} else if (fromTip == 1) {
				thickness = class_5691.field_28066;
			} else if (i == 0) {
				thickness = class_5691.field_28068;
			} else {
				thickness = class_5691.field_28067;
			}
			level.method_8652(pos.method_10103(x, y + i, z),
					base.method_11657(class_5689.field_28051, thickness), 2);
		}
		return room;
	}

}
