/*
 * Builds a small leaf bush as a world feature whose record components are also its config, read
 * and written through CODEC. place finds the surface height at the origin's column and checks that
 * spot, then has a fresh Shape pick one of six layouts, trim or pad it to 6 to 12 cells, and
 * randomly mirror and turn it. Leaf offsets are placed lowest layer first, each lifted onto its
 * own column's surface height. Carpet spots are then chosen around the shape's ground footprint
 * and placed afterwards.
 */
package net.valronia.theabyss.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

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
import net.minecraft.class_7924;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;

public record LeafBushFeature(class_2680 leaves, class_2680 carpet, int carpetReach) implements AbyssFeature.Config {
	// A small leaf bush built from one of six random shapes, with an optional
	// carpet scattered around its ground layer.
	public static final MapCodec<LeafBushFeature> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
		class_2680.field_24734.fieldOf("leaves").forGetter(LeafBushFeature::leaves),
		class_2680.field_24734.fieldOf("carpet").forGetter(LeafBushFeature::carpet),
		Codec.intRange(0, 6).fieldOf("carpet_reach").forGetter(LeafBushFeature::carpetReach)
	).apply(i, LeafBushFeature::new));

	public static final DeferredRegister<class_3031<?>> REGISTRY = DeferredRegister.create(class_7924.field_41267, "theabyss");
	public static final DeferredHolder<class_3031<?>, AbyssFeature<LeafBushFeature>> LEAF_BUSH = REGISTRY.register("leaf_bush",
		() -> new AbyssFeature<>(CODEC));

	/**
	 * fit() keeps each shape between these counts; placement checks can still skip some of its
	 * cells.
	 */
	private static final int MIN_LEAVES = 6;
	private static final int MAX_LEAVES = 12;
	// The four orthogonal neighbours; MAX_STEP is the largest height difference
	// from the base at which a column still gets a leaf or carpet.
	private static final int[][] NEIGHBOURS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
	/**
	 * Example: base at y 64 and a column surface at 67 differ by 3, so that column is skipped.
	 */
	private static final int MAX_STEP = 2;

	@Override
	public MapCodec<LeafBushFeature> codec() {
		return CODEC;
	}

	/**
	 * Used both for the block under the base and for the block under every ground-layer leaf.
	 */
	private static boolean isGround(class_5281 level, class_2338 pos) {
		class_2680 state = level.method_8320(pos);
		return state.method_26206(level, pos, class_2350.field_11036) && !state.method_26164(class_3481.field_15503) && !state.method_26164(class_3481.field_15475);
	}

	/**
	 * Leaves and carpet both use this test, so neither replaces a position that fails it.
	 */
	private static boolean free(class_2680 state) {
		return state.method_26215() || (state.method_45474() && state.method_26227().method_15769() && !(state.method_26204() instanceof class_2320));
	}

	@Override
	public boolean place(class_5281 level, class_2794 chunkGenerator, class_5819 random, class_2338 origin) {
		// The origin's own Y is not used; the base sits at the height method_8624 reports for the
		// origin's column. If fluid is at the base or the block below is not ground, nothing is
		// placed and false is returned.
		int baseY = level.method_8624(class_2902.class_2903.field_13195, origin.method_10263(), origin.method_10260());
		class_2338 base = new class_2338(origin.method_10263(), baseY, origin.method_10260());
		if (!level.method_8316(base).method_15769() || !isGround(level, base.method_10074())) {
			return false;
		}

		// Shape draws its noise seed and layout from random, so the same random sequence yields
		// the same bush.
		Shape shape = new Shape(random);
		shape.build();
		// Lowest layers first, so upper leaves find their support already placed.
		shape.leaves.sort(Comparator.comparingInt(l -> l[1]));
		class_2338.class_2339 pos = new class_2338.class_2339();
		for (int[] leaf : shape.leaves) {
			int x = base.method_10263() + leaf[0];
			int z = base.method_10260() + leaf[2];
			// Each leaf is lifted onto its own column's height, so leaf[1] is a layer above that
			// column, not above the base, and the bush follows uneven ground.
			int ground = level.method_8624(class_2902.class_2903.field_13195, x, z);
			if (Math.abs(ground - base.method_10264()) > MAX_STEP) continue;
			pos.method_10103(x, ground + leaf[1], z);
			class_2338 below = pos.method_10074();
			// Ground-layer leaves need ground beneath; higher leaves need a block of the leaves
			// block directly beneath, which the bottom-up order lets earlier iterations supply.
			boolean supported = leaf[1] == 0 ? isGround(level, below) : level.method_8320(below).method_27852(leaves.method_26204());
			if (supported && free(level.method_8320(pos)) && level.method_8316(pos).method_15769()) {
				level.method_8652(pos, leaves, 2);
			}
		}
		// Carpet is laid after the leaves.
		for (int[] spot : shape.carpets(carpetReach)) {
			int x = base.method_10263() + spot[0];
			int z = base.method_10260() + spot[1];
			// Carpet uses the same per-column height and MAX_STEP limit as the leaves, and is
			// placed only where method_26184 on the carpet state holds.
			int y = level.method_8624(class_2902.class_2903.field_13195, x, z);
			if (Math.abs(y - base.method_10264()) > MAX_STEP) continue;
			pos.method_10103(x, y, z);
			if (free(level.method_8320(pos)) && carpet.method_26184(level, pos)) {
				level.method_8652(pos, carpet, 2);
			}
		}
		// True once the base check passes, even if every leaf and carpet spot was skipped.
		return true;
	}

	// A bush shape relative to its base at (0,0,0). Cells are packed x/y/z into
	// one long; y is the layer above the ground.
	private static final class Shape {
		final class_5819 rng;
		/**
		 * Insertion-ordered so iteration, and the random draws tied to it, repeat for a given
		 * random sequence.
		 */
		final Set<Long> cells = new LinkedHashSet<>();
		/**
		 * Filled by build() with the mirrored and turned offsets as {x, layer, z}.
		 */
		final List<int[]> leaves = new ArrayList<>();
		final long noiseSeed;

		Shape(class_5819 rng) {
			this.rng = rng;
			// Drawn before the layout, so the carpet noise depends only on the random sequence.
			this.noiseSeed = rng.method_43055();
		}

		static long key(int x, int y, int z) {
			return class_2338.method_10064(x, y, z);
		}

		boolean has(int x, int y, int z) {
			return cells.contains(key(x, y, z));
		}

		// Every placed cell rests on something: the ground (y 0) or an earlier
		// cell directly beneath.
		void add(int x, int y, int z) {
			// Unsupported cells are dropped silently, so each shape adds lower layers before the
			// cells above them.
			if (y == 0 || has(x, y - 1, z)) {
				cells.add(key(x, y, z));
			}
		}

		int between(int a, int b) {
			// Example: between(4, 5) passes 2 to method_43048 and adds the result to 4.
			return a + rng.method_43048(b - a + 1);
		}

		List<int[]> sample(int count) {
			List<int[]> list = new ArrayList<>(List.of(NEIGHBOURS));
			// Shuffles a copy of NEIGHBOURS by swapping from the end; count must be 0 to 4, and 0
			// returns an empty list.
			for (int i = list.size() - 1; i > 0; i--) {
				int j = rng.method_43048(i + 1);
				int[] t = list.get(i);
				list.set(i, list.get(j));
				list.set(j, t);
			}
			return list.subList(0, count);
		}

		/**
		 * Only layer-0 cells, so padding in fit() always grows the base.
		 */
		List<int[]> footprint() {
			List<int[]> out = new ArrayList<>();
			for (long c : cells) {
				if (class_2338.method_10071(c) == 0) {
					out.add(new int[]{class_2338.method_10061(c), class_2338.method_10083(c)});
				}
			}
			return out;
		}

		void build() {
			switch (rng.method_43048(6)) {
				case 0 -> mound();
				case 1 -> hedge();
				case 2 -> clump();
				case 3 -> sprawl();
				case 4 -> twin();
				default -> dome();
			}
			// Trimming and padding run before the transform; the mirror and turns map distinct
			// cells to distinct offsets, so the count is kept.
			fit();
			// Random mirror and quarter-turns about the vertical axis.
			int rot = rng.method_43048(4);
			boolean flip = rng.method_43056();
			for (long c : cells) {
				int x = class_2338.method_10061(c);
				int z = class_2338.method_10083(c);
				if (flip) x = -x;
				// Each turn maps (x, z) to (-z, x), after the optional mirror: (2, 1) turned once
				// is (-1, 2), twice (-2, -1).
				for (int i = 0; i < rot; i++) {
					int t = x;
					x = -z;
					z = t;
				}
				leaves.add(new int[]{x, class_2338.method_10071(c), z});
			}
		}

		// A 3x3 ground patch with random corners, a top cell and up to two top neighbours.
		void mound() {
			for (int x = -1; x <= 1; x++) {
				for (int z = -1; z <= 1; z++) {
					// The centre and four edges are always kept; each corner is kept when its
					// float draw is below 0.55.
					if (Math.abs(x) + Math.abs(z) < 2 || rng.method_43057() < 0.55F) {
						add(x, 0, z);
					}
				}
			}
			add(0, 1, 0);
			// The edge cells always exist, so these layer-1 cells are always supported.
			for (int[] d : sample(between(0, 2))) {
				add(d[0], 1, d[1]);
			}
		}

		// A line of four or five cells with random side lobes and a partial second layer.
		void hedge() {
			int length = between(4, 5);
			for (int i = 0; i < length; i++) {
				add(i, 0, 0);
				if (rng.method_43057() < 0.45F) {
					// Up to 5 + 5 + 3 = 13 cells is possible, which fit() trims to 12.
					add(i, 0, rng.method_43056() ? 1 : -1);
				}
			}
			for (int i = 1; i < length - 1; i++) {
				if (rng.method_43057() < 0.6F) {
					add(i, 1, 0);
				}
			}
		}

		// A 2x2 block two layers high, one to three side cells and often a third-layer cap.
		void clump() {
			for (int x = 0; x <= 1; x++) {
				for (int z = 0; z <= 1; z++) {
					add(x, 0, z);
					add(x, 1, z);
				}
			}
			// Side cells ring the 2x2 block; repeated draws of one side add nothing, since cells
			// is a set.
			int[][] sides = {{0, -1}, {1, -1}, {2, 0}, {2, 1}, {0, 2}, {1, 2}, {-1, 0}, {-1, 1}};
			for (int i = 0, extra = between(1, 3); i < extra; i++) {
				int[] s = sides[rng.method_43048(sides.length)];
				add(s[0], 0, s[1]);
			}
			if (rng.method_43057() < 0.7F) {
				add(rng.method_43048(2), 2, rng.method_43048(2));
			}
		}

		// A random-walk patch of 8 to 11 ground cells with one or two cells on top.
		void sprawl() {
			// This local list shadows the cells field, which is filled only by the add loop below.
			List<int[]> cells = new ArrayList<>();
			Set<Long> seen = new HashSet<>();
			cells.add(new int[]{0, 0});
			seen.add(key(0, 0, 0));
			int target = between(8, 11);
			while (cells.size() < target) {
				int[] c = cells.get(rng.method_43048(cells.size()));
				int[] d = NEIGHBOURS[rng.method_43048(4)];
				// Only unseen cells count, so the loop ends with exactly target distinct ground
				// cells; up to 11 + 2 cells can then need trimming.
				if (seen.add(key(c[0] + d[0], 0, c[1] + d[1]))) {
					cells.add(new int[]{c[0] + d[0], c[1] + d[1]});
				}
			}
			for (int[] c : cells) {
				add(c[0], 0, c[1]);
			}
			for (int i = 0, tops = between(1, 2); i < tops; i++) {
				int[] c = cells.get(rng.method_43048(cells.size()));
				add(c[0], 1, c[1]);
			}
		}

		// Two small mounds joined by a ground bridge.
		void twin() {
			int gap = between(3, 4);
			// Mound centres sit at x 0 and x gap; each gets its layer-1 cell after its ground
			// centre so it is supported.
			for (int cx : new int[]{0, gap}) {
				add(cx, 0, 0);
				for (int[] d : sample(between(2, 3))) {
					add(cx + d[0], 0, d[1]);
				}
				add(cx, 1, 0);
			}
			// The bridge fills x 1 to gap - 1; neighbour cells may already cover some of it.
			for (int x = 1; x < gap; x++) {
				add(x, 0, 0);
			}
		}

		// A plus-shaped base, a second layer of the centre and two or three arms,
		// and a third-layer top cell.
		void dome() {
			add(0, 0, 0);
			for (int[] d : NEIGHBOURS) {
				add(d[0], 0, d[1]);
			}
			add(0, 1, 0);
			// The arms' ground cells all exist from the plus, so each layer-1 arm is supported.
			for (int[] d : sample(between(2, 3))) {
				add(d[0], 1, d[1]);
			}
			add(0, 2, 0);
		}

		// Trims the shape to at most MAX_LEAVES cells, removing uncovered cells
		// from the top layer first, then pads it to MIN_LEAVES with ground cells
		// beside the footprint.
		void fit() {
			while (cells.size() > MAX_LEAVES) {
				// Only cells with nothing above are removed, so every remaining cell stays
				// supported.
				int top = cells.stream().mapToInt(class_2338::method_10071).max().orElse(0);
				List<Long> open = new ArrayList<>();
				for (long c : cells) {
					if (!has(class_2338.method_10061(c), class_2338.method_10071(c) + 1, class_2338.method_10083(c))) {
						open.add(c);
					}
				}
				// Highest layer first, then farthest from the centre by x and z distance; the
				// stable sort leaves remaining ties in insertion order.
				open.sort(Comparator
					.comparingInt((Long c) -> -class_2338.method_10071(c))
					.thenComparingInt(c -> -(Math.abs(class_2338.method_10061(c)) + Math.abs(class_2338.method_10083(c)))));
				long first = open.get(0);
				cells.remove(class_2338.method_10071(first) == top ? first : open.get(rng.method_43048(open.size())));
			}
			while (cells.size() < MIN_LEAVES) {
				List<int[]> foot = footprint();
				int[] c = foot.get(rng.method_43048(foot.size()));
				int[] d = NEIGHBOURS[rng.method_43048(4)];
				// Layer-0 adds always pass the support check, but a duplicate leaves the size
				// unchanged and the loop draws again.
				add(c[0] + d[0], 0, c[1] + d[1]);
			}
		}

		// Seeded value noise that makes the carpet patchy.
		double hash(int ix, int iz) {
			long h = noiseSeed ^ ix * 0x9E3779B97F4A7C15L ^ iz * 0xC2B2AE3D27D4EB4FL;
			h ^= h >>> 33;
			h *= 0xFF51AFD7ED558CCDL;
			h ^= h >>> 33;
			// Keeps the top 53 bits and scales them by 2^-53, giving a value in [0, 1).
			return (h >>> 11) * 0x1.0p-53;
		}

		double noise(double x, double z) {
			double fx = x / 2.3;
			double fz = z / 2.3;
			int ix = (int) Math.floor(fx);
			int iz = (int) Math.floor(fz);
			double tx = fx - ix;
			double tz = fz - iz;
			// Smoothstep eases the fraction; example x = 3: fx ≈ 1.304, tx ≈ 0.304, eased to about
			// 0.221.
			tx = tx * tx * (3.0 - 2.0 * tx);
			tz = tz * tz * (3.0 - 2.0 * tz);
			double a = hash(ix, iz) + (hash(ix + 1, iz) - hash(ix, iz)) * tx;
			double c = hash(ix, iz + 1) + (hash(ix + 1, iz + 1) - hash(ix, iz + 1)) * tx;
			// Bilinear blend of four lattice values spaced 2.3 blocks apart, so the result stays
			// in [0, 1).
			return a + (c - a) * tz;
		}

		// Carpet spots outside the ground-layer leaves but within `reach` of
		// them, thinning with distance and in noise patches.
		List<int[]> carpets(int reach) {
			Set<Long> foot = new HashSet<>();
			int minX = Integer.MAX_VALUE;
			int maxX = Integer.MIN_VALUE;
			int minZ = Integer.MAX_VALUE;
			int maxZ = Integer.MIN_VALUE;
			// Uses the shape's ground cells, not the blocks actually placed, so carpet bounds
			// ignore leaves skipped in place().
			for (int[] leaf : leaves) {
				if (leaf[1] == 0) {
					foot.add(key(leaf[0], 0, leaf[2]));
					minX = Math.min(minX, leaf[0]);
					maxX = Math.max(maxX, leaf[0]);
					minZ = Math.min(minZ, leaf[2]);
					maxZ = Math.max(maxZ, leaf[2]);
				}
			}
			List<int[]> out = new ArrayList<>();
			for (int x = minX - reach; x <= maxX + reach; x++) {
				for (int z = minZ - reach; z <= maxZ + reach; z++) {
					if (foot.contains(key(x, 0, z))) continue;
					double d = Double.MAX_VALUE;
					for (long f : foot) {
						d = Math.min(d, Math.hypot(x - class_2338.method_10061(f), z - class_2338.method_10083(f)));
					}
					// d is the Euclidean distance to the nearest footprint cell, so spots past
					// reach, such as corners of the scan box, are skipped.
					if (d > reach) continue;
					// Example: noise 0.5 gives p 0.9 at d = 1 and about 0.404 at d = 2; noise near
					// 1 at d = 1 gives about 1.49, so that spot is always chosen.
					double p = 0.9 * Math.exp(-(d - 1.0) / 1.25) * (0.35 + 1.3 * noise(x, z));
					if (rng.method_43058() < p) {
						out.add(new int[]{x, z});
					}
				}
			}
			return out;
		}
	}
}
