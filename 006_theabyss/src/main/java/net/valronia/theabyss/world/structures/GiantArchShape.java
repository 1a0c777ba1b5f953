/*
 * Models one natural rock arch as a chain of waypoints and tells world generation how far a point
 * is from its rock. The constructor stores the saved parameters and derives the horizontal side
 * vector. load and save round-trip those parameters through a tag under fixed keys. build must run
 * before any waypoint-based query: it samples the analytic curve into waypoints with frames and
 * radii, and creates four noise samplers; bounds calls it itself. distance finds the nearest of a
 * caller-chosen set of waypoints, measures the point in that waypoint's elliptical cross-section
 * and roughens the result with noise, while band and vein give material signals from the same
 * samplers.
 */
package net.valronia.theabyss.world.structures;

import net.minecraft.class_2487;
import net.minecraft.class_3341;
import net.minecraft.class_3532;
import net.minecraft.class_3541;
import net.minecraft.class_5820;
import net.valronia.theabyss.compat.NbtCompat;

/**
 * One giant natural arch: a spine curve from foot a to foot b, sampled into a
 * chain of waypoints with an elliptical cross-section at each, and a
 * noise-perturbed distance field describing the rock around that chain.
 * <p>
 * The shape is fully determined by its saved parameters; {@code build()} bakes
 * the waypoints, frames, radii and noise samplers once per instance.
 */
public final class GiantArchShape {
	/** Depth in blocks that the legs reach below the feet. */
	public static final int LEG_DEPTH = 24;
	/** Horizontal amplitude of the domain warp applied before sampling the distance field. */
	public static final double WARP = 7.0;
	/** Amplitude of the coarse lump noise on the rock surface. */
	public static final double LUMP = 3.0;
	/** Margin added around the nominal cross-section for reach and bounds. */
	public static final double MARGIN = 13.0;

	/** Capsule-chain spacing along the spine. */
	private static final double STEP = 0.75;

	/**
	 * Seed for the four noise samplers created in build; an equal seed with equal parameters gives
	 * an identical arch.
	 */
	public final long seed;
	/**
	 * Integer positions of the two feet, a and b; the spine starts at a for t = 0 and ends at b
	 * for t = 1.
	 */
	public final int ax, ay, az, bx, by, bz;
	/**
	 * rise is the crown height above the sloped line between the feet, rTop and rLeg the crown and
	 * foot radii, widthRatio the horizontal-to-vertical semi-axis ratio, legA and legB per-end
	 * radius scales, twist the cross-section roll in radians at either end, and period the strata
	 * band height.
	 */
	public final float rise, rTop, rLeg, widthRatio, bow, gamma, power, legA, legB, twist, period;
	/** Unit horizontal normal of the a--b segment. */
	private final double sideX, sideZ;

	// Baked by build(); not part of save data.
	private float[] px, py, pz, nx, ny, nz, radius, param;
	/**
	 * Number of baked waypoints: 64 buried leg samples plus the arc-length samples of the curve.
	 */
	private int count;
	/**
	 * All four are drawn in order from one random seeded with seed, so reordering them changes the
	 * look of every arch.
	 */
	private class_3541 warp, lump, strata, vein;

	public GiantArchShape(long seed, int ax, int ay, int az, int bx, int by, int bz,
			float rise, float rTop, float rLeg, float widthRatio, float bow,
			float gamma, float power, float legA, float legB, float twist, float period) {
		this.seed = seed;
		this.ax = ax; this.ay = ay; this.az = az; this.bx = bx; this.by = by; this.bz = bz;
		this.rise = rise; this.rTop = rTop; this.rLeg = rLeg; this.widthRatio = widthRatio;
		this.bow = bow; this.gamma = gamma; this.power = power;
		this.legA = legA; this.legB = legB; this.twist = twist; this.period = period;
		// The side vector is the horizontal perpendicular of a to b, e.g. a = (0,0), b = (10,0)
		// gives len 10 and side (0,1); the max keeps coincident feet from dividing by zero,
		// leaving side (0,0).
		double dx = bx - ax, dz = bz - az;
		double len = Math.max(1.0, Math.sqrt(dx * dx + dz * dz));
		this.sideX = -dz / len;
		this.sideZ = dx / len;
	}

	/**
	 * Missing keys fall back to the defaults below, so an empty tag yields an arch with both feet
	 * at the origin; the keys must match those written by save.
	 */
	public static GiantArchShape load(class_2487 tag) {
		return new GiantArchShape(NbtCompat.getLongOr(tag, "Seed", 0L),
				NbtCompat.getIntOr(tag, "AX", 0), NbtCompat.getIntOr(tag, "AY", 0), NbtCompat.getIntOr(tag, "AZ", 0),
				NbtCompat.getIntOr(tag, "BX", 0), NbtCompat.getIntOr(tag, "BY", 0), NbtCompat.getIntOr(tag, "BZ", 0),
				NbtCompat.getFloatOr(tag, "Rise", 40.0f), NbtCompat.getFloatOr(tag, "RTop", 6.0f), NbtCompat.getFloatOr(tag, "RLeg", 14.0f),
				NbtCompat.getFloatOr(tag, "Width", 1.4f), NbtCompat.getFloatOr(tag, "Bow", 0.0f),
				NbtCompat.getFloatOr(tag, "Gamma", 1.0f), NbtCompat.getFloatOr(tag, "Power", 2.0f),
				NbtCompat.getFloatOr(tag, "LegA", 1.0f), NbtCompat.getFloatOr(tag, "LegB", 1.0f),
				NbtCompat.getFloatOr(tag, "Twist", 0.0f), NbtCompat.getFloatOr(tag, "Period", 7.0f));
	}

	/**
	 * Writes only the constructor parameters; the baked arrays are rebuilt by build after load.
	 */
	public void save(class_2487 tag) {
		tag.method_10544("Seed", seed);
		tag.method_10569("AX", ax); tag.method_10569("AY", ay); tag.method_10569("AZ", az);
		tag.method_10569("BX", bx); tag.method_10569("BY", by); tag.method_10569("BZ", bz);
		tag.method_10548("Rise", rise); tag.method_10548("RTop", rTop); tag.method_10548("RLeg", rLeg);
		tag.method_10548("Width", widthRatio); tag.method_10548("Bow", bow);
		tag.method_10548("Gamma", gamma); tag.method_10548("Power", power);
		tag.method_10548("LegA", legA); tag.method_10548("LegB", legB);
		tag.method_10548("Twist", twist); tag.method_10548("Period", period);
	}

	// ==================== Analytic spine (nominal waypoints) ====================

	public double curveX(double t) {
		// Straight line from ax to bx plus a sideways offset of bow times sin(pi t), which is zero
		// at both feet and the full bow at t = 0.5.
		return ax + (bx - ax) * t + sideX * bow * Math.sin(Math.PI * t);
	}

	public double curveZ(double t) {
		return az + (bz - az) * t + sideZ * bow * Math.sin(Math.PI * t);
	}

	/** Super-ellipse vertical profile rising {@code rise} above the line between the feet. */
	public double curveY(double t) {
		// Clamping t into [0, 1] before raising it to gamma shifts the crown off the middle when
		// gamma is not 1; with gamma = 1 and t = 0.5, u = 0.5 and f = 1.
		double u = Math.pow(class_3532.method_15350(t, 0.0, 1.0), gamma);
		// f is 1 at u = 0.5 and 0 at u = 0 or 1, and a larger power gives boxier shoulders; max(0,
		// ...) keeps rounding from going below zero.
		double f = Math.pow(Math.max(0.0, 1.0 - Math.pow(Math.abs(2.0 * u - 1.0), power)), 1.0 / power);
		return class_3532.method_16436(t, ay, by) + rise * f;
	}

	/**
	 * Nominal cross-section radius at span parameter {@code t} (vertical semi-axis).
	 * Grows from {@code rTop} at the crown towards {@code rLeg} at the feet, is scaled
	 * by the per-leg factors, and flares out within ten blocks above the nearer foot.
	 */
	public double radius(double t, double y) {
		// The exponent 1.6 on |2t - 1| keeps the radius near rTop across the middle and grows it
		// quickly near the ends: t = 0.5 gives rTop, t = 0 or 1 gives rLeg.
		double base = rTop + (rLeg - rTop) * Math.pow(Math.abs(2.0 * t - 1.0), 1.6);
		double legBlend = class_3532.method_16436(t, legA, legB);
		double foot = t < 0.5 ? ay : by;
		// The flare factor is 1.4 at or below the foot height and falls linearly to 1.0 ten blocks
		// above it; y = foot + 5 gives 1.2.
		double flare = 1.0 + 0.4 * class_3532.method_15350((foot + 10.0 - y) / 10.0, 0.0, 1.0);
		return base * legBlend * flare;
	}

	/** Reach of the larger half-axis at waypoint {@code i}, plus the margin. */
	public double reach(int i) {
		// Takes the larger semi-axis because widthRatio may be below 1; relies on build having
		// filled radius.
		return radius[i] * Math.max(1.0, widthRatio) + MARGIN;
	}

	// ==================== Baking ====================

	/** Densifies the spine and bakes frames, radii and noise samplers once. */
	public synchronized void build() {
		// An already built instance returns at once, so repeated calls from bounds or from callers
		// are cheap.
		if (px != null) return;
		// Dense uniform-t samples serve only to measure cumulative arc length ds, so waypoints can
		// then be spaced evenly along the curve.
		final int fine = 4000;
		double[] dx = new double[fine + 1], dyc = new double[fine + 1], dz = new double[fine + 1], ds = new double[fine + 1];
		for (int i = 0; i <= fine; i++) {
			double t = (double) i / fine;
			dx[i] = curveX(t); dyc[i] = curveY(t); dz[i] = curveZ(t);
			if (i > 0) {
				double ex = dx[i] - dx[i - 1], ey = dyc[i] - dyc[i - 1], ez = dz[i] - dz[i - 1];
				ds[i] = ds[i - 1] + Math.sqrt(ex * ex + ey * ey + ez * ez);
			}
		}

		int legSteps = 32;
		// The waypoint count scales with arc length, e.g. 150 blocks of arc gives 200 steps and 32
		// * 2 + 201 = 265 waypoints, since the middle loop includes both ends.
		int middleSteps = Math.max(2, (int) (ds[fine] / STEP));
		int waypoints = legSteps * 2 + middleSteps + 1;

		float[] sx = new float[waypoints], sy = new float[waypoints], sz = new float[waypoints], st = new float[waypoints];
		int n = 0;
		// First leg: vertical samples sunk below foot a.
		for (int i = legSteps; i > 0; i--) {
			// Samples run from 24 blocks (32 * STEP, equal to LEG_DEPTH) below foot a up to STEP
			// below it, all with parameter 0.
			sx[n] = ax; sy[n] = (float) (ay - i * STEP); sz[n] = az; st[n] = 0f; n++;
		}
		// True curve, sampled by arc length so the capsule chain has uniform steps.
		int j = 0;
		for (int i = 0; i <= middleSteps; i++) {
			// Targets increase with i, so j only moves forward and the whole search is linear;
			// capping j at fine - 1 keeps j + 1 in range.
			double target = ds[fine] * i / middleSteps;
			while (j < fine - 1 && ds[j + 1] < target) j++;
			double span = ds[j + 1] - ds[j];
			// A zero-length segment takes its start point instead of dividing by zero.
			double f = span <= 0 ? 0 : (target - ds[j]) / span;
			sx[n] = (float) class_3532.method_16436(f, dx[j], dx[j + 1]);
			sy[n] = (float) class_3532.method_16436(f, dyc[j], dyc[j + 1]);
			sz[n] = (float) class_3532.method_16436(f, dz[j], dz[j + 1]);
			// Stores the fractional curve parameter, which radius, the twist and distance use
			// instead of the arc position.
			st[n] = (float) ((j + f) / (double) fine);
			n++;
		}
		// Second leg: vertical samples sunk below foot b.
		for (int i = 1; i <= legSteps; i++) {
			// Mirrors the first leg below foot b, so the arrays run from deep under a, over the
			// arch, down to deep under b.
			sx[n] = bx; sy[n] = (float) (by - i * STEP); sz[n] = bz; st[n] = 1f; n++;
		}

		// Frames: the constant horizontal side vector crossed with the local tangent
		// gives a normal that does not roll along the chain.
		float[] nxs = new float[n], nys = new float[n], nzs = new float[n], rs = new float[n];
		for (int i = 0; i < n; i++) {
			// The tangent is a central difference of the neighbours, one-sided at the two ends of
			// the chain.
			int a = Math.max(0, i - 1), b = Math.min(n - 1, i + 1);
			double tx = sx[b] - sx[a], ty = sy[b] - sy[a], tz = sz[b] - sz[a];
			double tl = Math.sqrt(tx * tx + ty * ty + tz * tz);
			if (tl < 1e-6) { tx = 0; ty = 1; tz = 0; } else { tx /= tl; ty /= tl; tz /= tl; }
			// tangent x (sideX, 0, sideZ), normalized.
			double cx = sideZ * ty, cy = sideX * tz - sideZ * tx, cz = -sideX * ty;
			// For a vertical leg tangent (0,1,0) the normal becomes (sideZ, 0, -sideX), horizontal
			// along the span; a zero side vector or a tangent parallel to it falls back to
			// straight up.
			double cl = Math.sqrt(cx * cx + cy * cy + cz * cz);
			if (cl < 1e-6) { cx = 0; cy = 1; cz = 0; cl = 1; }
			nxs[i] = (float) (cx / cl); nys[i] = (float) (cy / cl); nzs[i] = (float) (cz / cl);
			rs[i] = (float) radius(st[i], sy[i]);
			// Buried leg samples use a fixed thick radius.
			if (i < legSteps || i >= n - legSteps) {
				rs[i] = (float) (class_3532.method_16439(st[i], legA, legB) * rLeg * 1.4);
			}
		}

		// Every sampler draws from this one seeded random, so the seed alone fixes all of the
		// arch's noise.
		class_5820 random = new class_5820(seed);
		warp = new class_3541(random);
		lump = new class_3541(random);
		strata = new class_3541(random);
		vein = new class_3541(random);
		// px is assigned last: it marks the shape as built.
		py = sy; pz = sz; nx = nxs; ny = nys; nz = nzs; radius = rs; param = st; count = n; px = sx;
	}

	/** Conservative world bounds of the shape. */
	public class_3341 bounds(int minWorldY) {
		// Builds first because the box is taken over the baked waypoints.
		build();
		double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, minZ = Double.MAX_VALUE;
		double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE, maxZ = -Double.MAX_VALUE;
		for (int i = 0; i < count; i++) {
			double r = radius[i];
			double major = r * Math.max(1.0, widthRatio);
			// Projects the ellipse half-axes onto the world axes, e.g. r = 10, widthRatio 1.5 and
			// side (0,1) give ex = 10 + 13 = 23 and ez = 15 + 13 = 28.
			double ex = major * Math.abs(sideX) + r * Math.abs(sideZ) + MARGIN;
			double ez = major * Math.abs(sideZ) + r * Math.abs(sideX) + MARGIN;
			double ey = r + MARGIN;
			minX = Math.min(minX, px[i] - ex); minZ = Math.min(minZ, pz[i] - ez); minY = Math.min(minY, py[i] - ey);
			maxX = Math.max(maxX, px[i] + ex); maxZ = Math.max(maxZ, pz[i] + ez); maxY = Math.max(maxY, py[i] + ey);
		}
		// The floor goes 64 blocks further down but never below minWorldY, and the top goes 2
		// blocks up; floor and ceiling keep fractional edges inside.
		return new class_3341(class_3532.method_15357(minX), Math.max(minWorldY, class_3532.method_15357(minY) - 64),
				class_3532.method_15357(minZ), class_3532.method_15384(maxX), class_3532.method_15384(maxY) + 2, class_3532.method_15384(maxZ));
	}

	public int count() { return count; }
	public float sampleX(int i) { return px[i]; }
	public float sampleY(int i) { return py[i]; }
	public float sampleZ(int i) { return pz[i]; }
	/** Highest waypoint height of the spine. */
	public double topY() {
		double top = -Double.MAX_VALUE;
		for (int i = 0; i < count; i++) top = Math.max(top, py[i]);
		return top;
	}

	// ==================== Fill functions ====================

	/** Horizontal strata: fractional band coordinate, ~1 per {@code period} blocks of height. */
	public double band(double x, double y, double z) {
		// Height over period, with the band surfaces shifted by four times a 2D strata sample so
		// they undulate across X and Z; period 7, y = 70 and zero noise give band 10.
		return (y + 4.0 * sample(strata, x * 0.02, z * 0.02)) / period;
	}

	/** Thin second-noise vein through the rock. */
	public boolean vein(double x, double y, double z) {
		// True only where the 3D vein noise lies within 0.018 of zero, a thin sheet along the
		// noise's zero surface.
		return Math.abs(sample(vein, x * 0.045, y * 0.045, z * 0.045)) < 0.018;
	}

	/**
	 * Signed distance-ish field; negative = rock.
	 *
	 * @param candidates     indices of the waypoints to consider
	 * @param candidateCount number of entries of {@code candidates} to use
	 */
	public double distance(double x, double y, double z, int[] candidates, int candidateCount) {
		// Domain warp of the sample point.
		double qx = x + WARP * sample(warp, x * 0.013, y * 0.013, z * 0.013);
		// The vertical warp has a smaller amplitude than the horizontal ones, and the fixed
		// offsets make the three components read different regions of one sampler.
		double qy = y + 4.2 * sample(warp, x * 0.013 + 31.7, y * 0.013, z * 0.013);
		double qz = z + WARP * sample(warp, x * 0.013, y * 0.013 + 71.3, z * 0.013);

		// Nearest waypoint by squared distance.
		int best = -1;
		double bestSq = Double.MAX_VALUE;
		for (int c = 0; c < candidateCount; c++) {
			int i = candidates[c];
			double ex = qx - px[i], ey = qy - py[i], ez = qz - pz[i];
			double sq = ex * ex + ey * ey + ez * ez;
			if (sq < bestSq) { bestSq = sq; best = i; }
		}
		// With no candidates the point counts as infinitely far away, which means no rock.
		if (best < 0) return Double.MAX_VALUE;

		// Cross-section coordinates in the side/normal frame, twisted along the span.
		double ex = qx - px[best], ey = qy - py[best], ez = qz - pz[best];
		// u runs along the horizontal side vector and v along the waypoint normal; the tangent
		// component is dropped, which relies on waypoints being only STEP apart.
		double u = ex * sideX + ez * sideZ;
		double v = ex * nx[best] + ey * ny[best] + ez * nz[best];
		// The roll grows linearly along the span: zero at parameter 0.5, minus twist at foot a and
		// plus twist at foot b.
		double angle = twist * (param[best] - 0.5) * 2.0;
		double cos = Math.cos(angle), sin = Math.sin(angle);
		double ru = u * cos - v * sin;
		double rv = u * sin + v * cos;

		// Nominal ellipse distance, scaled to block units.
		double a = radius[best] * widthRatio, b = radius[best];
		// e is 1 on the ellipse and below 1 inside; scaling e - 1 by the smaller semi-axis gives
		// rough block units, e.g. a = 15, b = 10, ru = 0, rv = 20 give e = 2 and d = 10.
		double e = Math.sqrt(ru * ru / (a * a) + rv * rv / (b * b));
		double d = (e - 1.0) * Math.min(a, b);
		// Rock texture shrinks with the cross-section radius.
		double amount = Math.min(1.0, b / 10.0);
		d -= amount * (3.0 * sample(lump, qx * 0.035, qy * 0.035, qz * 0.035)
				+ 1.2 * sample(lump, qx * 0.11 + 17.0, qy * 0.11, qz * 0.11));

		// Faint stratigraphic bands.
		double sb = band(x, y, z);
		// The fractional band minus 0.5 lies in [-0.5, 0.5), so each band moves the surface by up
		// to 0.6 * amount blocks and leaves a small step at its boundary.
		d -= amount * 1.2 * (sb - Math.floor(sb) - 0.5);
		return d;
	}

	// -- Baked-noise sampling, offset by the noise's own origin --

	private static double sample(class_3541 noise, double x, double z) {
		// The float cast rounds the sample to float precision before it is widened back to double.
		return (float) noise.method_15433(x + noise.field_15763, z + noise.field_15762);
	}

	private static double sample(class_3541 noise, double x, double y, double z) {
		return (float) noise.method_22416(x + noise.field_15763, y + noise.field_15762, z + noise.field_15761);
	}
}
