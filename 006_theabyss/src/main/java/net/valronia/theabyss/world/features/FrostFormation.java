/*
 * Builds ice and dark stone formations around the middle of a 16x16 cell, choosing one of four
 * builders by the configured shape string: a single spike, a cluster of spikes, a lobed pillar or
 * an arch. Each builder snaps the feature position with center, reads surface height with ground,
 * and writes only through set. Parts that might hang in the air are filled down to solid ground
 * with anchor, and the arch then runs dress over its bounding area to add snow tops and icicles. A
 * builder returns false only when its site is rejected before any block is placed.
 */
package net.valronia.theabyss.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_3532;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.valronia.theabyss.init.TheabyssModBlocks;

/**
 * minSize and maxSize bound the value drawn by size, which is the spike height, the pillar's rise
 * above the highest rim sample, or the arch span, depending on shape.
 */
public record FrostFormation(String shape, int minSize, int maxSize) implements AbyssFeature.Config {

	/**
	 * shape has no default and is not checked against the known names, so an unknown value still
	 * decodes and only makes place return false; min_size and max_size default to 8 and 16 and are
	 * not checked against each other.
	 */
	public static final MapCodec<FrostFormation> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
			Codec.STRING.fieldOf("shape").forGetter(FrostFormation::shape),
			Codec.INT.optionalFieldOf("min_size", 8).forGetter(FrostFormation::minSize),
			Codec.INT.optionalFieldOf("max_size", 16).forGetter(FrostFormation::maxSize)
	).apply(i, FrostFormation::new));
	private static final int REACH = 22;

	@Override
	public MapCodec<FrostFormation> codec() {
		return CODEC;
	}

	@Override
	public boolean place(class_5281 level, class_2794 generator, class_5819 random, class_2338 pos) {
		// All shapes build from the cell middle, so where the feature position falls inside its
		// 16x16 cell does not matter.
		class_2338 origin = center(pos);
		return switch (this.shape) {
			// A lone spike is shifted by -4..4 blocks on x and z from the cell middle.
			case "spike" -> spike(level, random, origin.method_10069(random.method_43048(9) - 4, 0, random.method_43048(9) - 4), this.size(random));
			case "spike_field" -> spikeField(level, random, origin);
			case "foundation" -> foundation(level, random, origin);
			case "arch" -> arch(level, random, origin);
			default -> false;
		};
	}

	/**
	 * Draws from minSize..maxSize inclusive: with the defaults the bound is 16-8+1=9, giving
	 * 8..16. If maxSize is below minSize the bound clamps to 1 and the result is always minSize.
	 */
	private int size(class_5819 random) {
		return this.minSize + random.method_43048(Math.max(1, this.maxSize - this.minSize + 1));
	}

	/**
	 * Clears the low four bits of x and z and adds 8, keeping y: x=37 gives 32+8=40, and x=-5
	 * gives -16+8=-8 because the mask also rounds negative values down.
	 */
	private static class_2338 center(class_2338 pos) {
		return new class_2338((pos.method_10263() & ~0xF) + 8, pos.method_10264(), (pos.method_10260() & ~0xF) + 8);
	}

	/**
	 * Height from the field_13194 heightmap at x,z; every builder treats this as the surface and
	 * checks it against the world bottom before building.
	 */
	private static int ground(class_5281 level, int x, int z) {
		return level.method_8624(class_2902.class_2903.field_13194, x, z);
	}

	/**
	 * Counts a block as solid only if it is not air, holds no fluid and is not flagged by
	 * method_45474; anchor stops at such blocks, and crystal placements need one directly below.
	 */
	private static boolean solid(class_5281 level, class_2338 at) {
		class_2680 state = level.method_8320(at);
		return !state.method_26215() && state.method_26227().method_15769() && !state.method_45474();
	}

	/**
	 * Every write in this class passes through here, so field_9987 blocks are never overwritten;
	 * each write uses flag 2.
	 */
	private static void set(class_5281 level, class_2338 at, class_2680 state) {
		if (!level.method_8320(at).method_27852(class_2246.field_9987)) {
			level.method_8652(at, state, 2);
		}
	}

	private static class_2680 stone() {
		return TheabyssModBlocks.DARK_STONE.get().method_9564();
	}

	private static class_2680 snow() {
		return TheabyssModBlocks.SNOW_BLOCK.get().method_9564();
	}

	/**
	 * Fills the column below {@code startY} downward with the given state until a solid block,
	 * the world bottom or {@code maxDepth} is reached, so formations don't float.
	 */
	private static void anchor(class_5281 level, class_2338.class_2339 cursor, int x, int startY, int z, class_2680 fill, int maxDepth) {
		// Both bounds are strict, so at most maxDepth-1 cells are filled: startY=60 with
		// maxDepth=10 visits y=59 down to 51. This moves the caller's mutable cursor, so callers
		// set it again before reusing it.
		for (int y = startY - 1; y > startY - maxDepth && y > level.method_31607(); y--) {
			cursor.method_10103(x, y, z);
			if (solid(level, cursor)) {
				return;
			}
			set(level, cursor, fill);
		}
	}

	// ----------------------------------------------------------------------------------------
	// Spires: a tapered, slightly leaning cone of packed and blue ice.
	// ----------------------------------------------------------------------------------------

	private boolean spikeField(class_5281 level, class_5819 random, class_2338 center) {
		// Places 3..7 spikes at sites up to 8 blocks from the middle on x and z; the result is
		// true if any spike passed its bottom check.
		int count = 3 + random.method_43048(5);
		boolean any = false;

		for (int i = 0; i < count; i++) {
			class_2338 site = center.method_10069(random.method_43048(17) - 8, 0, random.method_43048(17) - 8);
			// The first spike is the tallest at maxSize minus 0..3, and the rest use only the
			// lower half of the range: with 8 and 16, the first is 13..16 and the others are
			// 8+0..4 = 8..12.
			int height = i == 0 ? this.maxSize - random.method_43048(4) : this.minSize + random.method_43048(Math.max(1, (this.maxSize - this.minSize) / 2 + 1));
			any |= spike(level, random, site, height);
		}

		return any;
	}

	private static boolean spike(class_5281 level, class_5819 random, class_2338 at, int height) {
		int baseY = ground(level, at.method_10263(), at.method_10260());
		// Skip sites too close to the world bottom.
		if (baseY <= level.method_31607() + 4) {
			return false;
		}

		// The base radius grows with height and is capped at 5: height 14 gives 1.2+2=3.2, while
		// height 28 would give 5.2 and is clamped to 5.
		float base = Math.min(5.0F, 1.2F + height / 7.0F);
		// Gentle lean: a near-vertical axis with a slight tilt.
		float leanX = (random.method_43057() - 0.5F) * 0.5F;
		float leanZ = (random.method_43057() - 0.5F) * 0.5F;
		class_2680 core = class_2246.field_10225.method_9564();
		class_2680 pale = class_2246.field_10384.method_9564();
		class_2680 glass = class_2246.field_10295.method_9564();
		class_2338.class_2339 cursor = new class_2338.class_2339();
		// reach is the base radius rounded up, and the scan adds one more block on each side to
		// cover the 0.35 added to every radius.
		int reach = class_3532.method_15386(base);

		for (int dy = -3; dy <= height; dy++) {
			// For the buried layers dy=-3..-1, t is clamped to 0, so they keep the full base
			// radius; t reaches 1 at the top, where the radius shrinks to 0.35 along the 1.35
			// power curve.
			float t = Math.max(0.0F, dy) / height;
			float radius = base * (float) Math.pow(1.0F - t, 1.35F) + 0.35F;
			// The axis offset grows linearly with the layer, leanX and leanZ blocks per layer, and
			// is rounded when the block position is chosen.
			float cx = leanX * Math.max(0, dy);
			float cz = leanZ * Math.max(0, dy);

			for (int dx = -reach - 1; dx <= reach + 1; dx++) {
				for (int dz = -reach - 1; dz <= reach + 1; dz++) {
					float px = dx + (Math.round(cx) - cx);
					float pz = dz + (Math.round(cz) - cz);
					float d = class_3532.method_15355(px * px + pz * pz);
					if (d > radius) {
						continue;
					}

					int x = at.method_10263() + dx + Math.round(cx);
					int z = at.method_10260() + dz + Math.round(cz);
					cursor.method_10103(x, baseY + dy, z);
					// Cells closer than 45% of the radius get the pale state; outer cells get
					// glass with a 12% chance and core otherwise.
					class_2680 block = d < radius * 0.45F ? pale : random.method_43057() < 0.12F ? glass : core;
					set(level, cursor, block);

					// Only the lowest layer is anchored, filling up to 9 core blocks below
					// baseY-3, so spikes on overhangs reach down to solid ground.
					if (dy == -3) {
						anchor(level, cursor, x, baseY - 3, z, core, 10);
					}
				}
			}
		}

		// Tall spires get a frost crystal ore block on their tip.
		class_2338 tip = new class_2338(at.method_10263() + Math.round(leanX * height), baseY + height + 1, at.method_10260() + Math.round(leanZ * height));
		// The tip uses the top layer's lean and sits one block above it; the ore is placed only on
		// spikes taller than 14, and only where the tip is air and the block beneath it is solid.
		if (height > 14 && level.method_8320(tip).method_26215() && solid(level, tip.method_10074())) {
			set(level, tip, TheabyssModBlocks.FROST_CRYSTAL_ORE.get().method_9564());
		}

		return true;
	}

	// ----------------------------------------------------------------------------------------
	// Foundation: a dark stone pillar with a lobed, wavy cross-section, ice veins on its rim,
	// a snow-dusted top and occasional crystal points.
	// ----------------------------------------------------------------------------------------

	private boolean foundation(class_5281 level, class_5819 random, class_2338 center) {
		// The pillar top is highest + columns, so columns sets how far the body rises above the
		// highest rim sample.
		int columns = this.size(random);

		int cx = center.method_10263();
		int cz = center.method_10260();
		int radius = 6 + random.method_43048(6);
		int lowest = Integer.MAX_VALUE;
		int highest = Integer.MIN_VALUE;
		// Samples the surface at eight points, one every 45 degrees on a circle of the chosen
		// radius (6..11), to find the lowest and highest ground under the rim.
		for (int i = 0; i < 8; i++) {
			double angle = i * Math.PI / 4.0D;
			int g = ground(level, cx + (int) (Math.cos(angle) * radius), cz + (int) (Math.sin(angle) * radius));
			lowest = Math.min(lowest, g);
			highest = Math.max(highest, g);
		}

		// Reject sites near the world bottom or with too much height difference around the rim.
		if (lowest <= level.method_31607() + 4 || highest - lowest > 18) {
			return false;
		}

		// Each of the 16 angle bands gets its own radius factor in 0.8..1.2, which gives the lobed
		// outline.
		float[] lobes = new float[16];
		for (int i = 0; i < lobes.length; i++) {
			lobes[i] = 0.8F + random.method_43057() * 0.4F;
		}

		int slabTop = highest + columns;
		float ridgeShift = random.method_43057() * 6.2831855F;
		float ridgeFreq = 0.18F + random.method_43057() * 0.2F;
		// Each band trims up to 4 blocks off the top, giving a ragged upper edge; the snow pass
		// scans 6 blocks deep to reach these lowered tops.
		float[] stalactite = new float[16];
		for (int i = 0; i < stalactite.length; i++) {
			stalactite[i] = random.method_43057() * 4.0F;
		}
		class_2338.class_2339 cursor = new class_2338.class_2339();

		// Ice veins run along part of the rim on some layers.
		int nextSeam = lowest + 4 + random.method_43048(6);
		// Until the first seam layer the width stays 0, so the 30% roll on the layer just before
		// it marks no cells.
		double seamAngle = 0.0D;
		double seamWidth = 0.0D;

		for (int y = lowest - 3; y <= slabTop; y++) {
			// u goes from 0 at the lowest sample to 1 at slabTop and is slightly negative on the
			// three buried layers; the radius narrows by up to 25% toward the top, and two sine
			// waves add ripples of up to 15%.
			float u = (float) (y - lowest) / (slabTop - lowest);
			float radial = 1.0F - 0.25F * u + 0.1F * class_3532.method_15374(y * ridgeFreq + ridgeShift) + 0.05F * class_3532.method_15374(y * 0.61F + ridgeShift * 2.0F);
			// The base flares outward near the ground.
			if (y < lowest + 4) {
				// At y=lowest-3 the flare adds 0.2*7/4=0.35 to the radial factor, and this falls
				// to 0 at lowest+4.
				radial += 0.2F * (lowest + 4 - y) / 4.0F;
			}

			boolean seam = false;
			// A seam layer draws a new direction and an arc of 0.5π..1.4π, then schedules the next
			// seam 4..12 layers higher; the layer just below a scheduled seam also gets veins 30%
			// of the time, using the previous arc.
			if (y == nextSeam) {
				seam = true;
				seamAngle = random.method_43058() * Math.PI * 2;
				seamWidth = Math.PI * (0.5D + random.method_43058() * 0.9D);
				nextSeam = y + 4 + random.method_43048(9);
			} else if (y == nextSeam - 1 && random.method_43057() < 0.3F) {
				seam = true;
			}

			for (int dx = -22; dx <= 22; dx++) {
				for (int dz = -22; dz <= 22; dz++) {
					double angle = Math.atan2(dz, dx) + Math.PI;
					// Adding π to atan2 maps the direction into 0..2π, which is cut into 16 bands;
					// the modulo sends the single case angle=2π (dz=0 with dx<0, since
					// atan2(0,-1)=π) from band 16 back to band 0.
					int band = (int) Math.floor(angle / (Math.PI * 2) * lobes.length) % lobes.length;
					float limit = radius * radial * lobes[band];
					if (dx * dx + dz * dz > limit * limit) {
						continue;
					}

					// Cells above the band's trimmed height are skipped, which carves the upper
					// edge from the stalactite offsets.
					if (y > slabTop - stalactite[band]) {
						continue;
					}

					cursor.method_10103(cx + dx, y, cz + dz);
					// rim is the outer 1.5 blocks of the layer; side is the angle measured from
					// seamAngle, kept positive by adding 4π before the modulo, and a cell gets a
					// vein only on the rim and inside the arc.
					boolean rim = (dx * dx + dz * dz) > (limit - 1.5F) * (limit - 1.5F);
					double side = (angle - seamAngle + Math.PI * 4) % (Math.PI * 2);
					boolean seamed = seam && rim && side < seamWidth;
					class_2680 block = seamed ? (random.method_43057() < 0.35F ? class_2246.field_10384.method_9564() : class_2246.field_10225.method_9564()) : stone();
					set(level, cursor, block);
				}
			}
		}

		// Second pass: dust the snow after the body exists so only true tops take it.
		for (int dx = -22; dx <= 22; dx++) {
			for (int dz = -22; dz <= 22; dz++) {
				// Walks down from slabTop+1 to slabTop-5, turns the first dark stone block that
				// has air above into snow, then stops; vein ice is not dark stone and so stays
				// bare.
				for (int y = slabTop + 1; y > slabTop - 6; y--) {
					cursor.method_10103(cx + dx, y, cz + dz);
					if (level.method_8320(cursor).method_27852(TheabyssModBlocks.DARK_STONE.get()) && level.method_8320(cursor.method_10084()).method_26215()) {
						set(level, cursor, snow());
						break;
					}
				}
			}
		}

		// Frost crystals just above the top.
		if (random.method_43057() < 0.6F) {
			// The bound is redrawn at every check, so the count is not fixed: the loop always runs
			// at least 4 times and at most 8.
			for (int i = 0; i < 4 + random.method_43048(5); i++) {
				double angle = random.method_43058() * Math.PI * 2;
				// Crystal sites lie at 60% of the radius, one block above the trimmed top of their
				// band, and are used only where that spot is air above a solid block.
				int ox = (int) (Math.cos(angle) * radius * 0.6D);
				int oz = (int) (Math.sin(angle) * radius * 0.6D);
				int band = (int) Math.floor((Math.atan2(oz, ox) + Math.PI) / (Math.PI * 2) * stalactite.length) % stalactite.length;
				class_2338 site = new class_2338(cx + ox, (int) Math.floor(slabTop - stalactite[band]) + 1, cz + oz);
				if (level.method_8320(site).method_26215() && solid(level, site.method_10074())) {
					set(level, site, TheabyssModBlocks.FROST_CRYSTAL_ORE.get().method_9564());
				}
			}
		}

		return true;
	}

	// ----------------------------------------------------------------------------------------
	// Arch: a curved band of dark stone between two ground points, anchored at both ends and
	// dressed with snow and icicles.
	// ----------------------------------------------------------------------------------------

	private boolean arch(class_5281 level, class_5819 random, class_2338 center) {
		int span = this.size(random);

		// The bearing covers only half a turn because the two ends sit symmetrically about the
		// middle.
		double bearing = random.method_43058() * Math.PI;
		double dx = Math.cos(bearing);
		double dz = Math.sin(bearing);
		// half is capped at 18, so every span above 36 gives the same length.
		double half = Math.min(span / 2.0D, 18.0D);

		// The ends lie half blocks along the bearing on either side of the middle: half=8 at
		// bearing 0 puts A at x-8 and B at x+8, on the middle's z.
		int ax = center.method_10263() - (int) Math.round(dx * half);
		int az = center.method_10260() - (int) Math.round(dz * half);
		int bx = center.method_10263() + (int) Math.round(dx * half);
		int bz = center.method_10260() + (int) Math.round(dz * half);
		int ga = ground(level, ax, az);
		int gb = ground(level, bx, bz);
		// Both ends need ground above the world bottom at roughly similar heights.
		if (Math.min(ga, gb) <= level.method_31607() + 4 || Math.abs(ga - gb) > 14) {
			return false;
		}

		// The apex rises 9 to 8+span/2 blocks above the line between the two ground heights: span
		// 16 gives nextInt(8), so 9..16.
		int apex = 9 + random.method_43048(Math.max(1, span / 2));
		class_2338.class_2339 cursor = new class_2338.class_2339();

		// Six samples per block of half: half=8 gives 48 steps over a 16-block chord, about one
		// every third of a block, so the stamped spheres overlap.
		int steps = (int) (half * 6.0D);
		for (int step = 0; step <= steps; step++) {
			double t = (double) step / steps;
			double x = class_3532.method_16436(t, ax, bx);
			double z = class_3532.method_16436(t, az, bz);
			// Height follows the straight line from ga to gb plus a sine hump that is apex at
			// t=0.5 and 0 at both ends.
			double y = class_3532.method_16436(t, ga, gb) + Math.sin(Math.PI * t) * apex;
			// The band thickens toward both ends.
			double width = 1.7D + 1.9D * Math.pow(1.0D - Math.sin(Math.PI * t), 1.5D);
			// width is 3.6 at the ends and 1.7 at the midpoint; w is width rounded up and bounds
			// the cube that is scanned.
			int w = class_3532.method_15384(width);

			for (int sx = -w; sx <= w; sx++) {
				for (int sy = -w; sy <= w; sy++) {
					for (int sz = -w; sz <= w; sz++) {
						// Only cells inside the sphere of radius width are set: 15% field_10225
						// and dark stone for the rest.
						if (sx * sx + sy * sy + sz * sz > width * width) {
							continue;
						}

						cursor.method_10103(class_3532.method_15357(x) + sx, class_3532.method_15357(y) + sy, class_3532.method_15357(z) + sz);
						set(level, cursor, random.method_43057() < 0.15F ? class_2246.field_10225.method_9564() : stone());
					}
				}
			}

			// Near the ends, fill down to solid ground.
			if (t < 0.12D || t > 0.88D) {
				// Over the first and last 12% of the path, each column of the disc is filled from
				// floor(y)-w downward, up to 23 blocks, until it meets solid ground.
				for (int sx = -w; sx <= w; sx++) {
					for (int sz = -w; sz <= w; sz++) {
						if (sx * sx + sz * sz <= width * width) {
							anchor(level, cursor, class_3532.method_15357(x) + sx, class_3532.method_15357(y) - w, class_3532.method_15357(z) + sz, stone(), 24);
						}
					}
				}
			}
		}

		// Dressing covers half+4 blocks around the middle, from 6 above the higher end plus the
		// apex down to 3 above the lower end; dark stone or field_10225 already inside that box is
		// dressed too.
		dress(level, random, center, (int) half + 4, Math.max(ga, gb) + apex + 6, Math.min(ga, gb));
		return true;
	}

	// ----------------------------------------------------------------------------------------
	// Dressing: find dark stone and packed ice around the center, cover exposed tops with snow
	// and hang short icicles from exposed undersides.
	// ----------------------------------------------------------------------------------------

	private static void dress(class_5281 level, class_5819 random, class_2338 center, int horizontal, int topY, int lowY) {
		class_2338.class_2339 cursor = new class_2338.class_2339();
		class_2680 stone = stone();

		for (int dx = -horizontal; dx <= horizontal; dx++) {
			for (int dz = -horizontal; dz <= horizontal; dz++) {
				for (int y = topY; y > lowY + 2; y--) {
					cursor.method_10103(center.method_10263() + dx, y, center.method_10260() + dz);
					class_2680 state = level.method_8320(cursor);
					// Only dark stone and field_10225 blocks are dressed; every other state is
					// passed over.
					if (!state.method_27852(stone.method_26204()) && !state.method_27852(class_2246.field_10225)) {
						continue;
					}

					class_2338 above = cursor.method_10084();
					// An exposed top is replaced by snow rather than topped with it, so the block
					// itself changes type.
					if (level.method_8320(above).method_26215()) {
						set(level, cursor, snow());
					}

					class_2338 below = cursor.method_10074();
					// 18% of blocks with air below get a 1..3 block icicle of field_10225 ending
					// in a field_10295 tip; if a non-air cell cuts it short, no tip is placed.
					if (level.method_8320(below).method_26215() && random.method_43057() < 0.18F) {
						int length = 1 + random.method_43048(3);
						for (int i = 1; i <= length; i++) {
							class_2338 tip = cursor.method_10087(i);
							if (!level.method_8320(tip).method_26215()) {
								break;
							}

							set(level, tip, i == length ? class_2246.field_10295.method_9564() : class_2246.field_10225.method_9564());
						}
					}
				}
			}
		}
	}

}
