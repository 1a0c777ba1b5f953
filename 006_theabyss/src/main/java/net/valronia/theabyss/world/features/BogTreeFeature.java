/*
 * Builds a randomized bog tree from the chosen Variant. place() first has a Shape generate a set
 * of log offsets around (0, 0, 0). It then moves the trunk position so that every offset fits
 * inside the origin's chunk plus one chunk on each side, and sinks the base onto solid ground. It
 * rejects the spot if any log would meet existing logs or leaves, and otherwise writes logState at
 * each offset, extending every base-layer log downward as a root. Shape holds the shared random
 * source and the growing offset set, and every helper it calls adds to that one set.
 */
package net.valronia.theabyss.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_156;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_3031;
import net.minecraft.class_3481;
import net.minecraft.class_3542;
import net.minecraft.class_4076;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;

import org.jspecify.annotations.Nullable;

/**
 * World-gen bog tree. Builds one of four log shapes — tall trunk, leaning
 * trunk, forked trunk, and a trunk with a hooked beam — crowns it, grows
 * roots down, and adds a few surface roots around the foot.
 */
public record BogTreeFeature(BogTreeFeature.Variant variant, class_2680 logState) implements AbyssFeature.Config {

	/**
	 * Both fields are required: the variant is read by its id string and the log as a full block
	 * state.
	 */
	public static final MapCodec<BogTreeFeature> CODEC = RecordCodecBuilder.mapCodec(i -> i
			.group(Variant.CODEC.fieldOf("variant").forGetter(BogTreeFeature::variant),
					class_2680.field_24734.fieldOf("log").forGetter(BogTreeFeature::logState))
			.apply(i, BogTreeFeature::new));

	public static final DeferredRegister<class_3031<?>> REGISTRY =
			DeferredRegister.create(class_7924.field_41267, "theabyss");

	public static final DeferredHolder<class_3031<?>, AbyssFeature<BogTreeFeature>>
			BOG_TREE = REGISTRY.register("bog_tree", () -> new AbyssFeature<>(CODEC));

	/**
	 * The codec resolves names against the ids given here, so renaming an id breaks data files
	 * that use the old one.
	 */
	public enum Variant implements class_3542 {
		TALL("tall"), LEANING("leaning"), FORKED("forked"), HOOKED("hooked");

		public static final Codec<Variant> CODEC = class_3542.method_28140(Variant::values);

		private final String id;

		Variant(String id) {
			this.id = id;
		}

		@Override
		public String method_15434() {
			return id;
		}
	}

	/**
	 * The four horizontal unit steps as {dx, dz}; dir() picks one uniformly.
	 */
	private static final int[][] DIRS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
	/**
	 * {x, z} cells just outside the 2×2 base square at x and z in 0..1, two cells along each side.
	 */
	private static final int[][] FOOT_SPOTS = {{2, 0}, {2, 1}, {-1, 0}, {-1, 1}, {0, 2}, {1, 2}, {0, -1}, {1, -1}};
	/**
	 * Deepest a root can run below a base-layer log.
	 */
	private static final int MAX_EXTEND = 6;

	@Override
	public MapCodec<BogTreeFeature> codec() {
		return CODEC;
	}

	@Override
	public boolean place(class_5281 level, class_2794 chunkGenerator, class_5819 random, class_2338 origin) {
		// The shape is built before the location is known, so every offset is relative to the
		// trunk base.
		Shape shape = new Shape(random);
		switch (variant) {
			case TALL -> shape.tall();
			case LEANING -> shape.leaning();
			case FORKED -> shape.forked();
			case HOOKED -> shape.hooked();
		}

		// Keep the whole footprint within one chunk of the origin's chunk.
		int minDx = Integer.MAX_VALUE;
		int maxDx = Integer.MIN_VALUE;
		int minDz = Integer.MAX_VALUE;
		int maxDz = Integer.MIN_VALUE;
		// Finds the horizontal extent of the shape, used below to fit it inside the chunk window.
		for (long key : shape.blocks) {
			minDx = Math.min(minDx, class_2338.method_10061(key));
			maxDx = Math.max(maxDx, class_2338.method_10061(key));
			minDz = Math.min(minDz, class_2338.method_10083(key));
			maxDz = Math.max(maxDz, class_2338.method_10083(key));
		}
		// cx and cz are the smallest block coordinates of the origin's chunk, the chunk coordinate
		// times 16.
		int cx = class_4076.method_18675(origin.method_10263()) << 4;
		int cz = class_4076.method_18675(origin.method_10260()) << 4;
		// The bounds are the trunk positions that keep every offset within cx-16..cx+31 and keep
		// the trunk itself inside its own chunk. For example, with cx=32 and offsets -3..4:
		// loX=max(32, 19)=32 and hiX=min(47, 59)=47.
		int loX = Math.max(cx, cx - 16 - minDx);
		int hiX = Math.min(cx + 15, cx + 31 - maxDx);
		int loZ = Math.max(cz, cz - 16 - minDz);
		int hiZ = Math.min(cz + 15, cz + 31 - maxDz);
		// The range is empty when an offset lies more than 31 blocks to one side, or when the span
		// is wider than 47.
		if (loX > hiX || loZ > hiZ) {
			return false;
		}
		// Moves the trunk only as far as needed to bring it into range.
		int x = Math.clamp(origin.method_10263(), loX, hiX);
		int z = Math.clamp(origin.method_10260(), loZ, hiZ);

		// Rest on the ground: surface, then settle through air and replaceable blocks.
		int y = level.method_8624(class_2902.class_2903.field_13194, x, z);
		class_2338.class_2339 pos = new class_2338.class_2339(x, y - 1, z);
		while (pos.method_10264() > level.method_31607() && canReplace(level.method_8320(pos))) {
			pos.method_10098(class_2350.field_11033);
		}
		y = pos.method_10264() + 1;
		class_2680 groundState = level.method_8320(pos);
		// Rejects air (reachable only at the world bottom), any block holding fluid, and a block
		// whose top face is not sturdy.
		if (groundState.method_26215() || !groundState.method_26227().method_15769()
				|| !groundState.method_26206(level, pos, class_2350.field_11036)) {
			return false;
		}

		// Refuse placement if any log would overlap existing logs or leaves.
		for (long key : shape.blocks) {
			pos.method_10103(x + class_2338.method_10061(key), y + class_2338.method_10071(key),
					z + class_2338.method_10083(key));
			class_2680 neighbour = level.method_8320(pos);
			if (neighbour.method_26164(class_3481.field_15475) || neighbour.method_26164(class_3481.field_15503)) {
				return false;
			}
		}

		// Trunk, and roots that grow a few blocks straight down into the
		// ground at every foot log (blocks that cannot be replaced — water,
		// foreign logs — end a root).
		for (long key : shape.blocks) {
			int by = class_2338.method_10071(key);
			pos.method_10103(x + class_2338.method_10061(key), y + by, z + class_2338.method_10083(key));
			// Offsets that land in non-replaceable blocks are skipped, so the trunk can have gaps,
			// yet roots still start from that spot.
			if (canReplace(level.method_8320(pos))) {
				level.method_8652(pos, logState, 2);
			}
			// Offsets at height 0 are the bottom trunk layer, its side stubs and the foot flare,
			// so each of these gets a root.
			if (by == 0) {
				for (int down = 1; down <= MAX_EXTEND; down++) {
					pos.method_10098(class_2350.field_11033);
					if (!canReplace(level.method_8320(pos))) {
						break;
					}
					level.method_8652(pos, logState, 2);
				}
			}
		}
		return true;
	}

	/**
	 * Fluid-holding blocks are never replaced, even when otherwise replaceable.
	 */
	private static boolean canReplace(class_2680 state) {
		return state.method_26215() || (state.method_45474() && state.method_26227().method_15769());
	}

	/**
	 * Shape construction: collects log positions relative to the origin,
	 * packed into longs.
	 */
	private static final class Shape {

		/**
		 * A set, so offsets written more than once by overlapping helpers count as one log.
		 */
		final Set<Long> blocks = new HashSet<>();
		final class_5819 rng;

		Shape(class_5819 rng) {
			this.rng = rng;
		}

		/**
		 * Inclusive at both ends; for example, randint(2, 4) yields 2, 3 or 4.
		 */
		int randint(int min, int max) {
			return min + rng.method_43048(max - min + 1);
		}

		int[] dir() {
			return DIRS[rng.method_43048(DIRS.length)];
		}

		void put(int x, int y, int z) {
			blocks.add(class_2338.method_10064(x, y, z));
		}

		/** One w×w log layer at (x, y, z) relative to the origin; returns its cells. */
		List<int[]> layer(int x, int y, int z, int w, boolean holes) {
			List<int[]> cells = new ArrayList<>();
			for (int dx = 0; dx < w; dx++) {
				for (int dz = 0; dz < w; dz++) {
					cells.add(new int[]{x + dx, z + dz});
				}
			}
			if (w == 2 && holes && rng.method_43058() < 0.28) {
				cells.remove(rng.method_43048(cells.size())); // leave a hole
			}
			for (int[] cell : cells) {
				put(cell[0], y, cell[1]);
			}
			if (rng.method_43058() < 0.22) { // small side stub
				int[] cell = cells.get(rng.method_43048(cells.size()));
				int[] d = dir();
				put(cell[0] + d[0], y, cell[1] + d[1]);
			}
			return cells;
		}

		/** Angled twig: a short diagonal run of logs. */
		void twig(int x, int y, int z) {
			int[] d = dir();
			// Lengths 1 and 2 each come up 40% of the time, and 3 comes up 20%.
			int[] lengths = {1, 1, 2, 2, 3};
			int n = lengths[rng.method_43048(lengths.length)];
			int cx = x;
			int cy = y;
			int cz = z;
			// Only the first step may stay level, so a run of n rises n-1 or n blocks. For
			// example, n=3 from height 5 ends at height 7 or 8.
			for (int i = 0; i < n; i++) {
				cx += d[0];
				cz += d[1];
				if (i > 0 || rng.method_43058() < 0.5) {
					cy += 1;
				}
				put(cx, cy, cz);
			}
		}

		/**
		 * Vertical(ish) run of 1-2-wide log layers that shifts sideways every
		 * few layers, preferring {@code lean} when given.
		 */
		int[] column(int x, int z, int y0, int h, int thinFrom, int @Nullable [] lean, int shiftLo, int shiftHi,
				double twigs) {
			// Lays h layers from y0 up. `next` counts the layers left before the next one-block
			// sideways shift. When a lean is given, 70% of shifts follow it.
			int y = y0;
			int next = randint(shiftLo, shiftHi);
			for (int i = 0; i < h; i++) {
				// thinFrom is an absolute height, not a layer index.
				int w = y < thinFrom ? 2 : 1;
				// Holes are allowed from the third layer up, and twigs from the fourth layer up.
				List<int[]> cells = layer(x, y, z, w, y > y0 + 1);
				if (y > y0 + 2 && rng.method_43058() < twigs) {
					int[] cell = cells.get(rng.method_43048(cells.size()));
					twig(cell[0], y, cell[1]);
				}
				if (--next <= 0) {
					int[] d = lean != null && rng.method_43058() < 0.7 ? lean : dir();
					x += d[0];
					z += d[1];
					next = randint(shiftLo, shiftHi);
				}
				y++;
			}
			// x and z may already include a shift made after the last layer, so the returned top
			// can sit one block beside it.
			return new int[]{x, y - 1, z};
		}

		/** Root flare: a few logs around the trunk base. */
		void foot() {
			// Shuffles a copy of the spots and takes the first n, so the 2 to 4 flare logs are
			// always distinct.
			List<int[]> spots = new ArrayList<>(List.of(FOOT_SPOTS));
			class_156.method_43028(spots, rng);
			int n = randint(2, 4);
			for (int i = 0; i < n; i++) {
				put(spots.get(i)[0], 0, spots.get(i)[1]);
			}
		}

		/** Small crown drift at a trunk top. */
		void crown(int x, int y, int z) {
			// Each step moves one block sideways and rises with a 60% chance.
			int n = randint(1, 3);
			for (int i = 0; i < n; i++) {
				int[] d = dir();
				x += d[0];
				z += d[1];
				if (rng.method_43058() < 0.6) {
					y += 1;
				}
				put(x, y, z);
				if (rng.method_43058() < 0.4) {
					put(x, y - 1, z); // hanging bit under the crown
				}
			}
		}

		void tall() {
			int h = randint(16, 22);
			// The top 3 to 5 layers are single-width. For example, h=18 and 4 give thinFrom=14:
			// heights 0..13 are 2 wide and 14..17 are 1 wide.
			int thinFrom = h - randint(3, 5);
			int[] top = column(0, 0, 0, h, thinFrom, null, 2, 4, 0.14);
			crown(top[0], top[1], top[2]);
			foot();
		}

		void leaning() {
			int h = randint(14, 19);
			int thinFrom = h - randint(3, 6);
			// One lean direction serves the whole trunk, and shifts come every 1 to 3 layers, so
			// it drifts further than tall().
			int[] top = column(0, 0, 0, h, thinFrom, dir(), 1, 3, 0.14);
			crown(top[0], top[1], top[2]);
			foot();
		}

		void forked() {
			int hs = randint(7, 10);
			// A thinFrom of 99 keeps the stem 2 wide throughout, since hs is at most 10.
			int[] top = column(0, 0, 0, hs, 99, null, 2, 4, 0.14);
			int[] d1 = dir();
			int[] d2 = {-d1[0], -d1[1]};
			for (int[] d : new int[][]{d1, d2}) {
				// Positive directions add 1 to step past the second cell of the 2-wide layer. For
				// example, with top x=0: d={1,0} gives sx=2 and d={-1,0} gives sx=-1.
				int sx = top[0] + (d[0] > 0 ? 1 : 0) + d[0];
				int sz = top[2] + (d[1] > 0 ? 1 : 0) + d[1];
				// A bridge log one above the stem top, with the branch starting one layer higher.
				put(sx, top[1] + 1, sz);
				int h = randint(5, 9);
				// Each branch stays 2 wide for its first 2 to 4 layers.
				int thinFrom = top[1] + 2 + randint(0, 2);
				int[] tip = column(sx, sz, top[1] + 2, h, thinFrom, d, 2, 3, 0.10);
				crown(tip[0], tip[1], tip[2]);
			}
			foot();
		}

		void hooked() {
			int h = randint(15, 20);
			int thinFrom = h - randint(2, 4);
			int[] top = column(0, 0, 0, h, thinFrom, null, 3, 5, 0.14);
			int x = top[0];
			int y = top[1];
			int z = top[2];
			int[] d = dir();
			// The beam runs level at the trunk-top height, out 3 to 5 blocks in one direction.
			int across = randint(3, 5);
			for (int i = 0; i < across; i++) { // beam reaching out sideways
				x += d[0];
				z += d[1];
				put(x, y, z);
				if (rng.method_43058() < 0.35) { // occasional double beam
					put(x, y + 1, z);
				}
			}
			// The hook descends 2 to 4 blocks below the beam's far end, with occasional side logs.
			int down = randint(2, 4);
			for (int i = 0; i < down; i++) { // hook dropping at the far end
				y -= 1;
				put(x, y, z);
				if (rng.method_43058() < 0.3) {
					int[] dd = dir();
					put(x + dd[0], y, z + dd[1]);
				}
			}
			foot();
		}
	}
}
