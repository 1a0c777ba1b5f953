/*
 * Generates a world of separate square cells, each holding one island: a flat 32-wide box at water
 * level, ringed by hills, with one or two ponds, trees and plants. Land derives every per-cell
 * choice from the cell index alone. That lets the chunk filler, the height query and the column
 * query each build a fresh Land and still agree block for block. Writer lays one chunk in three
 * passes (ground, then trees, then plants) through set, which also updates two heightmaps. The
 * remaining generation hooks do nothing, and columns outside any cell stay empty.
 */
package net.valronia.theabyss.pocket;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.class_1923;
import net.minecraft.class_1966;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2893;
import net.minecraft.class_2902;
import net.minecraft.class_3233;
import net.minecraft.class_4543;
import net.minecraft.class_4966;
import net.minecraft.class_5138;
import net.minecraft.class_5539;
import net.minecraft.class_6748;
import net.minecraft.class_7059;
import net.minecraft.class_7138;
import net.minecraft.class_7225;
import net.minecraft.class_7869;
import net.minecraft.class_7924;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;

public class PocketChunkGenerator extends class_2794 {

	/**
	 * Only the biome source is serialised, under the key biome_source; every other setting is a
	 * constant of this class.
	 */
	public static final MapCodec<PocketChunkGenerator> CODEC = RecordCodecBuilder
			.mapCodec(i -> i.group(class_1966.field_24713.fieldOf("biome_source").forGetter(class_2794::method_12098))
					.apply(i, i.stable((Function<class_1966, PocketChunkGenerator>) PocketChunkGenerator::new)));

	public static final DeferredRegister<MapCodec<? extends class_2794>> REGISTRY =
			DeferredRegister.create(class_7924.field_41260, "theabyss");

	/**
	 * Registers CODEC under the name pocket_cells in the theabyss namespace, in the registry keyed
	 * by class_7924.field_41260.
	 */
	public static final DeferredHolder<MapCodec<? extends class_2794>, MapCodec<PocketChunkGenerator>> POCKET_CELLS =
			REGISTRY.register("pocket_cells", () -> CODEC);

	/** Y of the box's surface and of the water level. */
	private static final int FLOOR = 64;
	/** Offset of the island box from the cell's edge. */
	private static final int RING = 16;
	/** Width of the island box. */
	private static final int BOX = 32;
	/**
	 * Side of a cell in blocks; with RING 16 the box covers u and v from 16 to 47, and the hills
	 * fill the 16-block ring around it.
	 */
	private static final int CELL = 64;

	private static final class_2680 BEDROCK = class_2246.field_9987.method_9564();
	private static final class_2680 STONE = class_2246.field_10340.method_9564();
	private static final class_2680 DIRT = class_2246.field_10566.method_9564();
	private static final class_2680 GRASS = class_2246.field_10219.method_9564();
	private static final class_2680 SAND = class_2246.field_10102.method_9564();
	private static final class_2680 WATER = class_2246.field_10382.method_9564();
	private static final class_2680 LILY_PAD = class_2246.field_10588.method_9564();
	private static final class_2680 SHORT_GRASS = class_2246.field_10479.method_9564();
	/**
	 * The two tall-grass states differ only in the half property; plants always places them as a
	 * pair, lower at h + 1 and upper at h + 2.
	 */
	private static final class_2680 TALL_GRASS_LOWER = class_2246.field_10214.method_9564()
			.method_11657(class_2741.field_12533, class_2756.field_12607);
	private static final class_2680 TALL_GRASS_UPPER = class_2246.field_10214.method_9564()
			.method_11657(class_2741.field_12533, class_2756.field_12609);
	private static final class_2680[] FLOWERS = {
			class_2246.field_10182.method_9564(), class_2246.field_10449.method_9564(), class_2246.field_10554.method_9564(),
			class_2246.field_10573.method_9564(), class_2246.field_9995.method_9564()};
	private static final class_2680 OAK_LOG = class_2246.field_10431.method_9564();
	private static final class_2680 BIRCH_LOG = class_2246.field_10511.method_9564();
	private static final class_2680 OAK_LEAVES = class_2246.field_10503.method_9564()
			.method_11657(class_2397.field_11200, true);
	private static final class_2680 BIRCH_LEAVES = class_2246.field_10539.method_9564()
			.method_11657(class_2397.field_11200, true);

	public PocketChunkGenerator(class_1966 biomes) {
		super(biomes);
	}

	protected MapCodec<? extends class_2794> method_28506() {
		return CODEC;
	}

	/**
	 * Passes Stream.empty() rather than anything from structureSets, so no structure set is
	 * offered for placement.
	 */
	@Override
	public class_7869 method_46696(class_7225<class_7059> structureSets, class_7138 randomState, long levelSeed) {
		return class_7869.method_46703(randomState, levelSeed, field_12761, Stream.empty());
	}

	// The islands are entirely self-contained — no other structures, no features.

	@Override
	public void method_12108(class_3233 region, long seed, class_7138 randomState, class_4543 biomeManager,
							  class_5138 structureManager, class_2791 chunk, class_2893.class_2894 step) {
	}

	@Override
	public void method_12110(class_3233 region, class_5138 structureManager, class_7138 randomState, class_2791 chunk) {
	}

	@Override
	public CompletableFuture<class_2791> method_12088(class_6748 blender, class_7138 randomState,
													   class_5138 structureManager, class_2791 chunk) {
		// The cell is looked up from the chunk's corner block alone, so all 256 columns are
		// written against that one cell; Writer repeats the same lookup for the origin.
		class_1923 pos = chunk.method_12004();
		int minX = pos.field_9181 * 16;
		int minZ = pos.field_9180 * 16;
		int index = PocketCells.at(minX, minZ);
		if (index >= 0) {
			// Lays terrain, trees and plants, updating the heightmaps as it goes.
			new Writer(chunk, new Land(index), minX, minZ).write();
		}
		// All work runs on the calling thread; the future is already complete when returned.
		return CompletableFuture.completedFuture(chunk);
	}

	// ----- query methods: must agree with the carved chunks exactly -----

	@Override
	public int method_16397(int x, int z, class_2902.class_2903 type, class_5539 heightAccessor, class_7138 randomState) {
		// A negative index means no cell, so the bottom of the height accessor is reported. Only
		// ground and water are counted here; trees, plants and lily pads are not.
		int index = PocketCells.at(x, z);
		if (index < 0) {
			return heightAccessor.method_31607();
		}
		Land land = new Land(index);
		int u = x - PocketCells.originX(index);
		int v = z - PocketCells.originZ(index);
		int h = land.height(u, v);
		// Like vanilla, the ocean-floor map never sees water: over a pond it reports the bed.
		if (h < FLOOR && type.method_16402().test(WATER)) {
			h = FLOOR;
		}
		// Returns the first Y above the counted top: a hill surface at 70 gives 71, the flat box
		// gives 65.
		return h + 1;
	}

	@Override
	public class_4966 method_26261(int x, int z, class_5539 heightAccessor, class_7138 randomState) {
		int min = heightAccessor.method_31607();
		int index = PocketCells.at(x, z);
		if (index < 0) {
			return new class_4966(min, new class_2680[0]);
		}
		Land land = new Land(index);
		int u = x - PocketCells.originX(index);
		int v = z - PocketCells.originZ(index);
		int h = land.height(u, v);
		int top = Math.max(h, FLOOR);
		// Indices are y - min. For min -64 and h 70 the array has 135 entries: y 40 is bedrock, 41
		// to 66 stone, 67 to 69 dirt, 70 the surface, with filler below 40.
		class_2680[] column = new class_2680[top - min + 1];
		Arrays.fill(column, class_2246.field_10124.method_9564());
		// Same layering as Writer.column. Since h is never below 61, the dirt test can never hide
		// the bedrock row.
		for (int y = FLOOR - 24; y <= top; y++) {
			column[y - min] = y > h ? WATER : y == h ? land.surface(u, v, h)
					: y > h - 4 ? DIRT : y == FLOOR - 24 ? BEDROCK : STONE;
		}
		return new class_4966(min, column);
	}

	@Override
	public void method_40450(List<String> result, class_7138 randomState, class_2338 feetPos) {
	}

	@Override
	public void method_12107(class_3233 worldGenRegion) {
	}

	@Override
	public int method_12100(class_5539 heightAccessor) {
		// One above FLOOR, the height of the flat box and of still water.
		return FLOOR + 1;
	}

	@Override
	public int method_33730() {
		return -64;
	}

	@Override
	public int method_12104() {
		return 384;
	}

	@Override
	public int method_16398() {
		// The water level Writer fills ponds up to.
		return FLOOR;
	}

	// ===================================================================================
	//  The island model — pure functions of (cell, u, v).
	//
	//  A flat box sits in the middle of the cell; around it the ground rises into hills,
	//  with one or two ponds cut in just outside the box.
	// ===================================================================================

	/** Everything that varies from cell to cell, derived once from the cell's seed. */
	static final class Land {
		/**
		 * All of the cell's rolls come from this value with different salts, so rebuilding Land
		 * for the same index reproduces the same island.
		 */
		private final long seed;
		/** Axis-aligned ellipses carved out of the ground: {cx, cz, radiusX, radiusZ}. */
		private final double[][] ponds;
		/** Trees as {u, v, trunk height, birch}. */
		private final int[][] trees;

		Land(int index) {
			seed = mix(1592635589L + (long) index * -7046029254386353131L);
			// unit returns [0, 1), so side is 0 to 3. In pond, 0 and 1 are the low and high v
			// sides of the box, and 2 and 3 the low and high u sides.
			int side = (int) (unit(seed, 1, 0) * 4); // the box side the first pond lies on
			// About half the cells get a second pond.
			boolean two = unit(seed, 2, 0) < 0.5;
			// a second pond, when present, lies on the opposite side
			ponds = two ? new double[][] {pond(side, 3), pond(side ^ 1, 7)}
					: new double[][] {pond(side, 3)};
			trees = plantTrees();
		}

		/**
		 * Returns {cx, cz, rx, rz}, with s salting the rolls. along is 4 to 6.5, across is 2.5 to
		 * 4, and wander shifts the centre up to 9 either way from the cell's middle, 32. Centring
		 * the ellipse 3 + across outside the box leaves its near edge three blocks short: across 3
		 * puts cz at 10 and the edge at 13, while the box starts at 16. Sides 2 and 3 swap the
		 * radii so along always runs beside the box.
		 */
		private double[] pond(int side, int s) {
			double along = 4.0 + unit(seed, s, 1) * 2.5;   // semi-axis along the box side
			double across = 2.5 + unit(seed, s, 2) * 1.5;  // semi-axis across the box side
			double wander = (unit(seed, s, 3) - 0.5) * 18.0;
			double centre = BOX;
			double depth = 3.0 + across;
			return switch (side) {
				case 0 -> new double[] {centre + wander, RING - depth, along, across};
				case 1 -> new double[] {centre + wander, CELL - RING + depth, along, across};
				case 2 -> new double[] {RING - depth, centre + wander, across, along};
				default -> new double[] {CELL - RING + depth, centre + wander, across, along};
			};
		}

		/**
		 * Splits the cell into an 8 by 8 grid of 8-block slots, with one candidate tree each. A
		 * slot is kept when ten hash bits over 1024 fall below density (0.35 to 0.5), then its
		 * position is filtered.
		 */
		private int[][] plantTrees() {
			// The tree density varies from cell to cell.
			double density = 0.35 + unit(seed, 3, 0) * 0.15;
			int[][] found = new int[64][];
			int n = 0;
			for (int gi = 0; gi < 8; gi++) {
				for (int gj = 0; gj < 8; gj++) {
					long h = mix(seed ^ (gi * 31L + gj) * 7146057691288625177L);
					if (((h >>> 40) & 0x3FFL) / 1024.0 >= density) {
						continue;
					}
					// The unsigned shift keeps the remainder non-negative, so u and v fall in slot
					// * 8 + 1 to slot * 8 + 6; gi 2 with remainder 3 gives u 20.
					int u = gi * 8 + 1 + (int) ((h >>> 8) % 6);
					int v = gj * 8 + 1 + (int) ((h >>> 16) % 6);
					if (boxDistance(u, v) < 4.0 || boxDistance(u, v) > 14.0) {
						continue; // only in the band between the box's edge and the cell's rim
					}
					if (pondShore(u, v) > 0) {
						continue; // trees and water do not share a sandbank
					}
					// Two zero hash bits make one tree in four a birch; birch trunks are 5 to 7
					// blocks and oak trunks 4 to 6.
					boolean birch = ((h >>> 24) & 3) == 0;
					int tall = (birch ? 5 : 4) + (int) ((h >>> 28) % 3);
					found[n++] = new int[] {u, v, tall, birch ? 1 : 0};
				}
			}
			// found has room for all 64 slots; the copy trims it to the n kept.
			return Arrays.copyOf(found, n);
		}

		/** Surface Y of the column: FLOOR inside the box, lower in a pond, hills elsewhere. */
		int height(int u, int v) {
			// Mound and waves are never negative, so h falls below FLOOR only in a pond; surface
			// relies on this to treat h < FLOOR as a pond bed.
			double d = boxDistance(u, v);
			if (d <= 0) {
				return FLOOR;
			}
			int depth = pondDepth(u, v);
			if (depth > 0) {
				return FLOOR - depth;
			}
			double shore = pondShore(u, v);
			// hills rise with the distance from the box and flatten towards a pond's shore
			double mound = smooth(3, 15, d) * (4.0 + 6.0 * noise(seed, u / 13.0, v / 13.0))
					* (1 - shore);
			double waves = smooth(1, 5, d) * noise(seed + 1, u / 5.0, v / 5.0) * 2.2 * (1 - shore);
			// At d 9, smooth(3, 15, 9) is 0.5, so noise 0.5 gives a mound of 3.5. Waves add 0 to
			// 2.2, and with no shore nearby the column lands at 68 to 70. Right beside the box (d
			// 1) both terms are 0, so the ground starts level with it.
			return FLOOR + (int) Math.round(mound + waves);
		}

		/** Grass, except for the sand a pond lays along its rim. */
		class_2680 surface(int u, int v, int h) {
			// Sand covers every pond bed and the rim out to r of about 1.54, where pondShore drops
			// past 0.55.
			return h < FLOOR || pondShore(u, v) > 0.55 ? SAND : GRASS;
		}

		/** 0 where there is no pond; otherwise 1 to 3 blocks below the water level. */
		int pondDepth(int u, int v) {
			double inside = pondEllipse(u, v);
			if (inside < 1.0) {
				// Gives 3 while inside is up to about 0.09, 2 up to about 0.55 (inside 0.5 gives 1
				// + (int) 1.1), then 1.
				return 1 + (int) (2.2 * (1.0 - inside));
			}
			return 0;
		}

		/** 1 on the wet surface, fading to 0 across the rim — where grass decays to sand. */
		double pondShore(int u, int v) {
			double r = Math.sqrt(pondEllipse(u, v));
			if (r < 1.0) {
				return 1.0;
			}
			// Falls linearly over 1.2 units of r past the water's edge: r 1.6 gives 0.5, and from
			// r 2.2 on it is 0.
			return Math.max(0.0, 1.0 - (r - 1.0) / 1.2);
		}

		/** Normalised ellipse coordinate of the nearest pond (<1 means underwater). */
		private double pondEllipse(int u, int v) {
			// The largest double means the first pond always sets the minimum; the 0.5 offsets
			// measure from the block's centre.
			double best = Double.MAX_VALUE;
			for (double[] pond : ponds) {
				double nx = (u + 0.5 - pond[0]) / pond[2];
				double nz = (v + 0.5 - pond[1]) / pond[3];
				best = Math.min(best, nx * nx + nz * nz);
			}
			return best;
		}
	}

	/**
	 * Distance from the island box (0 inside it), measured on the cell's own grid.
	 */
	static double boxDistance(int u, int v) {
		// Outside the box, du and dv count blocks past the nearer edge: u 10 gives du 6 and u 50
		// gives 3, so (50, 50) is sqrt(18), about 4.24.
		int du = Math.max(Math.max(RING - u, u - (CELL - RING - 1)), 0);
		int dv = Math.max(Math.max(RING - v, v - (CELL - RING - 1)), 0);
		return Math.sqrt(du * du + dv * dv);
	}

	private static double smooth(double lo, double hi, double d) {
		// Smoothstep: 0 at or below lo, 1 at or above hi, 0.5 halfway, flat at both ends.
		double t = Math.clamp((d - lo) / (hi - lo), 0.0, 1.0);
		return t * t * (3 - 2 * t);
	}

	/**
	 * Value noise takes random values at integer lattice points and blends them bilinearly with
	 * smoothstep-faded weights, so results stay in [0, 1). At x 2.5 the blend between lattice 2
	 * and 3 is even.
	 */
	private static double noise(long seed, double x, double z) {
		int x0 = (int) Math.floor(x), z0 = (int) Math.floor(z);
		double fx = x - x0, fz = z - z0;
		fx = fx * fx * (3 - 2 * fx);
		fz = fz * fz * (3 - 2 * fz);
		double v00 = unit(seed, x0, z0), v10 = unit(seed, x0 + 1, z0);
		double v01 = unit(seed, x0, z0 + 1), v11 = unit(seed, x0 + 1, z0 + 1);
		return v00 + (v10 - v00) * fx + ((v01 + (v11 - v01) * fx) - (v00 + (v10 - v00) * fx)) * fz;
	}

	private static double unit(long seed, int x, int z) {
		long h = mix(seed ^ x * -7046029254386353131L ^ z * -4417276706812531889L);
		// Keeps the top 53 bits and scales by 2^-53, giving a double in [0, 1).
		return (h >>> 11) * 0x1.0p-53;
	}

	/**
	 * Xor-shift and multiply rounds spread every input bit across the output, so neighbouring
	 * inputs such as adjacent indices give unrelated values.
	 */
	private static long mix(long z) {
		z = (z ^ (z >>> 30)) * -4658895280553007687L;
		z = (z ^ (z >>> 27)) * -7723592293110705685L;
		return z ^ (z >>> 31);
	}

	// ===================================================================================
	//  Writing the cell into the chunk.
	// ===================================================================================

	/**
	 * Carves the island into one chunk and, in the same pass, feeds the ocean-floor and
	 * world-surface heightmaps the blocks it places.
	 */
	private static final class Writer {
		private final class_2791 chunk;
		private final Land land;
		private final int minX, minZ, originX, originZ;
		private final class_2902 oceanFloor, worldSurface;
		/**
		 * One mutable position is reused by every read and write; its value holds only until the
		 * next call.
		 */
		private final class_2338.class_2339 pos = new class_2338.class_2339();

		Writer(class_2791 chunk, Land land, int minX, int minZ) {
			this.chunk = chunk;
			this.land = land;
			this.minX = minX;
			this.minZ = minZ;
			int index = PocketCells.at(minX, minZ);
			this.originX = PocketCells.originX(index);
			this.originZ = PocketCells.originZ(index);
			this.oceanFloor = chunk.method_12032(class_2902.class_2903.field_13195);
			this.worldSurface = chunk.method_12032(class_2902.class_2903.field_13194);
		}

		void write() {
			// the ground first, then the trees, then the plants on whatever grass is left open
			for (int x = 0; x < 16; x++) {
				for (int z = 0; z < 16; z++) {
					column(x, z);
				}
			}
			// Every chunk visits all of the cell's trees. tree clips its blocks to this chunk, so
			// a crown crossing a chunk border is completed when the neighbour writes its part from
			// the same Land.
			for (int[] tree : land.trees) {
				tree(tree);
			}
			// Plants come last, so the grass and air checks see trunks, leaves and the dirt under
			// trunks.
			for (int x = 0; x < 16; x++) {
				for (int z = 0; z < 16; z++) {
					plants(x, z);
				}
			}
		}

		private void column(int x, int z) {
			int u = minX + x - originX;
			int v = minZ + z - originZ;
			int h = land.height(u, v);
			// bedrock at the bottom, stone under a few blocks of dirt, the surface block,
			// then water up to FLOOR
			set(x, FLOOR - 24, z, BEDROCK);
			// A hill surface at 70 gets stone up to 66 and dirt at 67 to 69.
			for (int y = FLOOR - 23; y < h; y++) {
				set(x, y, z, y > h - 4 ? DIRT : STONE);
			}
			set(x, h, z, land.surface(u, v, h));
			// Runs only over pond beds; a bed at 62 gets water at 63 and 64. h < FLOOR - 1 below
			// limits lily pads to water at least two deep, on about 7 per cent of those columns.
			for (int y = h + 1; y <= FLOOR; y++) {
				set(x, y, z, WATER);
			}
			// the occasional lily pad on the still water
			if (h < FLOOR - 1 && unit(land.seed, u * 131 + v, 9) < 0.07) {
				set(x, FLOOR + 1, z, LILY_PAD);
			}
		}

		private void plants(int x, int z) {
			int u = minX + x - originX;
			int v = minZ + z - originZ;
			int h = land.height(u, v);
			// Only a grass block at ground height qualifies, so sand, pond beds and the dirt under
			// trunks get no plants.
			if (!chunk.method_8320(pos.method_10103(x, h, z)).method_27852(class_2246.field_10219)) {
				return;
			}
			// No plant replaces a log or leaf.
			if (!air(x, h + 1, z)) {
				return;
			}
			boolean onTheFloors = boxDistance(u, v) <= 0;
			// A salt differing from the lily and leaf rolls keeps the plant choice independent of
			// them.
			double roll = unit(land.seed, u * 257 + v, 5);
			if (onTheFloors) {
				if (roll < 0.06) {
					set(x, h + 1, z, SHORT_GRASS);
				}
				return;
			}
			// outside the box, flowers gather in noise patches
			double meadow = noise(land.seed + 7, u / 4.0, v / 4.0);
			// In a meadow patch (noise above 0.68), a roll under 0.45 gives a flower and a higher
			// roll gives nothing. Elsewhere, under 0.05 gives tall grass if two blocks are free,
			// and under 0.38 short grass. The flower index is noise times 5 times 0.999: 0.5 gives
			// (int) 2.4975, the third flower.
			if (meadow > 0.68 && roll < 0.45) {
				set(x, h + 1, z, FLOWERS[(int) (noise(land.seed + 11, u / 6.0, v / 6.0) * FLOWERS.length * 0.999)]);
			} else if (roll < 0.05 && air(x, h + 2, z)) {
				set(x, h + 1, z, TALL_GRASS_LOWER);
				set(x, h + 2, z, TALL_GRASS_UPPER);
			} else if (roll < 0.38) {
				set(x, h + 1, z, SHORT_GRASS);
			}
		}

		private void tree(int[] tree) {
			int u = tree[0], v = tree[1], trunk = tree[2];
			boolean birch = tree[3] == 1;
			int wx = originX + u, wz = originZ + v;
			// skip trees whose crown cannot reach into this chunk
			if (wx + 2 < minX || wx - 2 > minX + 15 || wz + 2 < minZ || wz - 2 > minZ + 15) {
				return;
			}
			// Ground 66 with trunk 5 gives logs at 67 to 71, with top at 71.
			int base = land.height(u, v) + 1;
			int top = base + trunk - 1;
			class_2680 leaves = birch ? BIRCH_LEAVES : OAK_LEAVES;
			// Four leaf layers: radius 2 for the lower two and radius 1 for the top two. Corners
			// are always cut on the highest layer, and half the time on the others, by a hash of
			// position and y.
			for (int y = top - 2; y <= top + 1; y++) {
				int r = y >= top ? 1 : 2;
				for (int dx = -r; dx <= r; dx++) {
					for (int dz = -r; dz <= r; dz++) {
						if (Math.abs(dx) == r && Math.abs(dz) == r
								&& (y == top + 1 || unit(land.seed, (wx + dx) * 31 + wz + dz, y) < 0.5)) {
							continue; // trim the corners so the crown is a blob, not a box
						}
						// Leaves go only into air, so they never replace ground, water or an
						// earlier log.
						setIfAir(wx + dx - minX, y, wz + dz - minZ, leaves);
					}
				}
			}
			// the trunk rises through its own leaves
			for (int y = base; y <= top; y++) {
				// setInside overwrites leaves already in the trunk column, which is why leaves are
				// laid first.
				setInside(wx - minX, y, wz - minZ, birch ? BIRCH_LOG : OAK_LOG);
			}
			// Replacing the grass under the trunk makes plants skip that column.
			setInside(wx - minX, base - 1, wz - minZ, DIRT); // dirt under the trunk
		}

		private boolean air(int x, int y, int z) {
			return chunk.method_8320(pos.method_10103(x, y, z)).method_26215();
		}

		private void setIfAir(int x, int y, int z, class_2680 state) {
			// x and z are chunk-local; anything outside 0 to 15 is dropped. y is not checked.
			if (x >= 0 && x < 16 && z >= 0 && z < 16 && air(x, y, z)) {
				set(x, y, z, state);
			}
		}

		private void setInside(int x, int y, int z, class_2680 state) {
			if (x >= 0 && x < 16 && z >= 0 && z < 16) {
				set(x, y, z, state);
			}
		}

		/** Sets the block and updates both heightmaps. */
		private void set(int x, int y, int z, class_2680 state) {
			// Every write from all three passes goes through here, keeping both heightmaps in step
			// with the chunk.
			chunk.method_12010(pos.method_10103(x, y, z), state, false);
			oceanFloor.method_12597(x, y, z, state);
			worldSurface.method_12597(x, y, z, state);
		}
	}
}
