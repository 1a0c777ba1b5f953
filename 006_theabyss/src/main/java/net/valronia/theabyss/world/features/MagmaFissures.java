/*
 * Builds infused-lava terrain for a chunk: either one winding fissure, or a rounded pool with a
 * crust rim, rackle pillars and sometimes fissures running out of it. Columns are handled as
 * packed (x, z) longs. Each shape is first collected as a set of columns and then trimmed by
 * sealed, so that no lava cell keeps a side the fluid could run out through. Only then is it
 * written: air above, lava at the fluid level, and stone beneath wherever the block under the lava
 * is not solid. Fissure paths come from walk, a grid stepper with turns and one level of forks,
 * and crack splits those paths into level runs before filling them.
 */
package net.valronia.theabyss.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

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
 * Infused-lava features, configured by mode:
 *
 * <ul>
 *   <li>{@code crack} - a winding fissure filled with lava, split into segments wherever the ground stops being
 *       natural or steps by more than a block.</li>
 *   <li>anything else - a "delta": a rounded lava pool with a crust rim, rackle pillars on the rim, and sometimes
 *       cracks running off it.</li>
 * </ul>
 */
public record MagmaFissures(
        String mode,        // "crack", anything else is a delta
        int minSize,
        int maxSize,
        int rim,            // max radius of the crust ring
        int columns,        // max pillars in a delta
        float crackChance,  // chance to cut side cracks from a delta
        // crack parameters
        int branches,         // max forks per crack
        float dripstoneChance, // chance per crust block to grow a dripstone spire
        int dripstoneMin,
        int dripstoneMax
) implements AbyssFeature.Config {
    /**
     * Only mode is required, and every other field falls back to the default given here. With the
     * defaults, sizes run from 1 to 3, the rim ring is one or two blocks wide, and no dripstone
     * grows because its chance is 0.
     */
    public static final MapCodec<MagmaFissures> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            Codec.STRING.fieldOf("mode").forGetter(MagmaFissures::mode),
            Codec.INT.optionalFieldOf("min_size", 1).forGetter(MagmaFissures::minSize),
            Codec.INT.optionalFieldOf("max_size", 3).forGetter(MagmaFissures::maxSize),
            Codec.INT.optionalFieldOf("rim", 2).forGetter(MagmaFissures::rim),
            Codec.INT.optionalFieldOf("columns", 4).forGetter(MagmaFissures::columns),
            Codec.FLOAT.optionalFieldOf("crack_chance", 0.4F).forGetter(MagmaFissures::crackChance),
            Codec.INT.optionalFieldOf("branches", 2).forGetter(MagmaFissures::branches),
            Codec.FLOAT.optionalFieldOf("dripstone_chance", 0.0F).forGetter(MagmaFissures::dripstoneChance),
            Codec.INT.optionalFieldOf("dripstone_min", 1).forGetter(MagmaFissures::dripstoneMin),
            Codec.INT.optionalFieldOf("dripstone_max", 4).forGetter(MagmaFissures::dripstoneMax)
    ).apply(inst, MagmaFissures::new));

    @Override
    public MapCodec<MagmaFissures> codec() {
        return CODEC;
    }

    /** Furthest a shape may reach from its chunk's centre, per axis. */
    private static final int REACH = 22;
    private static final int MAX_DEPTH = 1;
    private static final int STEP = 1;
    /** Chance a crack starts two blocks wide. */
    private static final float WIDE = 0.7F;

    /**
     * The four side neighbours as (dx, dz). Leak checks, the crowding test and crust use only
     * these, so cells that touch only diagonally do not count as sharing a side.
     */
    private static final int[][] SIDES = {
            {1, 0}, {-1, 0}, {0, 1}, {0, -1}
    };

    @Override
    public boolean place(class_5281 level, class_2794 generator, class_5819 random, class_2338 origin) {
        // Any mode string other than exactly "crack", including a different capitalisation, builds
        // a delta.
        if ("crack".equals(mode)) {
            int length = size(random);
            // A random direction over a full turn in radians; walk steps along its cosine on x and
            // its sine on z.
            float bearing = random.method_43057() * 6.2831855F;
            int cell = centre(origin.method_10263()), cellZ = centre(origin.method_10260());
            // Start behind the chunk centre so the crack runs across it.
            int startX = cell - class_3532.method_15375(class_3532.method_15362(bearing) * length * 0.3F);
            int startZ = cellZ - class_3532.method_15375(class_3532.method_15374(bearing) * length * 0.3F);
            // The top-level crack gets the configured fork count and avoids nothing, and its
            // result becomes the feature's result.
            return crack(level, random, origin, startX, startZ, length, bearing, branches, Set.of());
        }
        return delta(level, random, origin);
    }

    private int size(class_5819 random) {
        // Uniform from minSize to maxSize inclusive: 1 and 3 give a bound of 3 and results 1, 2 or
        // 3. If maxSize is below minSize the bound clamps to 1, so minSize is always returned.
        return minSize + random.method_43048(Math.max(1, maxSize - minSize + 1));
    }

    private static int centre(int v) {
        // Clears the low four bits and adds 8, giving the middle column of the 16-wide chunk. For
        // example 37 gives 40, and -3 gives -8, because the mask rounds negative values down as
        // well.
        return (v & ~15) + 8;
    }

    private static long key(int x, int z) {
        // Packs x into the high 32 bits and z into the low 32. z is masked so that a negative z
        // does not fill the high bits, e.g. key(1, -1) is 0x00000001FFFFFFFF.
        return ((long) x << 32) | (z & 0xFFFFFFFFL);
    }

    private static int kx(long k) {
        // The arithmetic shift restores x with its sign, and the int cast in kz keeps the low 32
        // bits, so any pair of ints round-trips.
        return (int) (k >> 32);
    }

    private static int kz(long k) {
        return (int) k;
    }

    private static int top(class_5281 level, int x, int z) {
        // The column's surface block, one below the value the height lookup returns; pools, cracks
        // and crust all measure from it.
        return level.method_8624(class_2902.class_2903.field_13194, x, z) - 1;
    }

    private static boolean natural(class_2680 state) {
        // Only these four mod blocks count as natural ground, so any other block stops a pool,
        // splits a crack and receives no crust.
        return state.method_27852(TheabyssModBlocks.STONE.get())
                || state.method_27852(TheabyssModBlocks.GRAVEL.get())
                || state.method_27852(TheabyssModBlocks.STONE_RACKLE.get())
                || state.method_27852(TheabyssModBlocks.UNSTABLE_OBSIDIAN.get());
    }

    /** Non-air, fluid-free and not replaceable: something that holds fluid back. */
    private static boolean solid(class_5281 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        // Replaceable blocks fail this test, so a pool beside one is trimmed exactly as if it
        // bordered air.
        return !state.method_26215() && state.method_26227().method_15769() && !state.method_45474();
    }

    /** Whether a column lies within REACH of the centre of the origin's chunk on both axes. */
    private static boolean reach(class_2338 origin, int x, int z) {
        return Math.abs(x - centre(origin.method_10263())) <= REACH && Math.abs(z - centre(origin.method_10260())) <= REACH;
    }

    /** Never overwrite bedrock. */
    private static void set(class_5281 level, class_2338 pos, class_2680 state) {
        // Every write in these features goes through here with flag 2.
        if (!level.method_8320(pos).method_27852(class_2246.field_9987)) {
            level.method_8652(pos, state, 2);
        }
    }

    private static class_2680 magma() {
        return TheabyssModBlocks.INFUSED_LAVA.get().method_9564();
    }

    private static class_2680 rackle() {
        return TheabyssModBlocks.STONE_RACKLE.get().method_9564();
    }

    /**
     * One block of crust: unstable obsidian, rackle or gravel by the given chances, otherwise left as it is.
     */
    private static void crust(class_5281 level, class_5819 random, class_2338 pos,
                              float obsidian, float rackle, float gravel) {
        // One roll is tested against stacked bands. With 0.1, 0.45 and 0.15, a roll of 0.3 falls
        // in [0.1, 0.55) and gives rackle, and any roll of 0.7 or more leaves the block unchanged.
        // The block written is whatever pos points at, so callers pass the scanner after moving it
        // to the surface block.
        float roll = random.method_43057();
        if (roll < obsidian) {
            set(level, pos, TheabyssModBlocks.UNSTABLE_OBSIDIAN.get().method_9564());
        } else if (roll < obsidian + rackle) {
            set(level, pos, rackle());
        } else if (roll < obsidian + rackle + gravel) {
            set(level, pos, TheabyssModBlocks.GRAVEL.get().method_9564());
        }
    }

    // ------------------------------------------------------------------ delta

    /**
     * Fill a rounded pool with lava at the surface level of the origin, ring it with crust, raise a few pillars on
     * the rim and sometimes run cracks off it.
     */
    private boolean delta(class_5281 level, class_5819 random, class_2338 origin) {
        int radius = size(random);
        // The pool's fluid level is the surface of the origin column, not the origin's own y.
        int floorY = top(level, origin.method_10263(), origin.method_10260());
        class_2338.class_2339 scan = new class_2338.class_2339();
        if (!natural(level.method_8320(scan.method_10103(origin.method_10263(), floorY, origin.method_10260())))) {
            // Not on natural ground - no pool here.
            return false;
        }
        // A noisy disc of columns whose surface is at the floor level or one above it.
        Set<Long> pool = new LinkedHashSet<>();
        // One extra column on each side lets the noise pull edge columns inside the radius.
        for (int dx = -radius - 1; dx <= radius + 1; dx++) {
            for (int dz = -radius - 1; dz <= radius + 1; dz++) {
                int x = origin.method_10263() + dx, z = origin.method_10260() + dz;
                // The distance jitters by up to 0.8 either way. For example, with radius 2 the
                // column at (2, 1), about 2.24 away, joins only when the roll lowers it by at
                // least 0.24.
                float distance = class_3532.method_15355(dx * dx + dz * dz) + (random.method_43057() - 0.5F) * 1.6F;
                int top = top(level, x, z);
                // A column qualifies only if its surface is at floorY or one above and its block
                // at floorY is natural, so the pool never reaches into lower ground.
                if (distance <= radius && (top == floorY || top == floorY + 1)
                        && natural(level.method_8320(scan.method_10103(x, floorY, z)))) {
                    pool.add(key(x, z));
                }
            }
        }
        // Trimming runs before anything is written, so leak checks see the untouched blocks at
        // floorY. Cells with a non-solid side are removed, and this can empty the pool entirely.
        sealed(level, pool, Set.of(), floorY);
        if (pool.isEmpty()) {
            return false;
        }

        // Clear down to the floor and put the lava on it.
        for (long cell : pool) {
            int x = kx(cell), z = kz(cell);
            // Clears everything above floorY, which the surface check above limits to at most one
            // block per cell. The hole check below reuses the scanner left at floorY - 1 by solid.
            for (int y = top(level, x, z); y > floorY; y--) {
                set(level, scan.method_10103(x, y, z), class_2246.field_10124.method_9564());
            }
            set(level, scan.method_10103(x, floorY, z), magma());
            // Keep the lava from hanging over a hole.
            if (!solid(level, scan.method_10103(x, floorY - 1, z))) {
                set(level, scan, TheabyssModBlocks.STONE.get().method_9564());
            }
        }

        // The ring is 1 to rim blocks wide and at least 1 even when rim is 0 or negative; with the
        // default 2 it is 1 or 2.
        int ring = 1 + random.method_43048(Math.max(1, rim));
        List<Long> shores = new ArrayList<>();
        Set<Long> seen = new HashSet<>();
        for (long cell : pool) {
            for (int dx = -ring; dx <= ring; dx++) {
                for (int dz = -ring; dz <= ring; dz++) {
                    long neighbour = key(kx(cell) + dx, kz(cell) + dz);
                    // Corners are cut: a neighbour counts only when dx² + dz² is at most ring² +
                    // 1. For ring 2, (2, 1) at 5 is in and (2, 2) at 8 is out. seen gives each rim
                    // column a single crust roll, however many pool cells it touches.
                    if (pool.contains(neighbour) || dx * dx + dz * dz > ring * ring + 1 || !seen.add(neighbour)) {
                        continue;
                    }
                    int x = kx(neighbour), z = kz(neighbour);
                    // The rim block is read at that column's own surface, which can differ from
                    // floorY, and the scanner is left there for crust.
                    if (natural(level.method_8320(scan.method_10103(x, top(level, x, z), z)))) {
                        // Rolls 10% unstable obsidian, 45% rackle, 15% gravel and 30% unchanged.
                        // The column joins shores whatever the roll, because its surface was
                        // natural.
                        crust(level, random, scan, 0.1F, 0.45F, 0.15F);
                        shores.add(neighbour);
                    }
                }
            }
        }

        // Rackle pillars rising from random spots on the rim.
        int pillars = columns <= 0 ? 0 : random.method_43048(columns + 1);
        for (int i = 0; i < pillars && !shores.isEmpty(); i++) {
            // Rim columns are drawn with repetition, so two pillars can land on the same column.
            // The count comes from columns and runs from 0 up to columns, inclusive.
            long cell = shores.get(random.method_43048(shores.size()));
            int x = kx(cell), z = kz(cell);
            int surface = top(level, x, z);
            // One to three blocks, sometimes one more.
            int height = 1 + random.method_43048(3) + (random.method_43057() < 0.25F ? 1 : 0);
            int y = surface + 1;
            // Growth stops at the first non-air block, so a pillar under an overhang ends shorter
            // than its rolled height of 1 to 4.
            while (y <= surface + height && level.method_8320(scan.method_10103(x, y, z)).method_26215()) {
                set(level, scan, rackle());
                y++;
            }
        }

        // Sometimes one or two cracks run outward from random pool cells.
        if (random.method_43057() < crackChance) {
            // Copies the pool into a list so a cell can be picked by index. The pool cannot be
            // empty here, because an empty pool returned earlier.
            List<Long> sides = new ArrayList<>(pool);
            // One or two arms.
            int arms = 1 + random.method_43048(2);
            for (int i = 0; i < arms; i++) {
                long cell = sides.get(random.method_43048(sides.size()));
                // The arm points roughly from the origin toward the chosen cell, with up to 0.4
                // radians of noise either way. It starts 2.5 blocks further out and runs 16 to 29
                // steps with a single possible fork.
                float bearing = (float) class_3532.method_15349(kz(cell) - origin.method_10260(), kx(cell) - origin.method_10263())
                        + (random.method_43057() - 0.5F) * 0.8F;
                // Start a little way out; the crack keeps clear of the pool's cells.
                crack(level, random, origin, kx(cell) + class_3532.method_15375(class_3532.method_15362(bearing) * 2.5F),
                        kz(cell) + class_3532.method_15375(class_3532.method_15374(bearing) * 2.5F),
                        16 + random.method_43048(14), bearing, 1, pool);
            }
        }
        // Once the pool has lava the delta reports success, whatever the arms did.
        return true;
    }

    /**
     * Remove fluid cells that could leak: a side neighbour outside the set that is claimed by {@code others} or is
     * not solid at the fluid level. Repeats for up to eight passes, since each removal opens new sides.
     */
    private static void sealed(class_5281 level, Set<Long> pool, Set<Long> others, int floorY) {
        class_2338.class_2339 scan = new class_2338.class_2339();
        boolean changed = true;
        // Each pass checks every remaining cell. A removal exposes new edges, so any pass that
        // removed something is followed by another, up to eight passes in all.
        for (int pass = 0; changed && pass < 8; pass++) {
            changed = false;
            // Iterates over a snapshot so cells can be removed from pool during the loop.
            for (long cell : new ArrayList<>(pool)) {
                for (int[] side : SIDES) {
                    long neighbour = key(kx(cell) + side[0], kz(cell) + side[1]);
                    if (pool.contains(neighbour)) {
                        continue;
                    }
                    // A neighbour in others counts as a leak even when it is solid. As a result,
                    // two sets trimmed against each other end with no cells sharing a side.
                    if (others.contains(neighbour)
                            || !solid(level, scan.method_10103(kx(neighbour), floorY, kz(neighbour)))) {
                        pool.remove(cell);
                        changed = true;
                        // One leaking side is enough to remove the cell, so the remaining sides
                        // are not checked.
                        break;
                    }
                }
            }
        }
    }

    // ------------------------------------------------------------------ crack

    /**
     * Walk a winding path from (x, z), turning within 90 degrees of the starting bearing and stopping once it leaves
     * REACH; up to {@code branches} forks run off sideways.
     */
    private static void walk(class_5819 random, class_2338 origin, int x, int z, int length, float bearing,
                             int branches, List<Long> out) {
        // Holds the starting bearing, so every later turn is clamped to within 90 degrees of it.
        float anchor = bearing;
        // curveX and curveZ build up the unit step along the bearing. Each step moves one block
        // along whichever axis has built up more, then pays one back. At 45 degrees: (0.71, 0.71)
        // moves x and leaves (-0.29, 0.71); the next addition gives (0.41, 1.41), which moves z.
        // The steps alternate into a staircase whose consecutive cells always share a side.
        float curveX = 0, curveZ = 0;
        // The first turn comes after 3 to 8 steps; later intervals are 3 to 9.
        int straight = 0, turnAt = 3 + random.method_43048(6);
        boolean doubled = random.method_43057() < WIDE;
        for (int i = 0; i < length; i++) {
            curveX += class_3532.method_15362(bearing);
            curveZ += class_3532.method_15374(bearing);
            // Ties go to x.
            boolean alongX = Math.abs(curveX) >= Math.abs(curveZ);
            int take = (alongX ? curveX : curveZ) > 0 ? 1 : -1;
            if (alongX) {
                x += take;
                curveX -= take;
            } else {
                z += take;
                curveZ -= take;
            }
            // Leaving REACH ends this walk for good, including any forks it had left to make. A
            // fork that leaves REACH ends only itself.
            if (!reach(origin, x, z)) {
                return;
            }
            // Cells can repeat, through the side cell or where a fork overlaps the main path;
            // crack collapses the repeats in a set.
            out.add(key(x, z));
            // Second block beside the step for a two-wide crack.
            if (doubled) {
                // The side cell is always at +1 on the axis not stepped along, so a two-wide crack
                // widens toward +z or +x, never toward the minus side.
                int px = alongX ? x : x + 1;
                int pz = alongX ? z + 1 : z;
                if (reach(origin, px, pz)) {
                    out.add(key(px, pz));
                }
            }
            if (++straight >= turnAt) {
                straight = 0;
                turnAt = 3 + random.method_43048(7);
                // Turn 45 degrees either way, staying within 90 degrees of the starting bearing.
                bearing = class_3532.method_15363(bearing + (random.method_43056() ? 1 : -1) * 3.1415927F / 4.0F,
                        anchor - 1.5707964F, anchor + 1.5707964F);
                if (random.method_43057() < 0.3F) {
                    // The width flips only at a turn, 30% of the time.
                    doubled = !doubled;
                }
            }
            // Forks can start only on steps 6 through length - 6, with an 8% chance per step while
            // forks remain; a length-20 walk can fork only on steps 6 to 14.
            if (branches > 0 && i > 5 && i < length - 5 && random.method_43057() < 0.08F) {
                // The fork's 8 to 19 cells are added to out before the main path continues, so out
                // is no longer in path order after a fork.
                branches--;
                float fork = (random.method_43056() ? 1 : -1) * 1.5707964F * (0.5F + random.method_43057() * 0.5F);
                // Forks run off sideways and do not fork again.
                walk(random, origin, x, z, 8 + random.method_43048(12), bearing + fork, 0, out);
            }
        }
    }

    /**
     * Carve one lava fissure, keeping clear of {@code avoid} and the cells beside it. The path is split into
     * segments at non-natural ground and at steps of more than a block; each segment fills at its lowest surface and
     * segments under three cells are dropped. Crust, and sometimes dripstone, goes along the sides afterwards.
     */
    private boolean crack(class_5281 level, class_5819 random, class_2338 origin,
                          int ox, int oz, int length, float bearing, int branches, Set<Long> avoid) {
        List<Long> walked = new ArrayList<>();
        walk(random, origin, ox, oz, length, bearing, branches, walked);

        class_2338.class_2339 scan = new class_2338.class_2339();
        Set<Long> shape = new LinkedHashSet<>();
        // Cells on avoid or beside it are dropped. A delta's arm therefore loses the cells next to
        // the pool, and its lava never shares a side with the pool's lava.
        for (long cell : walked) {
            if (avoid.contains(cell)) {
                continue;
            }
            // Cells beside the avoided area are left out too.
            boolean cramped = false;
            for (int[] side : SIDES) {
                cramped |= avoid.contains(key(kx(cell) + side[0], kz(cell) + side[1]));
            }
            if (!cramped) {
                shape.add(cell);
            }
        }
        // Splitting follows shape's order, which is the first-seen order of walked.
        List<Set<Long>> segments = new ArrayList<>();
        Set<Long> run = new LinkedHashSet<>();
        int low = Integer.MAX_VALUE, high = Integer.MIN_VALUE;
        // Example: surfaces 64, 64, 65 stay in one run. A following 66 spreads 2 from 64, so it
        // closes the run and is itself dropped, and the cell after it starts a new run.
        for (long cell : shape) {
            int y = top(level, kx(cell), kz(cell));
            if (!natural(level.method_8320(scan.method_10103(kx(cell), y, kz(cell))))) {
                // Non-natural ground ends the current segment.
                if (!run.isEmpty()) {
                    segments.add(run);
                    run = new LinkedHashSet<>();
                }
                // The non-natural cell joins no segment, and the range resets so the next natural
                // cell starts a fresh run.
                low = Integer.MAX_VALUE;
                high = Integer.MIN_VALUE;
                continue;
            }
            // A surface spread of more than one block ends the segment; the cell on the step is skipped.
            if (!run.isEmpty() && Math.max(high, y) - Math.min(low, y) > 1) {
                segments.add(run);
                run = new LinkedHashSet<>();
                low = Integer.MAX_VALUE;
                high = Integer.MIN_VALUE;
                continue;
            }
            run.add(cell);
            low = Math.min(low, y);
            high = Math.max(high, y);
        }
        if (!run.isEmpty()) {
            segments.add(run);
        }

        // Every cell of every segment. Each segment is trimmed against the rest of this set, and
        // the crust pass skips it.
        Set<Long> kept = new HashSet<>();
        for (Set<Long> seg : segments) {
            kept.addAll(seg);
        }
        boolean painted = false;
        for (Set<Long> seg : segments) {
            // Lava lies at the segment's lowest surface; columns more than a block above it are dropped.
            int floor = Integer.MAX_VALUE;
            // Lowest surface in the segment, read at this point, after earlier segments were
            // written.
            for (long cell : seg) {
                floor = Math.min(floor, top(level, kx(cell), kz(cell)));
            }
            int fluidY = floor;
            seg.removeIf(cell -> top(level, kx(cell), kz(cell)) - fluidY > 1);
            // Cells of other segments count as leaks, so segments never share an edge.
            Set<Long> others = new HashSet<>(kept);
            // others holds the remaining segments' cells, which may sit at a different fluid level
            // from this one.
            others.removeAll(seg);
            // Leak checks read the level at fluidY, which already includes lava from earlier
            // segments. Lava is not solid, so a side facing it also removes the cell.
            sealed(level, seg, others, fluidY);
            // Too short to keep.
            if (seg.size() < 3) {
                kept.removeAll(seg);
                seg.clear();
                continue;
            }
            // The scanner moves with each write; the block under the lava is reached through the
            // scanner that solid left at fluidY - 1.
            for (long cell : seg) {
                int x = kx(cell), z = kz(cell);
                for (int y = top(level, x, z); y > fluidY; y--) {
                    set(level, scan.method_10103(x, y, z), class_2246.field_10124.method_9564());
                }
                set(level, scan.method_10103(x, fluidY, z), magma());
                // Keep the lava from hanging over a hole.
                if (!solid(level, scan.method_10103(x, fluidY - 1, z))) {
                    set(level, scan, TheabyssModBlocks.STONE.get().method_9564());
                }
            }
            // Set true only for a segment that actually received lava.
            painted = true;
        }
        // Crust on the natural ground beside the segments, sometimes with a dripstone spire on top.
        for (Set<Long> seg : segments) {
            // Crust goes only on side columns outside kept whose surface is natural. A column
            // beside two crack cells rolls twice, because nothing records that it was already
            // handled.
            for (long cell : seg) {
                for (int[] side : SIDES) {
                    int x = kx(cell) + side[0], z = kz(cell) + side[1];
                    if (kept.contains(key(x, z))) {
                        continue;
                    }
                    int y = top(level, x, z);
                    if (!natural(level.method_8320(scan.method_10103(x, y, z)))) {
                        continue;
                    }
                    // 12% chance of unstable obsidian and nothing else; the scanner still points
                    // at the side column's surface block.
                    crust(level, random, scan, 0.12F, 0.0F, 0.0F);
                    // With the default dripstone_chance of 0 no spire is ever tried. The height is
                    // drawn from dripstoneMin to dripstoneMax the same way size draws it, and the
                    // spire starts one block above the side column's surface.
                    if (random.method_43057() < dripstoneChance) {
                        DripstoneSpires.spire(level, x, y + 1, z,
                                dripstoneMin + random.method_43048(Math.max(1, dripstoneMax - dripstoneMin + 1)));
                    }
                }
            }
        }
        // False when no segment got lava, for example when the walk left REACH at once or every
        // segment was too short.
        return painted;
    }
}
