/*
 * Builds deterministic branching cracks on a 7-block cell grid and turns them into per-block 16x16
 * texel layers. seed() returns a cell's segments, from a per-thread cache or by calling grow(),
 * which seeds Random from the cell and lays out two recursive branch() walks. block() gathers
 * segments from the 5x5 cells around a block and, for each texel, picks the nearest crack edge and
 * the strongest halo, then reports RIM, HALO and CORE values to a Sink. blockMayCrack() runs the
 * same neighbourhood scan as a cheap yes/no test.
 */
package net.valronia.theabyss.client.fx;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Procedural branching crack structure.
 * Cracks grow per grid cell: two opposed trunks with side branches and
 * end forks, built from jittered segments.
 *
 * Three layers rasterize to tile texels (16x16 per block, 1 texel = 1/16):
 *  - RIM: the bright outline beside trunks (type 0)
 *  - HALO: quantized glow around the cracks (type 1)
 *  - CORE: the open gap itself (type 2)
 * Core texels of finer branches are passed with the FINE tail value.
 *
 * Fully deterministic: the same coordinates always give the same pattern.
 */
public final class RootCrackPattern {

    /**
     * Cell size in blocks; both public methods scan two cells either side of the block's own cell,
     * so segments may extend up to that far from their anchor.
     */
    private static final double GRID = 7.0;

    // Texel layer ids handed to the sink.
    public static final int RIM = 0;
    public static final int HALO = 1;
    public static final int CORE = 2;
    /** Tail value marking a CORE texel of a finer branch (level above 0). */
    public static final float FINE = 1.0f;

    /** Texel size: 1/16 block. */
    private static final double TEXEL = 0.0625;

    private static final double HALO_REACH = 1.4;
    /** Per-level halo and core intensities. */
    private static final double[] LEVEL_GLOW = {1.00, 0.70, 0.22};
    /**
     * Indexed by segment level, which branch() keeps in 0..2; LEVEL_CORE is only read for levels 1
     * and 2.
     */
    private static final double[] LEVEL_CORE = {1.00, 0.80, 0.30};

    /**
     * Returned for empty cells and used as the toArray type template; shared, so callers must not
     * write into cached arrays.
     */
    private static final Segment[] NONE = new Segment[0];
    // Per-thread LRU cache of grown cells.
    private static final ThreadLocal<Map<Long, Segment[]>> CACHE = ThreadLocal.withInitial(() ->
            new LinkedHashMap<Long, Segment[]>(64, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<Long, Segment[]> eldest) {
                    // With access order enabled, every get refreshes an entry, so this evicts the
                    // least recently used cell once a thread holds more than 512.
                    return size() > 512;
                }
            });

    /** A crack segment from a to b with end half-widths and its bounding box. */
    private record Segment(double ax, double az, double bx, double bz,
                           double wa, double wb, double strength, int level,
                           double minX, double maxX, double minZ, double maxZ) {
        static Segment of(double ax, double az, double bx, double bz,
                          double wa, double wb, double strength, int level) {
            // The bounding box is precomputed here so block() can reject segments without a
            // distance test.
            return new Segment(ax, az, bx, bz, wa, wb, strength, level,
                    Math.min(ax, bx), Math.max(ax, bx), Math.min(az, bz), Math.max(az, bz));
        }
    }

    /** Per-texel crack layers handed back to the caller. */
    public interface Sink {
        /**
         * layer is RIM, HALO or CORE; tx and tz are 0..15 within the block; tail is 0 or FINE.
         */
        void texel(int layer, int tx, int tz, float value, float tail);
    }

    private RootCrackPattern() {}

    /** True if any crack can touch this block (fast reject, streams no texels). */
    public static boolean blockMayCrack(int bx, int bz) {
        double px = bx + 0.5;
        double pz = bz + 0.5;
        int cx0 = (int) Math.floor(px / GRID);
        int cz0 = (int) Math.floor(pz / GRID);
        for (int cz = cz0 - 2; cz <= cz0 + 2; cz++) {
            for (int cx = cx0 - 2; cx <= cx0 + 2; cx++) {
                for (Segment s : seed(cx, cz)) {
                    double[] cd = closest(s, px, pz);
                    // Subtracting the wider end's half-width gives a conservative edge distance,
                    // so a tapering segment never reports farther than its real edge.
                    if (cd[0] - Math.max(s.wa(), s.wb()) < 2.15) return true;
                }
            }
        }
        return false;
    }

    /** Rasterize all crack layers of one block into the sink, tile-quantized. */
    public static void block(int bx, int bz, Sink sink) {
        int cx0 = (int) Math.floor((bx + 0.5) / GRID);
        int cz0 = (int) Math.floor((bz + 0.5) / GRID);
        // Margin added around each segment's bounding box; anything farther cannot reach a texel
        // of this block.
        double reach = 1.9;

        List<Segment> near = new ArrayList<>();
        for (int cz = cz0 - 2; cz <= cz0 + 2; cz++) {
            for (int cx = cx0 - 2; cx <= cx0 + 2; cx++) {
                for (Segment s : seed(cx, cz)) {
                    if (s.maxX() + reach < bx || s.minX() - reach > bx + 1
                            || s.maxZ() + reach < bz || s.minZ() - reach > bz + 1) continue;
                    near.add(s);
                }
            }
        }
        // No nearby segment means the sink receives nothing for this block.
        if (near.isEmpty()) return;

        for (int tz = 0; tz < 16; tz++) {
            for (int tx = 0; tx < 16; tx++) {
                // Jitter the sample position with value noise for ragged edges.
                double u0 = bx + (tx + 0.5) * TEXEL;
                double v0 = bz + (tz + 0.5) * TEXEL;
                // Offsets are 0.12*(n-0.5) with n in [0,1], so a sample moves at most 0.06 blocks,
                // about one texel; seeds 23 and 24 decorrelate the x and z offsets.
                double u = u0 + 0.12 * (vnoise(u0 * 1.7, v0 * 1.7, 23) - 0.5);
                double v = v0 + 0.12 * (vnoise(u0 * 1.7, v0 * 1.7, 24) - 0.5);

                Segment best = null;
                double bestSd = Double.MAX_VALUE;
                double bestD = 0.0;
                double bestHw = 0.0;
                double haloField = 0.0;
                for (Segment s : near) {
                    double[] cd = closest(s, u, v);
                    double hw = s.wa() + (s.wb() - s.wa()) * cd[1];
                    // Signed distance to the edge: negative inside the gap, with the half-width
                    // interpolated along the segment by t.
                    double sd = cd[0] - hw;
                    if (sd < bestSd) { bestSd = sd; best = s; bestD = cd[0]; bestHw = hw; }
                    // Halo falls off with distance from the crack edge, weaker where it is thin.
                    double depthT = Math.min(1.0, hw / 0.05);
                    double gh = Math.exp(-Math.max(sd, 0.0) * 2.4) * s.strength()
                            * LEVEL_GLOW[s.level()] * (0.25 + 0.75 * depthT);
                    // Taking the maximum instead of a sum keeps crossing cracks from brightening
                    // each other.
                    haloField = Math.max(haloField, gh);
                }
                if (best == null) continue;

                // The width floor keeps tapered tips thinner than 0.012 from being cut open.
                boolean open = bestSd < 0.0 && bestHw > 0.012;
                // The bright outline is only for the big trunks (width > 0.02).
                boolean outline = !open && best.level() == 0 && bestHw > 0.02 && bestSd < TEXEL;
                // Halo lies beside the crack, never covering it. Quantized for
                // clean steps.
                double halo = haloField;
                // Five steps scaled by 0.55: a field of 0.73 becomes floor(3.65)/5*0.55 = 0.33,
                // and any field under 0.2 becomes 0 and emits no HALO texel.
                halo = Math.floor(halo * 5.0) / 5.0 * 0.55;

                if (outline) sink.texel(RIM, tx, tz, 1f, 0f);
                if (!open && halo > 0.0) sink.texel(HALO, tx, tz, (float) halo, 0f);
                if (open) {
                    // Inside the gap: trunks get a gradient towards the center,
                    // finer branches a flatter per-level value.
                    double rim = smoothstep(bestHw, 0.0, bestD);
                    if (best.level() == 0) {
                        sink.texel(CORE, tx, tz, (float) rim, 0f);
                    } else {
                        // Level 1 yields 0.48..0.80 and level 2 0.18..0.30.
                        sink.texel(CORE, tx, tz, (float) (LEVEL_CORE[best.level()] * (0.60 + 0.40 * rim)), FINE);
                    }
                }
            }
        }
    }

    private static Segment[] seed(int cx, int cz) {
        // cx fills the high 32 bits and cz, masked unsigned, the low 32, so each cell pair gets
        // its own key.
        long key = ((long) cx << 32) ^ (cz & 0xFFFFFFFFL);
        Map<Long, Segment[]> map = CACHE.get();
        Segment[] hit = map.get(key);
        if (hit != null) return hit;
        Segment[] made = grow(cx, cz);
        map.put(key, made);
        return made;
    }

    private static Segment[] grow(int cx, int cz) {
        // Low-frequency noise decides where cracks may appear at all: most
        // cells stay empty, a few zones get more of them.
        double zone = smoothstep(0.30, 0.70, vnoise(cx * GRID * 0.03, cz * GRID * 0.03, 31));
        double presence = 0.04 + 0.20 * zone;
        if (hash(cx, cz, 13) >= presence) return NONE;

        // The generator depends only on the cell, and the shape depends on the exact order of
        // next() calls below; reordering any call changes every pattern.
        Random r = new Random(cx, cz);
        // Keep the anchor a little away from cell borders.
        double ax = (cx + 0.15 + r.next() * 0.70) * GRID;
        double az = (cz + 0.15 + r.next() * 0.70) * GRID;
        double strength = 0.55 + 0.45 * r.next();
        // Width grows with strength.
        double w0 = 0.05 + 0.06 * strength;

        List<Segment> segs = new ArrayList<>();
        // Two opposed lobes (~180 apart). Each lobe branches itself via branch().
        double base = r.next() * Math.PI * 2.0;
        for (int lobe = 0; lobe < 2; lobe++) {
            double a = base + lobe * Math.PI + r.range(-0.45, 0.45);
            // Length varies per seed.
            int steps = lobe == 0 ? 4 + (int) (r.next() * 3.0) : 2 + (int) (r.next() * 4.0);
            branch(segs, r, ax, az, a, steps, 0.85, 1.3, w0, strength, 0);
        }
        return segs.toArray(NONE);
    }

    /**
     * One lobe: a jittered walk that may split into thinner sub-walks up to
     * two levels deep. Widths taper to nothing towards the end.
     */
    private static void branch(List<Segment> segs, Random r,
                               double x, double z, double angle, int steps,
                               double stepMin, double stepMax, double w0, double strength, int depth) {
        for (int i = 0; i < steps; i++) {
            // Widths taper by (1-i/steps)^0.75; with 4 steps the joints run 1, 0.81, 0.59, 0.35,
            // then 0 at the tip.
            double q0 = Math.pow(1.0 - i / (double) steps, 0.75);
            double wa = w0 * q0;
            double wb = w0 * Math.pow(1.0 - (i + 1) / (double) steps, 0.75);
            angle += r.range(-0.6, 0.6);
            double len = r.range(stepMin, stepMax);
            double nx = x + Math.cos(angle) * len;
            double nz = z + Math.sin(angle) * len;
            segs.add(Segment.of(x, z, nx, nz, wa, wb, strength, depth));
            // Side splits: each sub-walk is a full lobe again, one level deeper.
            if (depth < 2 && i > 0 && r.next() < (depth == 0 ? 0.75 : 0.50)) {
                double side = r.next() < 0.5 ? -1.0 : 1.0;
                double ba = angle + side * (depth == 0 ? r.range(0.45, 0.9) : r.range(0.6, 1.2));
                int bs = depth == 0 ? 3 + (int) (r.next() * 3.0) : 2 + (int) (r.next() * 2.0);
                // Sub-walks start at the current segment's start point with shorter steps and a
                // narrower width.
                branch(segs, r, x, z, ba, bs, stepMin * (depth == 0 ? 0.75 : 0.55),
                        stepMax * (depth == 0 ? 0.80 : 0.60), wa * (depth == 0 ? 0.75 : 0.50), strength, depth + 1);
            }
            // Forks: main trunks split into two spurs near their end.
            if (depth == 0 && i == steps - 2 && r.next() < 0.45) {
                double fa = r.range(0.35, 0.60);
                branch(segs, r, nx, nz, angle + fa, 2, stepMin * 0.7, stepMax * 0.75, wb * 1.1, strength, 1);
                branch(segs, r, nx, nz, angle - fa, 2, stepMin * 0.7, stepMax * 0.75, wb * 1.1, strength, 1);
                return;
            }
            x = nx;
            z = nz;
        }
    }

    /** Distance from point to segment, plus the projection parameter t. */
    private static double[] closest(Segment s, double px, double pz) {
        double dx = s.bx() - s.ax();
        double dz = s.bz() - s.az();
        double len2 = dx * dx + dz * dz;
        // Degenerate segments shorter than about 3e-5 use t 0, measuring to the start point.
        double t = len2 < 1e-9 ? 0.0 : ((px - s.ax()) * dx + (pz - s.az()) * dz) / len2;
        t = Math.max(0.0, Math.min(1.0, t));
        double ex = s.ax() + dx * t - px;
        double ez = s.az() + dz * t - pz;
        return new double[] {Math.sqrt(ex * ex + ez * ez), t};
    }

    // --- keyed noise ---

    static double hash(int x, int y, int seed) {
        int h = x * 0x8DA6B343 ^ y * 0xD8163841 ^ seed * 0xCB1AB31F;
        h ^= h >>> 16;
        h *= 0x7FEB352D;
        h ^= h >>> 15;
        h *= 0x846CA68B;
        h ^= h >>> 16;
        // Masking to unsigned and dividing by 2^32-1 maps the hash onto [0,1] inclusive.
        return (h & 0xFFFFFFFFL) / 4294967295.0;
    }

    static double vnoise(double x, double y, int seed) {
        int xi = (int) Math.floor(x);
        int yi = (int) Math.floor(y);
        double xf = x - xi;
        double yf = y - yi;
        // Cubic fade weights make the bilinear blend of the four corner hashes smooth across
        // lattice lines; the result stays in [0,1].
        double u = xf * xf * (3.0 - 2.0 * xf);
        double v = yf * yf * (3.0 - 2.0 * yf);
        double n00 = hash(xi, yi, seed);
        double n10 = hash(xi + 1, yi, seed);
        double n01 = hash(xi, yi + 1, seed);
        double n11 = hash(xi + 1, yi + 1, seed);
        double nx0 = n00 + (n10 - n00) * u;
        double nx1 = n01 + (n11 - n01) * u;
        return nx0 + (nx1 - nx0) * v;
    }

    private static double smoothstep(double e0, double e1, double x) {
        // e0 may exceed e1, which flips the curve, as block() uses for the core gradient.
        double t = Math.max(0.0, Math.min(1.0, (x - e0) / (e1 - e0)));
        return t * t * (3.0 - 2.0 * t);
    }

    /** Splitmix64 PRNG — deterministic, rich enough to drive branching. */
    private static final class Random {
        private long state;

        Random(int cx, int cz) {
            this.state = ((long) cx * 0x9E3779B97F4A7C15L) ^ ((long) cz * 0xC2B2AE3D27D4EB4FL) ^ 0x5DEECE66DL;
        }

        double next() {
            // Splitmix64 step: a fixed increment followed by the xor-shift-multiply finaliser.
            state += 0x9E3779B97F4A7C15L;
            long z = state;
            z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
            z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
            z = z ^ (z >>> 31);
            // The top 53 bits fill a double mantissa, giving a uniform value in [0,1).
            return (z >>> 11) * (1.0 / (1L << 53));
        }

        double range(double min, double max) {
            return min + (max - min) * next();
        }
    }
}
