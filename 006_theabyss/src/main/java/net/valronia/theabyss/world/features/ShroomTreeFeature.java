/*
 * Builds large mushroom trees during world generation. place() picks one of eight Variant shapes
 * and has a Shape fill a map of block offsets relative to the base, then clamps the base inside
 * the origin's chunk so every offset stays within the surrounding 3x3 chunks. Shape assembles each
 * variant from Bezier stems, sloping roots, domed caps and flat collar discs, and its put() rule
 * decides which block kind wins where voxels overlap. The ground and every target position are
 * checked before anything is written; then blocks are placed, the lowest stem layer is extended
 * downward, and the optional HangingPlants decorate only the written shape blocks.
 */
package net.valronia.theabyss.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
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

/**
 * Procedural mushroom trees built from Bezier stems, roots and domed caps.
 */
public record ShroomTreeFeature(Variant variant,
                                class_2680 stemState,
                                class_2680 capState,
                                class_2680 gillState,
                                Optional<HangingPlants> hanging) implements AbyssFeature.Config {

    /**
     * Selects which Shape builder place() runs; each constant carries its lowercase id string.
     */
    public enum Variant implements class_3542 {
        PARASOL("parasol"),
        BELL("bell"),
        TWIN("twin"),
        GROUP("group"),
        FORKED("forked"),
        TRIDENT("trident"),
        CROWN_BRANCH("crown_branch"),
        GIANT_FORK("giant_fork");

        /**
         * Built from values(), so a config's "variant" field must match one of the ids below.
         */
        public static final Codec<Variant> CODEC = class_3542.method_28140(Variant::values);

        private final String id;

        Variant(String id) {
            this.id = id;
        }

        /**
         * Supplies the id string that the class_3542 contract behind CODEC works with.
         */
        @Override
        public String method_15434() {
            return this.id;
        }
    }

    /**
     * "stem", "cap" and "gill" are required block states; "hanging" is optional and reads as
     * Optional.empty when absent.
     */
    public static final MapCodec<ShroomTreeFeature> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Variant.CODEC.fieldOf("variant").forGetter(ShroomTreeFeature::variant),
            class_2680.field_24734.fieldOf("stem").forGetter(ShroomTreeFeature::stemState),
            class_2680.field_24734.fieldOf("cap").forGetter(ShroomTreeFeature::capState),
            class_2680.field_24734.fieldOf("gill").forGetter(ShroomTreeFeature::gillState),
            HangingPlants.CODEC.optionalFieldOf("hanging").forGetter(ShroomTreeFeature::hanging)
    ).apply(instance, ShroomTreeFeature::new));

    public static final DeferredRegister<class_3031<?>> REGISTRY = DeferredRegister.create(class_7924.field_41267, "theabyss");
    /**
     * The feature is created lazily by the holder and decodes its configuration with CODEC.
     */
    public static final DeferredHolder<class_3031<?>, AbyssFeature<ShroomTreeFeature>> SHROOM_TREE = REGISTRY.register("shroom_tree", () -> new AbyssFeature<>(CODEC));

    // block kinds stored in Shape.blocks
    private static final int STEM = 1;
    private static final int CAP = 2;
    /**
     * GILL has the lowest priority: put() lets any other kind replace a gill without force, while
     * an unforced gill never displaces anything.
     */
    private static final int GILL = 3;
    private static final double TAU = Math.PI * 2.0;
    // how far the bottom stem layer may extend downwards
    private static final int MAX_EXTEND = 6;

    @Override
    public MapCodec<ShroomTreeFeature> codec() {
        return CODEC;
    }

    /**
     * Returns false without touching the level if the shape cannot fit its chunk window, the
     * ground is rejected, or any target position carries either tag checked below; otherwise
     * writes every block and returns true.
     */
    @Override
    public boolean place(class_5281 level, class_2794 chunkGenerator, class_5819 random, class_2338 origin) {
        Shape shape = new Shape(random);
        switch (variant) {
            case PARASOL -> shape.parasol();
            case BELL -> shape.bell();
            case TWIN -> shape.twin();
            case GROUP -> shape.group();
            case FORKED -> shape.forked();
            case TRIDENT -> shape.trident();
            case CROWN_BRANCH -> shape.crownBranch();
            case GIANT_FORK -> shape.giantFork();
        }
        // Clamp the origin inside its chunk so that the whole shape stays within
        // the 3x3 chunks around the origin's chunk.
        int minDx = Integer.MAX_VALUE, maxDx = Integer.MIN_VALUE;
        int minDz = Integer.MAX_VALUE, maxDz = Integer.MIN_VALUE;
        for (long packed : shape.blocks.keySet()) {
            int dx = class_2338.method_10061(packed);
            int dz = class_2338.method_10083(packed);
            minDx = Math.min(minDx, dx);
            maxDx = Math.max(maxDx, dx);
            minDz = Math.min(minDz, dz);
            maxDz = Math.max(maxDz, dz);
        }
        // Multiplying by 16 via the shift makes chunkX and chunkZ the lowest block coordinate of
        // the origin's chunk.
        int chunkX = class_4076.method_18675(origin.method_10263()) << 4;
        int chunkZ = class_4076.method_18675(origin.method_10260()) << 4;
        // The base must stay inside its own chunk and keep every offset within
        // chunkX-16..chunkX+31; e.g. chunkX 32 and maxDx 20 give hiX = min(47, 43) = 43, so x+20
        // never passes 63.
        int loX = Math.max(chunkX, chunkX - 16 - minDx);
        int hiX = Math.min(chunkX + 15, chunkX + 31 - maxDx);
        int loZ = Math.max(chunkZ, chunkZ - 16 - minDz);
        int hiZ = Math.min(chunkZ + 15, chunkZ + 31 - maxDz);
        // Happens when the shape is wider than the 48-block window allows for any base inside the
        // chunk.
        if (loX > hiX || loZ > hiZ) {
            return false; // shape is too large to fit
        }
        int x = Math.clamp(origin.method_10263(), loX, hiX);
        int z = Math.clamp(origin.method_10260(), loZ, hiZ);

        // The base y is read from the level at the clamped x,z, not taken from the origin.
        int y = level.method_8624(class_2902.class_2903.field_13194, x, z);
        class_2338 base = new class_2338(x, y, z);
        class_2680 ground = level.method_8320(base.method_10074());
        // Nothing has been written yet, so rejecting the block under the base leaves the level
        // unchanged.
        if (ground.method_26215() || !ground.method_26227().method_15769()
                || !ground.method_26206(level, base.method_10074(), class_2350.field_11036)) {
            return false;
        }
        class_2338.class_2339 pos = new class_2338.class_2339();
        // A full pre-pass over every target position makes placement all-or-nothing with respect
        // to the two tags.
        for (long packed : shape.blocks.keySet()) {
            pos.method_10103(x + class_2338.method_10061(packed), y + class_2338.method_10071(packed), z + class_2338.method_10083(packed));
            class_2680 at = level.method_8320(pos);
            if (at.method_26164(class_3481.field_15475) || at.method_26164(class_3481.field_15503)) {
                return false;
            }
        }
        // Collects only shape blocks actually written, not the downward extension blocks, and is
        // what the hanging decoration receives.
        List<class_2338> placed = new ArrayList<>();
        for (Map.Entry<Long, int[]> entry : shape.blocks.entrySet()) {
            long packed = entry.getKey();
            int kind = entry.getValue()[0];
            int dy = class_2338.method_10071(packed);
            pos.method_10103(x + class_2338.method_10061(packed), y + dy, z + class_2338.method_10083(packed));
            class_2680 state = state(kind, entry.getValue()[1]);
            // Positions holding blocks that canReplace rejects are skipped silently, so a tree can
            // be partially embedded in terrain.
            if (canReplace(level.method_8320(pos))) {
                level.method_8652(pos, state, 2);
                placed.add(pos.method_10062());
            }
            // the bottom stem layer extends down over replaceable gaps
            if (kind == STEM && dy == 0) {
                // This extension runs whether or not the layer-0 block itself was written; pos
                // walks down one block per step, at most MAX_EXTEND times, stopping at the first
                // block canReplace rejects, and always uses the vertical-axis stem state.
                for (int down = 1; down <= MAX_EXTEND; down++) {
                    pos.method_10098(class_2350.field_11033);
                    if (!canReplace(level.method_8320(pos))) break;
                    level.method_8652(pos, state(STEM, 1), 2);
                }
            }
        }
        // Runs only after a successful placement, using the same random source as the shape.
        hanging.ifPresent(hang -> hang.decorate(level, random, placed));
        return true;
    }

    /**
     * Because && binds tighter than ||, this reads as: method_26215 is true, or both method_45474
     * holds and the fluid state passes method_15769.
     */
    private static boolean canReplace(class_2680 state) {
        return state.method_26215() || state.method_45474() && state.method_26227().method_15769();
    }

    /**
     * Maps a Shape kind to its configured state; kinds other than STEM and CAP fall through to the
     * gill state.
     */
    private class_2680 state(int kind, int axis) {
        class_2680 state = kind == STEM ? stemState
                : kind == CAP ? capState
                : gillState;
        // Caps never get an axis; stem and gill states do when they have the property, with codes
        // 0, 1, 2 (the dominant x, y, z direction chosen in stem() and roots()) mapped to
        // field_11048, field_11052 and field_11051 respectively, and any other code treated as 1.
        if (kind != CAP && state.method_28498(class_2741.field_12496)) {
            state = state.method_11657(class_2741.field_12496, axis == 0
                    ? class_2350.class_2351.field_11048
                    : axis == 2 ? class_2350.class_2351.field_11051 : class_2350.class_2351.field_11052);
        }
        return state;
    }

    /** Voxel accumulator: packed offset -> {kind, axis}; gills yield to any other kind, forced puts overwrite. */
    private static final class Shape {
        /**
         * Keys are packed integer offsets from the base; values are {kind, axis} pairs written by
         * put().
         */
        final Map<Long, int[]> blocks = new HashMap<>();
        /**
         * Every random draw goes through this one source, so the order of builder calls fixes the
         * resulting shape for a given seed.
         */
        private final class_5819 rng;

        Shape(class_5819 rng) {
            this.rng = rng;
        }

        // ---- stochastic helpers ----
        double uniform(double low, double high) {
            // Draws a double in [low, high) scaled from method_43058.
            return low + (high - low) * this.rng.method_43058();
        }

        int randint(int lowInclusive, int highInclusive) {
            // The +1 on the span makes highInclusive reachable; randint(12, 16) asks method_43048
            // for one of 5 values.
            return lowInclusive + this.rng.method_43048(highInclusive - lowInclusive + 1);
        }

        /**
         * Coordinates are rounded to the nearest block; without force an entry is written only
         * into an empty slot or over a gill, so stems and caps keep whichever arrived first unless
         * a later put is forced.
         */
        void put(double x, double y, double z, int kind, int axis, boolean force) {
            long pos = class_2338.method_10064(
                    (int) Math.round(x),
                    (int) Math.round(y),
                    (int) Math.round(z));
            int[] old = this.blocks.get(pos);
            if (force || old == null || old[0] == GILL && kind != GILL) {
                this.blocks.put(pos, new int[]{kind, axis});
            }
        }

        static double lerp(double a, double b, double t) {
            return a + (b - a) * t;
        }

        static double sq(double v) {
            return v * v;
        }

        /**
         * Packs dx into the high 32 bits and dz into the low 32 bits; the mask stops a negative dz
         * from sign-extending, so key(-1, 2) unpacks back to -1 via >>32 and to 2 via the int
         * cast.
         */
        static long key(int dx, int dz) {
            return (long) dx << 32 | (long) dz & 0xFFFFFFFFL;
        }

        /** Tapered column radius: linear base-to-tip, midsection bulge, root flare. */
        static DoubleUnaryOperator taper(double rBot, double rTop, double bulge, double flare) {
            // At t = 0 the radius is rBot + flare; the flare term fades to zero by t = 0.15, and
            // the bulge term peaks at t = 0.5, e.g. taper(1.3, 0.9, 0, 1.2) gives 2.5 at the base
            // and 1.1 halfway.
            return t -> lerp(rBot, rTop, t)
                    + bulge * Math.sin(Math.PI * t)
                    + flare * Math.pow(Math.max(0.0, 1.0 - t / 0.15), 2.0);
        }

        /** Smooth centreline through the control points (De Casteljau). */
        static List<double[]> bezier(double[][] points, int minSteps) {
            // Produces minSteps+1 samples at evenly spaced t by repeatedly interpolating
            // neighbouring control points until one remains; with two control points the path is a
            // straight line.
            List<double[]> out = new ArrayList<>(minSteps + 1);
            for (int i = 0; i <= minSteps; i++) {
                double t = (double) i / minSteps;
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

        /**
         * Round column along a Bezier centreline, oriented along its local
         * direction. Returns the sampled centreline.
         */
        List<double[]> stem(double[][] points, DoubleUnaryOperator radiusAt) {
            // Length is measured along the control polygon, which is at least the curve length,
            // then sampled at four steps per block with a floor of 10; points (0,0,0) and (0,2,0)
            // give 10 steps and 11 samples.
            double length = 0.0;
            for (int i = 0; i < points.length - 1; i++) {
                length += Math.sqrt(sq(points[i + 1][0] - points[i][0])
                        + sq(points[i + 1][1] - points[i][1])
                        + sq(points[i + 1][2] - points[i][2]));
            }
            List<double[]> path = bezier(points, Math.max(10, (int) (length * 4.0)));
            for (int i = 0; i < path.size(); i++) {
                double[] p = path.get(i);
                double[] a = path.get(Math.max(0, i - 1));
                double[] b = path.get(Math.min(path.size() - 1, i + 1));
                double tx = Math.abs(b[0] - a[0]);
                double ty = Math.abs(b[1] - a[1]);
                double tz = Math.abs(b[2] - a[2]);
                // The axis follows the dominant component of the central difference; ties prefer
                // vertical, then x.
                int axis = ty >= tx && ty >= tz ? 1 : tx >= tz ? 0 : 2;
                // t runs from 0 at the first sample to 1 at the last, matching taper's convention.
                double r = radiusAt.applyAsDouble((double) i / (path.size() - 1));
                int ri = (int) Math.ceil(r) + 1;
                long cx = Math.round(p[0]);
                long cz = Math.round(p[2]);
                for (int dx = -ri; dx <= ri; dx++) {
                    for (int dz = -ri; dz <= ri; dz++) {
                        // The disc test uses the sample's fractional offset from its rounded
                        // centre, and the extra 0.25 keeps thin radii from leaving gaps; ri
                        // searches one block beyond the ceiling radius.
                        if (sq(dx - (p[0] - cx)) + sq(dz - (p[2] - cz)) <= r * r + 0.25) {
                            put(cx + dx, p[1], cz + dz, STEM, axis, false);
                        }
                    }
                }
            }
            return path;
        }

        /** Roots fanning out from the trunk base, sloping down to ground level. */
        void roots(double trunkR, int count, double spread, double rise) {
            for (int k = 0; k < count; k++) {
                // Roots are spaced evenly around the trunk, each jittered by up to 0.3 of its
                // slot.
                double a = (k + uniform(-0.3, 0.3)) / count * TAU;
                double length = spread * uniform(0.75, 1.25);
                int steps = (int) (length * 4.0) + 2;
                int axis = Math.abs(Math.cos(a)) >= Math.abs(Math.sin(a)) ? 0 : 2;
                for (int s = 0; s <= steps; s++) {
                    double t = (double) s / steps;
                    // Each root starts inside the trunk at 0.8 of its radius, so it joins the stem
                    // without a gap.
                    double d = trunkR * 0.8 + t * length;
                    // Height falls from rise to 0 along the root; with rise 1 the rounded height
                    // stays 1 until about t = 0.27, then drops to ground level.
                    double y = rise * Math.pow(1.0 - t, 2.2);
                    put(Math.cos(a) * d, Math.round(y), Math.sin(a) * d, STEM, axis, false);
                }
            }
        }

        /**
         * Mushroom cap: a dome with a wobbled circular outline, an optional skirt
         * hanging from the rim, a raised centre (umbo), a drooping edge and tilt.
         * Gills go under the inner ring of the cap, ribs run radially beneath it.
         */
        void cap(int cx, int cy, int cz, double radius, double height, double droop,
                 int skirt, double umbo, double power, int lobes, double tx, double tz) {
            // Twelve radius multipliers within ±8% are interpolated around the rim to wobble the
            // outline.
            double noise = 0.08;
            double[] wobble = new double[12];
            for (int i = 0; i < wobble.length; i++) {
                wobble[i] = 1.0 + uniform(-noise, noise);
            }
            int ri = (int) Math.ceil(radius * (1.0 + noise)) + 1;
            Map<Long, double[]> top = new HashMap<>();
            for (int dx = -ri; dx <= ri; dx++) {
                for (int dz = -ri; dz <= ri; dz++) {
                    // Maps the column's angle into [0, 12); atan2 of -π/2 gives -3, which the
                    // double modulo turns into 9.
                    double ang = (Math.atan2(dz, dx) / TAU * 12.0 % 12.0 + 12.0) % 12.0;
                    int i0 = (int) ang;
                    double f = ang - i0;
                    double rr = radius * lerp(wobble[i0 % 12], wobble[(i0 + 1) % 12], f);
                    double r = Math.sqrt(dx * dx + dz * dz);
                    if (r > rr) continue;
                    double t = r / rr;
                    // Dome profile plus umbo (full at centre, gone by t = 0.3), minus droop
                    // (starting at t = 0.6 and reaching the full value at the rim), plus a linear
                    // tilt across the cap.
                    double y = height * (1.0 - Math.pow(t, power))
                            + umbo * Math.max(0.0, 1.0 - t / 0.3)
                            - droop * sq(Math.max(0.0, (t - 0.6) / 0.4))
                            + tx * dx + tz * dz;
                    top.put(key(dx, dz), new double[]{cy + Math.round(y), t});
                }
            }
            Map<Long, double[]> bottoms = new HashMap<>();
            for (Map.Entry<Long, double[]> e : top.entrySet()) {
                int dx = (int) (e.getKey() >> 32);
                int dz = (int) (long) e.getKey();
                int y = (int) e.getValue()[0];
                int low = y;
                int neighbours = 0;
                for (int[] d : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
                    double[] n = top.get(key(dx + d[0], dz + d[1]));
                    if (n == null) continue;
                    neighbours++;
                    // Each column reaches down to one above its lowest neighbour's top, closing
                    // vertical holes on slopes; a top at 5 next to a neighbour at 2 fills 3..5.
                    low = Math.min(low, (int) n[0] + 1);
                }
                // A column missing any of its four neighbours lies on the rim.
                boolean edge = neighbours < 4;
                int bottom = Math.min(y, low);
                if (edge && skirt > 0) {
                    // Rim columns hang skirt blocks lower, with a 30% chance of one extra block
                    // for a ragged edge.
                    bottom = Math.min(bottom, y - skirt - (this.rng.method_43058() < 0.3 ? 1 : 0));
                }
                for (int yy = bottom; yy <= y; yy++) {
                    // Cap blocks are forced, so they overwrite stem voxels where the stem pokes
                    // into the cap.
                    put(cx + dx, yy, cz + dz, CAP, 1, true);
                }
                bottoms.put(e.getKey(), new double[]{bottom, e.getValue()[1], edge ? 1 : 0});
            }
            for (Map.Entry<Long, double[]> e : bottoms.entrySet()) {
                double[] v = e.getValue();
                // Gills sit one below the underside of interior columns with 0.1 < t < 0.9, and
                // being unforced they only fill empty slots.
                if (v[2] != 0 || v[1] <= 0.1 || v[1] >= 0.9) continue;
                put(cx + (int) (e.getKey() >> 32), v[0] - 1, cz + (int) (long) e.getKey(), GILL, 1, false);
            }
            if (lobes > 0) {
                double off = uniform(0.0, TAU);
                for (int k = 0; k < lobes; k++) {
                    double a = off + (double) k / lobes * TAU;
                    int axis = Math.abs(Math.cos(a)) >= Math.abs(Math.sin(a)) ? 0 : 2;
                    // Ribs run outward from s = 1 to just under 90% of the radius; forced, they
                    // replace gills placed at the same spot.
                    for (int s = 1; s < (int) (radius * 0.9); s++) {
                        int kx = (int) Math.round(Math.cos(a) * s);
                        int kz = (int) Math.round(Math.sin(a) * s);
                        double[] b = bottoms.get(key(kx, kz));
                        if (b == null) continue;
                        put(cx + kx, b[0] - 1, cz + kz, STEM, axis, true);
                    }
                }
            }
        }

        /** Flat radial ledge, used for parasol collars. */
        void disc(int cx, int y, int cz, double radius) {
            // Unforced, so existing stem blocks inside the collar stay.
            int ri = (int) radius + 1;
            for (int dx = -ri; dx <= ri; dx++) {
                for (int dz = -ri; dz <= ri; dz++) {
                    if (Math.sqrt(dx * dx + dz * dz) <= radius) {
                        put(cx + dx, y, cz + dz, CAP, 1, false);
                    }
                }
            }
        }

        /**
         * Slightly leaning trunk with roots that forks at its top into the given
         * branches, each ending in a cap. Branch rows are
         * {angle, reach, rise, radius, cap radius, cap height, droop, ribs}.
         * Returns the fork point.
         */
        double[] forkTree(int trunkH, double trunkR,
                          double[][] branches, int baseRoots) {
            // The trunk leans by up to one block on each horizontal axis, with its bend near
            // mid-height.
            double lx = uniform(-1.0, 1.0);
            double lz = uniform(-1.0, 1.0);
            List<double[]> path = stem(new double[][]{
                    {0.0, 0.0, 0.0},
                    {lx * 0.4, trunkH * 0.5, lz * 0.4},
                    {lx, trunkH, lz}},
                    taper(trunkR, trunkR * 0.8, 0.0, trunkR * 0.7));
            // Root spread and rise scale with trunk radius; rise never falls below 1.
            roots(trunkR, baseRoots, trunkR * 1.8 + 1.5, Math.max(1, (int) trunkR));
            // The last sample sits at the trunk's top, the point every branch grows from.
            double[] fork = path.get(path.size() - 1);
            for (double[] br : branches) {
                double a = br[0];
                double ox = Math.cos(a) * br[1];
                double oz = Math.sin(a) * br[1];
                double[] end = {fork[0] + ox, fork[1] + br[2], fork[2] + oz};
                double[] mid = {fork[0] + ox * 0.75, fork[1] + br[2] * 0.3, fork[2] + oz * 0.75};
                // Branches start one block below the fork so they overlap the trunk top, and reach
                // 75% of their horizontal reach by 30% of their rise, giving an outward-then-up
                // curve.
                stem(new double[][]{
                        {fork[0], fork[1] - 1.0, fork[2]},
                        mid, end}, taper(br[3], br[3] * 0.75, 0.0, 0.0));
                // The cap sits one block above the branch end, and the 0.06 tilt raises its
                // outward side by 0.06 per block in the branch's direction.
                cap((int) Math.round(end[0]), (int) Math.round(end[1]) + 1, (int) Math.round(end[2]),
                        br[4], br[5], br[6], 1, 0.0, 1.6, (int) br[7], Math.cos(a) * 0.06, Math.sin(a) * 0.06);
            }
            return fork;
        }

        // ---- variants ----
        void parasol() {
            // The lean here is larger than in forkTree, up to two blocks, but the curve stays near
            // vertical for most of its height.
            int h = randint(12, 16);
            double lx = uniform(-2, 2), lz = uniform(-2, 2);
            List<double[]> path = stem(new double[][]{
                    {0, 0, 0},
                    {lx * 0.1, h * 0.45, lz * 0.1},
                    {lx, h, lz}}, taper(1.3, 0.9, 0.0, 1.2));
            roots(1.3, 5, 3.0, 1.0);
            // The collar sits at 72% of the stem's samples, a little under three quarters of its
            // height.
            double[] ring = path.get((int) (path.size() * 0.72));
            disc((int) Math.round(ring[0]), (int) Math.round(ring[1]), (int) Math.round(ring[2]), 2.0);
            // Centred on the stem's top at (lx, h, lz), one block above it.
            cap((int) Math.round(lx), h + 1, (int) Math.round(lz), uniform(6.5, 8), 1.8, 1.8, 1, 1.2, 1.3, 8, 0, 0);
        }

        void bell() {
            int h = randint(10, 13);
            stem(new double[][]{{0, 0, 0}, {uniform(-1, 1), h, uniform(-1, 1)}}, taper(1.2, 0.8, 0.0, 1.0));
            roots(1.2, 4, 2.5, 1.0);
            // The cap starts two blocks below the stem top so the tall dome encloses it; power 2.6
            // flattens the crown and steepens the sides, and skirt 2 lengthens the rim.
            cap(0, h - 2, 0, uniform(5, 6.5), uniform(5.5, 7.5), 0.0, 2, 0.0, 2.6, 0, 0.0, 0.0);
        }

        void twin() {
            double a = uniform(0.0, TAU);
            // Two branches on roughly opposite sides; the first rises 6 to 8 above the fork, the
            // second only 2 to 4.
            forkTree(randint(6, 8), 1.4, new double[][]{
                    {a, uniform(4.6, 5.4), randint(6, 8), 1.0, uniform(3.8, 4.6), 2.0, 1.4, 0.0},
                    {a + Math.PI + uniform(-0.35, 0.35), uniform(4.0, 4.8), randint(2, 4), 0.9, uniform(3.0, 3.8), 1.8, 1.2, 0.0}}, 5);
        }

        void group() {
            int n = randint(2, 3);
            // A short stub of radius 1.8 tapering to 1.4 that the individual stems grow out of.
            stem(new double[][]{{0, 0, 0}, {0, 2, 0}}, t -> 1.8 - t * 0.4);
            roots(1.8, 5, 2.5, 1.0);
            double a0 = uniform(0.0, TAU);
            // distinct random heights from 7 to 14, tallest first
            List<Integer> pool = new ArrayList<>();
            for (int v = 7; v < 15; v++) pool.add(v);
            List<Integer> heights = new ArrayList<>();
            for (int k = 0; k < n; k++) {
                heights.add(pool.remove(this.rng.method_43048(pool.size())));
            }
            // Sorted tallest first, so the first stem drawn is the tallest.
            heights.sort((p, q) -> q - p);
            for (int k = 0; k < n; k++) {
                double a = a0 + (double) k / n * TAU + uniform(-0.3, 0.3);
                int h = heights.get(k);
                // Shorter stems lean farther out: h = 14 gives d = 2.7, h = 7 gives 7.6; cap
                // radius grows with height, 4.9 at h = 14.
                double d = 2.0 + (15 - h) * 0.7;
                double[] end = {Math.cos(a) * d, h, Math.sin(a) * d};
                // Starts at y = 1 inside the stub so each stem joins it.
                stem(new double[][]{
                        {0, 1, 0},
                        {end[0] * 0.2, h * 0.6, end[2] * 0.2},
                        end}, taper(1.0, 0.7, 0.0, 0.0));
                cap((int) Math.round(end[0]), h + 1, (int) Math.round(end[2]),
                        2.8 + h * 0.15, uniform(1.8, 2.6), 1.0, 1, 0.0, 1.8, 0, Math.cos(a) * 0.1, Math.sin(a) * 0.1);
            }
        }

        void forked() {
            double a = uniform(0.0, TAU);
            // Same layout as twin but larger, with 8 and 6 ribs under the caps.
            forkTree(randint(10, 13), 2.2, new double[][]{
                    {a, uniform(8.0, 9.0), randint(9, 12), 1.5, uniform(6.5, 7.5), 2.4, 2.0, 8.0},
                    {a + Math.PI + uniform(-0.35, 0.35), uniform(6.5, 7.5), randint(4, 7), 1.3, uniform(5.0, 6.0), 2.0, 1.8, 6.0}}, 7);
        }

        void trident() {
            double a = uniform(0.0, TAU);
            int[] rises = {randint(10, 13), randint(6, 9), randint(2, 4)};
            double[] sizes = {6.2, 5.0, 4.2};
            double[][] branches = new double[rises.length][];
            for (int k = 0; k < rises.length; k++) {
                // Three branches split the circle into thirds, each jittered by up to 0.3 radians.
                double ang = a + k * TAU / rises.length + uniform(-0.3, 0.3);
                double r = sizes[k];
                // Reach grows with cap size, e.g. 6.2 gives 8.75 to 9.75; branch radius drops from
                // 1.3 to 1.0 across the three, and rises fall from highest to lowest.
                branches[k] = new double[]{ang, r * 1.25 + uniform(1.0, 2.0), rises[k], 1.3 - k * 0.15,
                        r * uniform(0.92, 1.08), 2.2, 1.8, 6.0};
            }
            forkTree(randint(10, 13), 2.4, branches, 8);
        }

        void crownBranch() {
            int h = randint(18, 22);
            double a = uniform(0.0, TAU);
            // tall trunk with a top cap and one or two side limbs ending in smaller caps
            List<double[]> path = stem(new double[][]{
                    {0, 0, 0}, {uniform(-1.5, 1.5), h * 0.5, uniform(-1.5, 1.5)}, {0, h, 0}},
                    taper(2.2, 1.4, 0.0, 1.6));
            roots(2.2, 7, 4.5, 2.0);
            cap(0, h + 1, 0, uniform(6.5, 7.5), 2.6, 2.0, 1, 0.0, 1.5, 8, 0.0, 0.0);
            // One side limb with probability 1/3, otherwise two.
            int sides = this.rng.method_43048(3) == 0 ? 1 : 2;
            for (int k = 0; k < sides; k++) {
                // Limbs start between 38% and 52% of the trunk's samples; the second one points
                // roughly opposite the first.
                double[] start = path.get((int) (path.size() * uniform(0.38, 0.52)));
                double ang = a + k * Math.PI + uniform(-0.4, 0.4);
                double out = uniform(10.0, 11.5);
                int rise = randint(3, 6);
                double[] end = {start[0] + Math.cos(ang) * out, start[1] + rise, start[2] + Math.sin(ang) * out};
                // The midpoint is only half a block above the start at 80% of the reach, so the
                // limb runs out almost level before turning up to its end.
                double[] mid = {start[0] + Math.cos(ang) * out * 0.8, start[1] + 0.5, start[2] + Math.sin(ang) * out * 0.8};
                stem(new double[][]{start, mid, end}, taper(1.2, 0.85, 0.0, 0.0));
                cap((int) Math.round(end[0]), (int) Math.round(end[1]) + 1, (int) Math.round(end[2]),
                        uniform(4.0, 5.0), 2.0, 1.4, 1, 0.0, 1.6, 0, Math.cos(ang) * 0.08, Math.sin(ang) * 0.08);
            }
        }

        void giantFork() {
            double a = uniform(0.0, TAU);
            // A single tall branch on one side; the opposite limb is built separately below.
            double[] fork = forkTree(randint(12, 15), 3.0, new double[][]{
                    {a, uniform(9.5, 10.5), randint(12, 15), 1.8, uniform(8.0, 9.0), 2.8, 2.4, 10.0}}, 9);
            // second limb on the opposite side of the fork, splitting into two capped arms
            double a2 = a + Math.PI + uniform(-0.5, 0.5);
            // The opposite limb climbs from two below the fork to a point 5 blocks out and 3 up,
            // where it splits.
            double[] midPt = {fork[0] + Math.cos(a2) * 5.0, fork[1] + 3.0, fork[2] + Math.sin(a2) * 5.0};
            stem(new double[][]{
                    {fork[0], fork[1] - 2.0, fork[2]},
                    {fork[0] + Math.cos(a2) * 3.5, fork[1], fork[2] + Math.sin(a2) * 3.5},
                    midPt}, taper(1.7, 1.4, 0.0, 0.0));
            // Rows are {angle offset in radians from a2, rise, cap radius}; the arms diverge by
            // about ±1 radian, one high and large, one low and smaller.
            double[][] subs = {{1.0, randint(7, 9), uniform(5.5, 6.5)}, {-1.0, randint(2, 4), uniform(4.5, 5.5)}};
            for (double[] sub : subs) {
                double ang = a2 + sub[0];
                double r = sub[2];
                // Each arm reaches three blocks beyond its cap radius, so larger caps sit farther
                // from the split.
                double[] end = {midPt[0] + Math.cos(ang) * (r + 3.0), midPt[1] + sub[1], midPt[2] + Math.sin(ang) * (r + 3.0)};
                double[] m = {midPt[0] + Math.cos(ang) * r * 0.8, midPt[1] + sub[1] * 0.3, midPt[2] + Math.sin(ang) * r * 0.8};
                stem(new double[][]{midPt, m, end}, taper(1.2, 0.9, 0.0, 0.0));
                cap((int) Math.round(end[0]), (int) Math.round(end[1]) + 1, (int) Math.round(end[2]),
                        r, 2.2, 1.8, 1, 0.0, 1.6, 6, Math.cos(ang) * 0.06, Math.sin(ang) * 0.06);
            }
        }
    }
}
