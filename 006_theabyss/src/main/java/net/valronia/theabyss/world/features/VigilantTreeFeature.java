/*
 * Generates one vigilant tree in two stages. Shape, drawing on the placement random, first records
 * every log, leaf and fruit cell as an offset from the base, each variant combining trunk, stem,
 * pad, ribbon and fruits. place then clamps the base so the offsets stay within reach of the
 * chunk, checks the ground and every target cell, and only then writes the cells, extending base
 * logs downward into gaps.
 */
package net.valronia.theabyss.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.DoubleUnaryOperator;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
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

// Vigilant Trees - procedural generator for the four vigilant tree shapes (spiral slim /
// tall, staircase, double helix): a tapering stem, padded leaf crowns and fruit strands,
// all built in one coordinate-keyed scratch map before anything is placed.
public record VigilantTreeFeature(Variant variant, class_2680 logState, class_2680 leavesState, class_2680 fruitState) implements AbyssFeature.Config {

	public enum Variant implements class_3542 {
		SPIRAL_SLIM("spiral_slim"),
		SPIRAL_TALL("spiral_tall"),
		STAIRCASE("staircase"),
		DOUBLE_HELIX("double_helix");

		public static final Codec<Variant> CODEC = class_3542.method_28140(Variant::values);
		private final String id;

		Variant(String id) {
			this.id = id;
		}

		@Override
		public String method_15434() {
			return this.id;
		}
	}

	/**
	 * All four fields are required; log, leaves and fruit are full block states.
	 */
	public static final MapCodec<VigilantTreeFeature> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
		Variant.CODEC.fieldOf("variant").forGetter(VigilantTreeFeature::variant),
		class_2680.field_24734.fieldOf("log").forGetter(VigilantTreeFeature::logState),
		class_2680.field_24734.fieldOf("leaves").forGetter(VigilantTreeFeature::leavesState),
		class_2680.field_24734.fieldOf("fruit").forGetter(VigilantTreeFeature::fruitState)
	).apply(i, VigilantTreeFeature::new));

	public static final DeferredRegister<class_3031<?>> REGISTRY = DeferredRegister.create(class_7924.field_41267, "theabyss");

	public static final DeferredHolder<class_3031<?>, AbyssFeature<VigilantTreeFeature>> VIGILANT_TREE =
		REGISTRY.register("vigilant_tree", () -> new AbyssFeature<>(CODEC));

	// Scratch cell kinds.
	private static final int LOG = 1, LEAF = 2, FRUIT = 3;
	private static final double TAU = Math.PI * 2.0;

	// Deepest a base log is extended downward into replaceable cells.
	private static final int MAX_EXTEND = 6;

	@Override
	public MapCodec<VigilantTreeFeature> codec() {
		return CODEC;
	}

	@Override
	public boolean place(class_5281 level, class_2794 generator, class_5819 random, class_2338 pos) {
		Shape shape = new Shape(random);
		switch (this.variant) {
			case SPIRAL_SLIM -> shape.spiralSlim();
			case SPIRAL_TALL -> shape.spiralTall();
			case STAIRCASE -> shape.staircase();
			case DOUBLE_HELIX -> shape.doubleHelix();
		}

		// Clamp the base into this chunk so the whole footprint stays within one chunk of it
		// on each side.
		int minDx = Integer.MAX_VALUE, maxDx = Integer.MIN_VALUE, minDz = Integer.MAX_VALUE, maxDz = Integer.MIN_VALUE;
		// Offsets are relative to the base, and the map always holds the trunk's origin cell, so
		// these extents are always defined.
		for (long key : shape.blocks.keySet()) {
			minDx = Math.min(minDx, class_2338.method_10061(key));
			maxDx = Math.max(maxDx, class_2338.method_10061(key));
			minDz = Math.min(minDz, class_2338.method_10083(key));
			maxDz = Math.max(maxDz, class_2338.method_10083(key));
		}
		int chunkX = class_4076.method_18675(pos.method_10263()) << 4;
		int chunkZ = class_4076.method_18675(pos.method_10260()) << 4;
		// Bounds keep the base inside this chunk and every offset within chunkX-16..chunkX+31.
		// Example with chunkX 0, minDx -3, maxDx 20: loX = max(0, -13) = 0 and hiX = min(15, 11) =
		// 11, so the base x is held at 11 or less.
		int loX = Math.max(chunkX, chunkX - 16 - minDx), hiX = Math.min(chunkX + 15, chunkX + 31 - maxDx);
		int loZ = Math.max(chunkZ, chunkZ - 16 - minDz), hiZ = Math.min(chunkZ + 15, chunkZ + 31 - maxDz);
		if (loX > hiX || loZ > hiZ) {
			return false; // footprint wider than the reachable square
		}
		int x = Math.clamp(pos.method_10263(), loX, hiX);
		int z = Math.clamp(pos.method_10260(), loZ, hiZ);
		// The base column must stand on sturdy, non-fluid ground.
		int y = level.method_8624(class_2902.class_2903.field_13194, x, z);
		class_2338 base = new class_2338(x, y, z);
		class_2680 ground = level.method_8320(base.method_10074());
		if (ground.method_26215() || !ground.method_26227().method_15769()
			|| !ground.method_26206(level, base.method_10074(), class_2350.field_11036)) {
			return false;
		}
		// All-or-nothing blueprint: any log or leaves already standing where a cell wants to
		// grow aborts the placement before a block is set.
		class_2338.class_2339 scratch = new class_2338.class_2339();
		// This pass checks only the shape's own cells; the cells a base log may extend into are
		// tested later, one at a time.
		for (long key : shape.blocks.keySet()) {
			scratch.method_10103(x + class_2338.method_10061(key), y + class_2338.method_10071(key), z + class_2338.method_10083(key));
			class_2680 check = level.method_8320(scratch);
			if (check.method_26164(class_3481.field_15475) || check.method_26164(class_3481.field_15503)) {
				return false;
			}
		}
		for (var entry : shape.blocks.entrySet()) {
			long key = entry.getKey();
			int kind = entry.getValue()[0];
			int dy = class_2338.method_10071(key);
			scratch.method_10103(x + class_2338.method_10061(key), y + dy, z + class_2338.method_10083(key));
			// Only replaceable cells are overwritten.
			if (canReplace(level.method_8320(scratch))) {
				level.method_8652(scratch, state(kind, entry.getValue()[1]), 2);
			}
			// Logs at the base layer extend downward into replaceable cells, up to MAX_EXTEND deep.
			if (kind == LOG && dy == 0) {
				// The mutable position walks down from the base cell and stops at the first
				// non-replaceable cell; a base log over two air cells and then stone gets two
				// extra logs, all with axis 1.
				for (int down = 1; down <= MAX_EXTEND; down++) {
					scratch.method_10098(class_2350.field_11033);
					if (!canReplace(level.method_8320(scratch))) {
						break;
					}
					level.method_8652(scratch, state(LOG, 1), 2);
				}
			}
		}
		return true;
	}

	/**
	 * Air always qualifies; any other state must pass method_45474 and hold no fluid, so
	 * fluid-filled cells are kept.
	 */
	private static boolean canReplace(class_2680 state) {
		return state.method_26215() || (state.method_45474() && state.method_26227().method_15769());
	}

	// kind/axis -> state: logs carry the stem axis (x = 0, y = 1, z = 2) so the bark reads
	// along its run, leaves and fruit carry none.
	private class_2680 state(int kind, int axis) {
		if (kind == LEAF) {
			return this.leavesState;
		}
		if (kind == FRUIT) {
			return this.fruitState;
		}
		class_2680 state = this.logState;
		// Axis 0 and 2 select their own constants and every other value, including 1, selects the
		// third; log states without the property are returned unchanged.
		if (state.method_28498(class_2741.field_12496)) {
			state = state.method_11657(class_2741.field_12496,
				axis == 0 ? class_2350.class_2351.field_11048 : axis == 2 ? class_2350.class_2351.field_11051 : class_2350.class_2351.field_11052);
		}
		return state;
	}

	// Growth is described as data first - stems as resolved point paths, crowns as pads,
	// fruit strands as chains - and only rasterised at the end, which keeps the
	// variants readable side by side instead of interleaved with block writes.
	private static final class Shape {
		/**
		 * Keys are packed with method_10064 and read back with method_10061, method_10071 and
		 * method_10083 as x, y and z offsets from the base.
		 */
		final Map<Long, int[]> blocks = new HashMap<>(); // long(x, y, z) -> {kind, axis}
		final class_5819 rng;

		Shape(class_5819 rng) {
			this.rng = rng;
		}

		double uniform(double a, double b) {
			return a + (b - a) * this.rng.method_43058();
		}

		int randint(int a, int b) { // inclusive on both ends
			return a + this.rng.method_43048(b - a + 1);
		}

		/**
		 * Coordinates round to the nearest cell. The first kind to claim a cell keeps it, except
		 * that a log replaces a leaf, so leaves never cover logs and fruit only fills empty cells.
		 */
		void put(double x, double y, double z, int kind, int axis) {
			long key = class_2338.method_10064((int) Math.round(x), (int) Math.round(y), (int) Math.round(z));
			int[] old = this.blocks.get(key);
			if (old == null || (old[0] == LEAF && kind == LOG)) {
				this.blocks.put(key, new int[] {kind, axis});
			}
		}

		boolean has(int x, int y, int z) {
			return this.blocks.containsKey(class_2338.method_10064(x, y, z));
		}

		// -- path helpers --------

		static double lerp(double a, double b, double t) {
			return a + (b - a) * t;
		}

		static double sq(double v) {
			return v * v;
		}

		// Linear taper from r0 to r1 with a thickened foot in the bottom 15%.
		static DoubleUnaryOperator taper(double r0, double r1, double foot) {
			// Example from trunk with r0 0.6 and r1 0.5: foot is 0.36, so t 0 gives 0.96, t 0.075
			// gives 0.595 + 0.09 = 0.685, and from t 0.15 up the foot adds nothing.
			return t -> lerp(r0, r1, t) + foot * sq(Math.max(0.0, 1.0 - t / 0.15));
		}

		// De Casteljau over the given control points.
		static List<double[]> bezier(double[][] points, int n) {
			// Returns n + 1 points from t 0 to t 1 inclusive; n must be positive, which stem
			// ensures by passing at least 10.
			List<double[]> out = new ArrayList<>(n + 1);
			for (int i = 0; i <= n; i++) {
				double t = (double) i / n;
				double[][] pts = points;
				while (pts.length > 1) {
					double[][] next = new double[pts.length - 1][3];
					for (int j = 0; j < pts.length - 1; j++) {
						for (int k = 0; k < 3; k++) {
							next[j][k] = lerp(pts[j][k], pts[j + 1][k], t);
						}
					}
					pts = next;
				}
				out.add(pts[0]);
			}
			return out;
		}

		// Grows a radius-tapering, axis-tagged log stem along the bezier path.
		List<double[]> stem(double[][] points, DoubleUnaryOperator radius) {
			double length = 0.0;
			for (int i = 0; i < points.length - 1; i++) {
				length += Math.sqrt(sq(points[i + 1][0] - points[i][0]) + sq(points[i + 1][1] - points[i][1]) + sq(points[i + 1][2] - points[i][2]));
			}
			// The sample count comes from the control polygon's length, not the curve's: four
			// samples per block, at least 10, so a straight 12-block trunk gives 48 segments.
			List<double[]> path = bezier(points, Math.max(10, (int) (length * 4)));
			for (int i = 0; i < path.size(); i++) {
				double[] p = path.get(i);
				double[] a = path.get(Math.max(0, i - 1)), b = path.get(Math.min(path.size() - 1, i + 1));
				double tx = Math.abs(b[0] - a[0]), ty = Math.abs(b[1] - a[1]), tz = Math.abs(b[2] - a[2]);
				// The tangent is taken from the neighbouring samples, one-sided at the ends; the
				// largest component picks the axis, with ties going to y and then x.
				int axis = ty >= tx && ty >= tz ? 1 : tx >= tz ? 0 : 2;
				double r = radius.applyAsDouble((double) i / (path.size() - 1));
				int ri = (int) Math.ceil(r) + 1;
				final long cx = Math.round(p[0]), cz = Math.round(p[2]);
				for (int dx = -ri; dx <= ri; dx++) {
					for (int dz = -ri; dz <= ri; dz++) {
						// Cells are measured from the sample's exact xz, not its rounded centre.
						// With r 0.4 the limit is 0.41, so only the centre cell passes; with r
						// 0.96 it is about 1.17, adding the four side cells but not the diagonals.
						if (sq(dx - (p[0] - cx)) + sq(dz - (p[2] - cz)) <= r * r + 0.25) {
							put(cx + dx, p[1], cz + dz, LOG, axis);
						}
					}
				}
			}
			return path;
		}

		// Curved trunk with a random lean, on 3 control points.
		List<double[]> trunk(int h, double r0, double r1, double lean) {
			double lx = uniform(-lean, lean), lz = uniform(-lean, lean);
			return stem(new double[][] {{0, 0, 0}, {lx * 0.3, h * 0.5, lz * 0.3}, {lx, h, lz}},
				taper(r0, r1, r0 * 0.6));
		}

		/**
		 * Linear scan for the sample nearest in y; on a tie the earlier, lower sample is kept
		 * because the comparison is strict.
		 */
		static double[] at(List<double[]> path, double y) {
			double[] best = path.get(0);
			for (double[] p : path) {
				if (Math.abs(p[1] - y) < Math.abs(best[1] - y)) {
					best = p;
				}
			}
			return best;
		}

		// Stacked leaf ellipses of radius rx/rz; layers above the first shrink by 0.9, each
		// rim jittered by +-0.15.
		void pad(int cx, int y, int cz, double rx, double rz, int layers) {
			for (int ly = 0; ly < layers; ly++) {
				// Example with rx 1.8: the first layer uses about 1.81 and later layers about
				// 0.91, giving a wide base under a narrow cap.
				double shrink = ly == 0 ? 0.0 : 0.9;
				for (int dx = -(int) rx - 1; dx <= (int) rx + 1; dx++) {
					for (int dz = -(int) rz - 1; dz <= (int) rz + 1; dz++) {
						// The 0.01 keeps the divisor from being zero when a radius equals the 0.9
						// shrink; the jitter is drawn afresh for every cell.
						if (sq(dx / (rx - shrink + 0.01)) + sq(dz / (rz - shrink + 0.01))
							<= 1.0 + uniform(-0.15, 0.15)) {
							put(cx + dx, y + ly, cz + dz, LEAF, 1);
						}
					}
				}
			}
		}

		// Fruit chains of up to maxLen blocks hanging beneath leaves with nothing below.
		// Called last, so it sees the final leaf shell.
		void fruits(double chance, int maxLen) {
			// Leaf keys are copied out first because put adds entries to the map, which a HashMap
			// does not allow during iteration.
			List<Long> leaves = new ArrayList<>();
			for (var e : this.blocks.entrySet()) {
				if (e.getValue()[0] == LEAF) {
					leaves.add(e.getKey());
				}
			}
			for (long key : leaves) {
				int x = class_2338.method_10061(key), y = class_2338.method_10071(key), z = class_2338.method_10083(key);
				if (has(x, y - 1, z) || this.rng.method_43058() >= chance) {
					continue;
				}
				int n = randint(1, maxLen);
				for (int i = 1; i <= n; i++) {
					if (has(x, y - i, z)) {
						break; // stop at anything already in the shape
					}
					put(x, y - i, z, FRUIT, 1);
				}
			}
		}

		// -- the shapes ------

		// Spiral leaf ribbon around the path from y0 to y1, narrowing toward the top, with
		// log anchors tying it to the stem.
		void ribbon(List<double[]> path, double y0, double y1, double a0, double turns, double rIn, double rOut) {
			int steps = (int) ((y1 - y0) * 10);
			for (int s = 0; s <= steps; s++) {
				double f = (double) s / steps;
				double y = y0 + (y1 - y0) * f, a = a0 + f * turns * TAU;
				double[] p = at(path, y);
				double r = rOut * (1.0 - 0.45 * f);
				for (int sx = 0; sx < 5; sx++) {
					// Five leaf cells from rIn to r inclusive, e.g. rIn 1.2 and r 4.6 give 1.2,
					// 2.05, 2.9, 3.75 and 4.6.
					double rr = rIn + (r - rIn) * sx / 4.0;
					put(p[0] + Math.cos(a) * rr, y, p[2] + Math.sin(a) * rr, LEAF, 1);
				}
				if (s % 8 == 0) { // an anchor knot every 0.8 blocks holds the ribbon together
					// The knot's axis follows whichever of x or z the ribbon points along more;
					// the knot sits at half the inner radius and, being a log, displaces any leaf
					// there.
					int axis = Math.abs(Math.cos(a)) >= Math.abs(Math.sin(a)) ? 0 : 2;
					put(p[0] + Math.cos(a) * rIn * 0.5, y, p[2] + Math.sin(a) * rIn * 0.5, LOG, axis);
				}
			}
		}

		void spiralSlim() {
			// Branches start at y 3..4, repeat every 2..3 blocks below h-1 and turn 1.6..2.2 rad
			// each time, so they wind around the trunk.
			int h = randint(11, 15);
			List<double[]> path = trunk(h, 0.6, 0.5, 0.8);
			double a = uniform(0, TAU);
			for (int y = randint(3, 4); y < h - 1; y += randint(2, 3)) {
				double[] p = at(path, y);
				double reach = uniform(2.3, 2.9);
				double ex = p[0] + Math.cos(a) * reach, ez = p[2] + Math.sin(a) * reach;
				// Two control points make the branch straight, rising one block; at a constant
				// radius of 0.4 it is one block wide.
				stem(new double[][] {{p[0], y, p[2]}, {ex, y + 1, ez}}, t -> 0.4);
				pad((int) Math.round(ex), y + 1, (int) Math.round(ez), uniform(1.9, 2.4), uniform(1.6, 2.0), 2);
				a += uniform(1.6, 2.2);
			}
			double[] top = path.get(path.size() - 1);
			pad((int) Math.round(top[0]), h, (int) Math.round(top[2]), 1.8, 1.8, 3);
			fruits(0.30, 1);
		}

		void spiralTall() {
			int h = randint(17, 22);
			List<double[]> path = trunk(h, 1.1, 0.7, 1.2);
			double a = uniform(0, TAU);
			for (int y = randint(4, 5); y < h - 2; y += randint(3, 4)) {
				double[] p = at(path, y);
				// Lower branches reach further and carry bigger pads: y 4 on h 20 gives frac 0.8,
				// reach 4.4 and pad radii 2.76 by 2.3.
				double frac = 1.0 - (double) y / h;
				double reach = 2.4 + frac * 2.5;
				double ex = p[0] + Math.cos(a) * reach, ez = p[2] + Math.sin(a) * reach;
				stem(new double[][] {{p[0], y, p[2]},
					{p[0] + Math.cos(a) * reach * 0.6, y + 1, p[2] + Math.sin(a) * reach * 0.6},
					{ex, y + 2, ez}}, t -> 0.45);
				pad((int) Math.round(ex), y + 2, (int) Math.round(ez), 1.8 + frac * 1.2, 1.5 + frac * 1.0, 2);
				a += uniform(1.7, 2.1);
			}
			double[] top = path.get(path.size() - 1);
			pad((int) Math.round(top[0]), h, (int) Math.round(top[2]), 2.2, 2.2, 3);
			fruits(0.35, 2);
		}

		void staircase() {
			int h = randint(17, 21);
			List<double[]> path = trunk(h, 1.0, 0.6, 0.8);
			// One ribbon from y 4 to h-1 winding 2.2..2.8 turns, with inner radius 1.2 and outer
			// radius 4.2..5.0 at its foot.
			ribbon(path, 4.0, h - 1, uniform(0, TAU), uniform(2.2, 2.8), 1.2, uniform(4.2, 5.0));
			double[] top = path.get(path.size() - 1);
			pad((int) Math.round(top[0]), h, (int) Math.round(top[2]), 2.0, 2.0, 2);
			fruits(0.30, 2);
		}

		void doubleHelix() {
			int h = randint(15, 19);
			double a = uniform(0, TAU);
			// Instead of trunk's random lean, the stem bows 2.5 blocks toward angle a at
			// mid-height and its top swings back to -0.3 of that offset.
			double bx = Math.cos(a) * 2.5, bz = Math.sin(a) * 2.5;
			List<double[]> path = stem(new double[][] {{0, 0, 0}, {bx, h * 0.5, bz}, {-bx * 0.3, h, -bz * 0.3}},
				taper(0.8, 0.55, 0.5));
			double a0 = uniform(0, TAU), turns = uniform(1.1, 1.3);
			// The ribbons share turns and start half a turn apart, so they stay opposite; the
			// second starts a block higher and reaches 0.3 less.
			ribbon(path, 3.0, h - 1, a0, turns, 1.0, 3.3);
			ribbon(path, 4.0, h - 1, a0 + Math.PI, turns, 1.0, 3.0);
			double[] top = path.get(path.size() - 1);
			pad((int) Math.round(top[0]), h, (int) Math.round(top[2]), 1.6, 1.6, 2);
			fruits(0.30, 1);
		}
	}
}
