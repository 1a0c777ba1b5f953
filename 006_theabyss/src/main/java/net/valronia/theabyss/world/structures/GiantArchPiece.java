/*
 * Places one giant arch into the level one chunk at a time. For each column in the overlap of the
 * chunk and the piece box, it gathers the shape samples that reach that column and tests each
 * block against the shape's signed distance. Inside blocks get layered rock, exposed tops, crowns,
 * pillars and hanging drips. Every random choice comes from a hash of the shape seed and block
 * coordinates, so a block comes out the same whichever chunk generates it. Grounded leg columns
 * are then extended down to solid ground, and shape and materials are saved under the tag.
 */
package net.valronia.theabyss.world.structures;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2794;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3532;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5691;
import net.minecraft.class_5819;
import net.minecraft.class_6625;
import net.valronia.theabyss.compat.ValueInput;
import net.valronia.theabyss.compat.ValueOutput;

public class GiantArchPiece extends class_3443 {

	private final GiantArchShape shape;
	private final GiantArchMaterials materials;

	public GiantArchPiece(GiantArchShape shape, GiantArchMaterials materials, class_3341 box) {
		super(GiantArchStructure.GIANT_ARCH_PIECE.get(), 0, box);
		this.shape = shape;
		this.materials = materials;
	}

	/**
	 * Rebuilds a saved piece. The Materials entry must exist, because orElseThrow fails the load
	 * otherwise, and its key must match the one written in method_14943.
	 */
	public GiantArchPiece(class_2487 tag) {
		super(GiantArchStructure.GIANT_ARCH_PIECE.get(), tag);
		this.shape = GiantArchShape.load(tag);
		this.materials = ValueInput.of(tag, null).read("Materials", GiantArchMaterials.CODEC).orElseThrow();
	}

	public GiantArchShape shape() {
		return this.shape;
	}

	@Override
	protected void method_14943(class_6625 context, class_2487 tag) {
		this.shape.save(tag);
		ValueOutput.of(tag, null).store("Materials", GiantArchMaterials.CODEC, this.materials);
	}

	/**
	 * Mixes the seed with three coordinates by multiplication and xor, then runs three
	 * shift-xor-multiply rounds so that neighbouring inputs give unrelated outputs.
	 */
	private static long hash(long seed, int a, int b, int c) {
		long h = seed ^ (long) a * -7046029254386353131L ^ (long) b * -4417276706812531889L ^ (long) c * 1609587929392839161L;
		h = (h ^ h >>> 30) * -4658895280553007687L;
		h = (h ^ h >>> 27) * -7723592293110705685L;
		return h ^ h >>> 31;
	}

	private static float chance(long seed, int x, int y, int z) {
		// Keeps the top 24 bits of the hash and divides by 2^24, giving a value in [0, 1) that is
		// fixed for a given seed and coordinates.
		return (hash(seed, x, y, z) >>> 40) / 16777216f;
	}

	private static boolean solid(class_5281 level, class_2338 pos) {
		class_2680 state = level.method_8320(pos);
		// A block counts as solid only if it is not air, holds no fluid and method_45474 is false;
		// the leg fill stops at such a block.
		return !state.method_26215() && state.method_26227().method_15769() && !state.method_45474();
	}

	private static void set(class_5281 level, class_2338 pos, class_2680 state) {
		// Never overwrites a block of class_2246.field_9987, and every write passes flag 2.
		if (!level.method_8320(pos).method_27852(class_2246.field_9987)) level.method_8652(pos, state, 2);
	}

	/** Rock material by depth band: bands give the cliff its strata, a seam recurs in some
	 *  bands, and the vein replaces whole blocks of it. Deterministic, so the same block
	 *  gets the same material every time it is generated. */
	private class_2680 rock(int x, int y, int z) {
		if (this.materials.vein().isPresent() && this.shape.vein(x, y, z)) {
			return this.materials.vein().get().method_9564();
		}
		double t = this.shape.band(x, y, z);
		int b = class_3532.method_15357(t);
		// The roll depends only on the band index, so an entire band shares one outcome across
		// every x and z.
		float r = chance(this.shape.seed, 0, b, 7);
		// The seam appears only in the lowest 22% of a band whose roll is at least 0.82. For
		// example, t = 5.1 with r = 0.9 gives seam, t = 5.5 with the same roll gives band, and r =
		// 0.5 gives rock.
		if (r >= 0.82f && t - b < 0.22) return this.materials.seam().method_9564();
		if (r < 0.62f) return this.materials.rock().method_9564();
		return this.materials.band().method_9564();
	}

	/** Hang a column of the drip block below (x, y, z), at most want blocks long and only
	 *  into open air; the last block is the drip tip when one is set. */
	private void drip(class_5281 level, class_2338.class_2339 pos, int x, int y, int z, int want, int worldMin) {
		// Counts air blocks straight below the anchor, stopping at want, at the first non-air
		// block or at worldMin, so the column only fills air.
		int open = 0;
		while (open < want && (y - open - 1) >= worldMin
				&& level.method_8320(pos.method_10103(x, y - open - 1, z)).method_26215()) open++;
		class_2680 drip = this.materials.drip().method_9564();
		// Blocks with pointed-dripstone properties are shaped into a downward column of at most six.
		boolean speleothem = drip.method_28498(class_2741.field_28062)
				&& drip.method_28498(class_2741.field_28063);
		if (speleothem) open = Math.min(open, 6);
		for (int j = 1; j <= open; j++) {
			// Moves the caller's mutable position; the caller resets it before its next use.
			pos.method_10103(x, y - j, z);
			class_2680 set;
			if (speleothem) {
				// Read from the top, the first block is field_28068, middle blocks are
				// field_28067, the next-to-last is field_28066 and the last is field_28065. With
				// open = 4 that gives 68, 67, 66, 65; open = 2 gives 66 then 65; open = 1 gives
				// only 65.
				class_5691 shape = j == open
						? class_5691.field_28065
						: j == open - 1 ? class_5691.field_28066
						: j == 1 ? class_5691.field_28068
						: class_5691.field_28067;
				set = drip
						.method_11657(class_2741.field_28062, class_2350.field_11033)
						.method_11657(class_2741.field_28063, shape);
			} else if (j == open && this.materials.dripTip().isPresent()) {
				set = this.materials.dripTip().get().method_9564();
			} else {
				set = drip;
			}
			set(level, pos, set);
		}
	}

	@Override
	public void method_14931(
			class_5281 level,
			class_5138 structureManager,
			class_2794 chunkGenerator,
			class_5819 rng,
			class_3341 chunkBox,
			class_1923 chunkPos,
			class_2338 referencePos
	) {
		GiantArchShape s = this.shape;
		// build must run before count and the sample accessors are used.
		s.build();
		int n = s.count();
		// Reused for every column: its first m entries hold the indices of the samples reaching
		// that column, so distance only checks those.
		int[] hits = new int[n];
		class_2338.class_2339 cur = new class_2338.class_2339();

		// Clips to the overlap of the chunk box and the piece box, so each chunk writes only its
		// own part.
		int x0 = Math.max(chunkBox.method_35415(), this.field_15315.method_35415());
		int x1 = Math.min(chunkBox.method_35418(), this.field_15315.method_35418());
		int z0 = Math.max(chunkBox.method_35417(), this.field_15315.method_35417());
		int z1 = Math.min(chunkBox.method_35420(), this.field_15315.method_35420());
		// Vertical writable range: the level limits are pulled in by one at the bottom and two at
		// the top, then clipped to the chunk box.
		int worldMin = Math.max(level.method_31607() + 1, chunkBox.method_35416());
		int worldMax = Math.min(level.method_31600() - 2, chunkBox.method_35419());
		double crownY = s.topY();
		// Foot radius per leg is rLeg times that leg's factor times 1.4, widened by widthRatio
		// only when widthRatio exceeds 1.
		double footRadius = s.rLeg * s.legA * 1.4 * Math.max(1.0, s.widthRatio);
		double footRadiusB = s.rLeg * s.legB * 1.4 * Math.max(1.0, s.widthRatio);

		for (int x = x0; x <= x1; x++) {
			for (int z = z0; z <= z1; z++) {
				double cx = x + 0.5;
				double cz = z + 0.5;
				// Samples touching this column; their vertical extent bounds the range to check.
				int m = 0;
				double colMinY = Double.MAX_VALUE;
				double colMaxY = -Double.MAX_VALUE;
				for (int i = 0; i < n; i++) {
					double r = s.reach(i);
					double ex = s.sampleX(i) - cx;
					double ez = s.sampleZ(i) - cz;
					if (ex * ex + ez * ez <= r * r) {
						hits[m++] = i;
						colMinY = Math.min(colMinY, s.sampleY(i) - r);
						colMaxY = Math.max(colMaxY, s.sampleY(i) + r);
					}
				}
				if (m == 0) continue;
				// Takes the floor and ceiling of the sample extent and clamps them to the writable
				// range; an empty range skips the column.
				int yLo = Math.max(worldMin, class_3532.method_15357(colMinY));
				int yHi = Math.min(worldMax, class_3532.method_15384(colMaxY));
				if (yLo > yHi) continue;

				// One signed-distance sample per block of the column, with a margin of one above and below.
				boolean[] inside = new boolean[yHi - yLo + 3];
				// Slots are indexed y - yLo + 1. With yLo = 10 and yHi = 12 there are five slots
				// for y 9 to 13, so the above and below lookups stay in bounds.
				for (int y = yLo - 1; y <= yHi + 1; y++) {
					inside[y - yLo + 1] = s.distance(cx, y + 0.5, cz, hits, m) < 0.0;
				}
				int lowest = Integer.MAX_VALUE;
				// Because the scan runs top-down, lowest holds the lowest inside block once the
				// loop ends.
				for (int y = yHi; y >= yLo; y--) {
					if (!inside[y - yLo + 1]) continue;
					lowest = y;
					boolean above = inside[y - yLo + 2];
					cur.method_10103(x, y, z);
					// Exposed upper faces get the top block, except at the top of the writable range.
					if (above || y + 1 > worldMax) {
						set(level, cur, rock(x, y, z));
					} else {
						set(level, cur, this.materials.top().method_9564());

						// A crown is placed only within 14 blocks of the shape top, on a 2.5%
						// roll, and only into air. Otherwise a separate 0.6% roll may start a
						// pillar.
						if (this.materials.crown().isPresent()
								&& y > crownY - 14.0 && chance(s.seed, x, y, z) < 0.025f
								&& level.method_8320(cur.method_10084()).method_26215()) {
							set(level, cur.method_10084(), this.materials.crown().get().method_9564());
						} else if (this.materials.pillar().isPresent() && chance(s.seed, x, y, z + 29) < 0.006f) {
							// Height is 1 to 4. Offsetting z by 7, 13, 29 and 31 keeps the several
							// rolls for one block independent.
							int h = 1 + (int) (chance(s.seed, x, y, z + 31) * 4.0f);
							// One extra block above the height takes the cap when a cap is set.
							// The column stops at the first non-air block or at worldMax.
							for (int k = 1; k <= h + 1 && y + k <= worldMax; k++) {
								cur.method_10103(x, y + k, z);
								if (!level.method_8320(cur).method_26215()) break;
								class_2248 pillar = k > h && !this.materials.pillarCap().isEmpty()
										? this.materials.pillarCap().get()
										: this.materials.pillar().get();
								set(level, cur, pillar.method_9564());
							}
						}
					}

					// Stalactites anchored at ceilings (open space directly below).
					if (!inside[y - yLo] && y > yLo && chance(s.seed, x, y, z + 7) < 0.10f) {
						// Ceilings are blocks with open space below, and y = yLo is excluded. A
						// 10% roll hangs a drip of 2 to 8 blocks; drip moves cur, which the next
						// iteration resets.
						drip(level, cur, x, y, z, 2 + (int) (chance(s.seed, x, y, z + 13) * 7.0f), worldMin);
					}
				}
				// Columns with no inside block get no leg fill.
				if (lowest == Integer.MAX_VALUE) continue;

				// Grounded leg columns carry the rock down until they reach solid ground.
				double da = Math.sqrt((cx - s.ax) * (cx - s.ax) + (cz - s.az) * (cz - s.az));
				double db = Math.sqrt((cx - s.bx) * (cx - s.bx) + (cz - s.bz) * (cz - s.bz));
				// A column is grounded when it lies within the leg's foot radius and its lowest
				// block is at most ay - 12.
				boolean groundedA = da < footRadius && lowest <= s.ay - 24 + 12;
				boolean groundedB = db < footRadiusB && lowest <= s.by - 24 + 12;
				if (groundedA || groundedB) {
					// Fills rock downward from just below the lowest inside block, for at most 79
					// blocks, stopping at the first solid block or at worldMin.
					for (int y = lowest - 1; y > lowest - 80 && y >= worldMin; y--) {
						cur.method_10103(x, y, z);
						if (solid(level, cur)) break;
						set(level, cur, this.materials.rock().method_9564());
					}
				}
			}
		}
	}
}
