/*
 * Draws glowing crack quads over qualifying ground columns in one dimension and spawns sparks from
 * them. Each client tick, onTick runs the pipeline in a fixed order: upload finished meshes, drop
 * far chunks, rebuild changed nearby chunks, schedule missing chunks, run a round-robin signature
 * check, then spawn sparks. snapshot reads the level on the tick thread. mesh runs on an executor
 * and only hands a Built record back through DONE, so CHUNKS, PENDING, CHECK_ORDER and the buffers
 * change only in the event handlers. onRender draws the stored buffers in four blended passes, and
 * clear resets everything and advances generation.
 */
package net.valronia.theabyss.client.fx;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.class_156;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_287;
import net.minecraft.class_290;
import net.minecraft.class_291;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_4604;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_5944;
import net.minecraft.class_638;
import net.minecraft.class_7924;
import net.minecraft.class_9799;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.RegisterShadersEvent;
import net.valronia.theabyss.platform.client.event.RenderLevelStageEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.ring.fx.GlowParticleOptions;

import org.joml.Matrix4f;
import org.jspecify.annotations.Nullable;

/**
 * Glowing root cracks over Nightgrove ground in The Abyss.
 *
 * <p>Chunk columns are snapshotted on the main thread and meshed off-thread into three layers, which are
 * uploaded as vertex buffers and drawn with the {@code theabyss:root_cracks} shader. A generation counter
 * discards results that belong to a previous level. Nearby chunks are checked for column changes every
 * tick, the rest by a round-robin signature check.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class RootCracks {
/**
 * No instances; all state is static and shared by the event handlers.
 */
private RootCracks() {}

/**
 * The only dimension the cracks run in; in any other dimension, onTick clears all state every
 * tick.
 */
private static final class_5321<class_1937> THE_ABYSS = class_5321.method_29179(class_7924.field_41223,
        class_2960.method_60655("theabyss", "the_abyss"));
/**
 * column() tests each top block's biome against this key.
 */
private static final class_5321<class_1959> NIGHTGROVE = class_5321.method_29179(class_7924.field_41236,
        class_2960.method_60655("theabyss", "nightgrove"));

/**
 * Upper bound, in chunks, on the scheduling radius. The actual radius is the smaller of this and
 * the client option value, so an option of 12 gives 12 and 32 gives 16.
 */
private static final int MAX_RADIUS = 16;
/**
 * schedule and validate stop submitting once PENDING holds this many keys; watchNear does not
 * consult it.
 */
private static final int MAX_JOBS = 3;
/**
 * At most this many Built results are polled per tick; stale results also count toward the limit.
 */
private static final int UPLOADS_PER_TICK = 4;
/**
 * Cursor steps per validate call; with 100 tracked chunks, a full lap takes 9 ticks.
 */
private static final int CHECKS_PER_TICK = 12;
/** Chunks around the player re-checked for column changes every tick. */
private static final int WATCH_RADIUS = 2;
/** Vertex lift above a column's top, keeping the cracks off the ground face. */
private static final float LIFT = 0.003F;

/**
 * Used only by sparks, on the tick thread.
 */
private static final class_5819 RANDOM = class_5819.method_43047();

/**
 * Colour value passed to GlowParticleOptions.of for every spark.
 */
private static final int SPARK_COLOR = 0x52F5FF;

/** Shader resolved at registration time; the level-render pass skips the cracks until it arrives. */
private static final class_2960 SHADER_ID = class_2960.method_60655("theabyss", "root_cracks");
/**
 * Set by the registration callback; onRender copies it into a local before use.
 */
@Nullable
private static class_5944 shader;

@SubscribeEvent
public static void registerShaders(RegisterShadersEvent event) {
    // The vertex format given here is the same one upload builds its buffers with, so the two must
    // stay in step.
    event.registerShader(SHADER_ID, class_290.field_1576, loaded -> shader = loaded);
}

/** Config may not be loaded during very early ticks; treat that as off. */
private static boolean enabled() {
    // Checked by both onTick and onRender; a false result in onTick wipes all chunk state.
    try {
        return ConfigConfiguration.ROOT_CRACKS.get();
    } catch (IllegalStateException notLoadedYet) {
        return false;
    }
}

// ------------------------------------------------------------------------------------------------
// model state
// ------------------------------------------------------------------------------------------------

private record Column(boolean valid, float top, int height, class_2680 state) {}

/**
 * Uploaded result for one chunk: per-layer buffers and quad counts, indexed 0 to 2, which this
 * object owns until close().
 */
private static final class ChunkCracks {
    /**
     * Hash of the column snapshot the mesh was built from; validate recomputes it to detect edits.
     */
    final long signature;
    /**
     * World block coordinates of the chunk corner, i.e. chunk coordinate shifted left by 4.
     */
    final int originX;
    final int originZ;
    /**
     * Left null for any layer that produced no quads.
     */
    final class_291[] buffers = new class_291[3];
    /**
     * draw skips a layer whose count is 0, so it never touches a null buffer.
     */
    final int[] quads = new int[3];
    /** Spark spawn points, seven floats each: x, y, z, value and three unused slots. */
    final float[] sparks;
    /**
     * Lowest and highest lifted y of columns that produced quads; only meaningful when the chunk
     * is not empty.
     */
    final float minY;
    final float maxY;
    /** Column snapshot at build time, compared against the level by watchNear. */
    final int[] heights;
    final class_2680[] states;

    ChunkCracks(long signature, int originX, int originZ, float[] sparks, float minY, float maxY,
            int[] heights, class_2680[] states) {
        this.signature = signature;
        this.originX = originX;
        this.originZ = originZ;
        this.sparks = sparks;
        this.minY = minY;
        this.maxY = maxY;
        this.heights = heights;
        this.states = states;
    }

    /**
     * onRender tests this before the frustum box, so the unset y range of an empty chunk is never
     * used.
     */
    boolean empty() {
        return quads[0] == 0 && quads[1] == 0 && quads[2] == 0;
    }

    /**
     * Nulling each slot makes a second close() do nothing; callers close before dropping an entry
     * from CHUNKS.
     */
    void close() {
        for (int i = 0; i < buffers.length; i++) {
            if (buffers[i] != null) {
                buffers[i].close();
                buffers[i] = null;
            }
        }
    }
}

/**
 * Keyed by the packed chunk key from class_1923.method_8331.
 */
private static final Map<Long, ChunkCracks> CHUNKS = new HashMap<>();
/**
 * Keys with a mesh job in flight: added by submit, removed only when upload accepts a
 * current-generation result, or by clear.
 */
private static final Set<Long> PENDING = new HashSet<>();
/**
 * The only structure written by worker threads; drained by upload.
 */
private static final ConcurrentLinkedQueue<Built> DONE = new ConcurrentLinkedQueue<>();
/**
 * Keys in the order they first got an entry, walked by validate; forgetFar removes them by value.
 */
private static final List<Long> CHECK_ORDER = new ArrayList<>();
@Nullable
private static class_638 lastLevel;
/**
 * May exceed the list size after removals; validate's modulo brings it back in range.
 */
private static int checkIndex;
/**
 * Advanced by clear; submit captures it and upload drops any result built under an older value.
 */
private static int generation;

// ------------------------------------------------------------------------------------------------
// lifecycle
// ------------------------------------------------------------------------------------------------

@SubscribeEvent
public static void onTick(ClientTickEvent.Post event) {
    // Field names belong to class_310; the calls below read the level, player, camera and options
    // from it.
    class_310 mc = class_310.method_1551();
    class_638 level = mc.field_1687;
    // Any failed condition wipes the state every tick, and the generation bump discards jobs still
    // running.
    if (level == null || mc.field_1724 == null || !enabled() || level.method_27983() != THE_ABYSS) {
        clear();
        return;
    }
    // A new level instance means every cached chunk and pending job belongs to the old one.
    if (level != lastLevel) {
        clear();
        lastLevel = level;
    }
    // Uploading first lets chunks finished since the last tick count as present for forgetFar and
    // schedule.
    upload();
    class_2338 camera = mc.field_1773.method_19418().method_19328();
    int radius = Math.min(MAX_RADIUS, mc.field_1690.method_38521());
    // An arithmetic shift floors toward negative infinity, so block -1 maps to chunk -1, not 0.
    int ccx = camera.method_10263() >> 4;
    int ccz = camera.method_10260() >> 4;
    // The extra 2 chunks keep entries alive slightly past the build radius, so walking back and
    // forth at the edge does not rebuild them.
    forgetFar(ccx, ccz, radius + 2, level);
    // Settle nearby content changes before spending the wider broadphase's limited dirty-build budget.
    watchNear(level, ccx, ccz);
    schedule(level, ccx, ccz, radius);
    validate(level);
    if (!mc.method_1493()) {
        sparks(mc, camera);
    }
}

/**
 * Buffers are closed before the map is emptied, because they are unreachable afterwards. Setting
 * lastLevel to null makes the next valid tick take the level-change branch.
 */
private static void clear() {
    for (ChunkCracks chunk : CHUNKS.values()) {
        chunk.close();
    }
    CHUNKS.clear();
    PENDING.clear();
    // A job still running can add to DONE after this; its captured generation no longer matches,
    // so upload drops it.
    DONE.clear(); // stale results are filtered by generation anyway
    CHECK_ORDER.clear();
    lastLevel = null;
    generation++;
}

/**
 * Removes entries whose chunk lies more than keep chunks away on either axis, or that fail the
 * level's method_8393 check. For example, with camera chunk (0,0) and keep 12, chunk (13,0) goes.
 * PENDING is untouched, so a job in flight for a dropped key is still stored when its result
 * arrives.
 */
private static void forgetFar(int ccx, int ccz, int keep, class_638 level) {
    Iterator<Map.Entry<Long, ChunkCracks>> it = CHUNKS.entrySet().iterator();
    while (it.hasNext()) {
        Map.Entry<Long, ChunkCracks> entry = it.next();
        int cx = class_1923.method_8325(entry.getKey());
        int cz = class_1923.method_8332(entry.getKey());
        if (Math.abs(cx - ccx) > keep || Math.abs(cz - ccz) > keep || !level.method_8393(cx, cz)) {
            entry.getValue().close();
            it.remove();
            CHECK_ORDER.remove(entry.getKey());
        }
    }
}

/**
 * Visits square rings outward from the camera chunk, so the nearest missing chunks are submitted
 * first. Every tick restarts at ring 0.
 */
private static void schedule(class_638 level, int ccx, int ccz, int radius) {
    if (PENDING.size() >= MAX_JOBS) {
        return;
    }
    for (int ring = 0; ring <= radius; ring++) {
        for (int dx = -ring; dx <= ring; dx++) {
            for (int dz = -ring; dz <= ring; dz++) {
                // Each ring loops over its full square and keeps only the border: ring 1 yields 8
                // chunks and ring 2 yields 16.
                if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) {
                    continue; // only the ring shell, inner rings already done or in flight
                }
                int cx = ccx + dx;
                int cz = ccz + dz;
                long key = class_1923.method_8331(cx, cz);
                // Existing, in-flight, and level-rejected chunks are skipped, so each key has at
                // most one job from here.
                if (CHUNKS.containsKey(key) || PENDING.contains(key) || !level.method_8393(cx, cz)) {
                    continue;
                }
                build(level, cx, cz, key);
                // Returns as soon as the budget fills; the remaining rings wait for a later tick.
                if (PENDING.size() >= MAX_JOBS) {
                    return;
                }
            }
        }
    }
}

/** Rebuilds the chunks around the player whose columns changed since their last build. */
private static void watchNear(class_638 level, int ccx, int ccz) {
    // Covers a 5 by 5 chunk square around the camera and ignores the job budget. Chunks with no
    // entry yet are left to schedule.
    class_2338.class_2339 pos = new class_2338.class_2339();
    for (int dx = -WATCH_RADIUS; dx <= WATCH_RADIUS; dx++) {
        for (int dz = -WATCH_RADIUS; dz <= WATCH_RADIUS; dz++) {
            int cx = ccx + dx;
            int cz = ccz + dz;
            long key = class_1923.method_8331(cx, cz);
            ChunkCracks chunk = CHUNKS.get(key);
            if (chunk == null || PENDING.contains(key) || !level.method_8393(cx, cz)) {
                continue;
            }
            if (changed(level, pos, chunk, cx, cz)) {
                build(level, cx, cz, key);
            }
        }
    }
}

/** Compares the height map and ground states against the chunk's build snapshot. */
private static boolean changed(class_638 level, class_2338.class_2339 pos, ChunkCracks chunk, int cx, int cz) {
    // Exits at the first mismatching column. Unlike signature, this also sees changes to invalid
    // columns and block swaps that keep the same top face, because it compares raw height and
    // state.
    for (int z = 0; z < 16; z++) {
        for (int x = 0; x < 16; x++) {
            // Same z * 16 + x layout as snapshot, so index i refers to the same column in both.
            int i = z * 16 + x;
            int wx = (cx << 4) + x;
            int wz = (cz << 4) + z;
            int height = ClientGroundHeight.noLeaves(level, wx, wz);
            if (height != chunk.heights[i]
                    || level.method_8320(pos.method_10103(wx, height - 1, wz)) != chunk.states[i]) {
                return true;
            }
        }
    }
    return false;
}

/** Continuous round-robin signature check: catches terrain edits far away too. */
private static void validate(class_638 level) {
    if (CHECK_ORDER.isEmpty()) {
        return;
    }
    for (int i = 0; i < CHECKS_PER_TICK && !CHECK_ORDER.isEmpty(); i++) {
        // The cursor advances before the read, so after a clear the first key checked is index 1.
        // For size 5 and a cursor of 7, the next index is 3.
        checkIndex = (checkIndex + 1) % CHECK_ORDER.size();
        long key = CHECK_ORDER.get(checkIndex);
        ChunkCracks chunk = CHUNKS.get(key);
        // Steps skipped because the budget is full still move the cursor, so those chunks wait a
        // full lap.
        if (chunk == null || PENDING.contains(key) || PENDING.size() >= MAX_JOBS) {
            continue;
        }
        // The same snapshot is hashed and then handed to submit, so the job meshes exactly the
        // columns whose hash it stores.
        Column[] columns = snapshot(level, class_1923.method_8325(key), class_1923.method_8332(key));
        if (signature(columns) != chunk.signature) {
            submit(class_1923.method_8325(key), class_1923.method_8332(key), key, columns);
        }
    }
}

private static void build(class_638 level, int cx, int cz, long key) {
    submit(cx, cz, key, snapshot(level, cx, cz));
}

/**
 * The key is marked pending and the generation and signature are captured on the tick thread
 * before the async job starts. The worker only builds the mesh and adds it to DONE; if mesh
 * throws, nothing arrives and the key stays pending until clear.
 */
private static void submit(int cx, int cz, long key, Column[] columns) {
    PENDING.add(key);
    int gen = generation;
    long signature = signature(columns);
    CompletableFuture.runAsync(() -> DONE.add(mesh(key, gen, signature, cx, cz, columns)), class_156.method_18349());
}

/** Column snapshot on the main thread: top face height, validity, and the state that produced it. */
private static Column[] snapshot(class_638 level, int cx, int cz) {
    Column[] columns = new Column[256];
    class_2338.class_2339 pos = new class_2338.class_2339();
    for (int z = 0; z < 16; z++) {
        for (int x = 0; x < 16; x++) {
            int wx = (cx << 4) + x;
            int wz = (cz << 4) + z;
            columns[z * 16 + x] = column(level, pos, wx, wz);
        }
    }
    return columns;
}

/** A column is valid when its dry, non-leaf top block lies in the Nightgrove and has a shape. */
private static Column column(class_638 level, class_2338.class_2339 pos, int x, int z) {
    int height = ClientGroundHeight.noLeaves(level, x, z);
    pos.method_10103(x, height - 1, z);
    class_2680 top = level.method_8320(pos);
    if (height <= level.method_31607() || top.method_26164(class_3481.field_15475)
            || !top.method_26227().method_15769()
            || !level.method_23753(pos).method_40225(NIGHTGROVE)) {
        return new Column(false, 0f, height, top);
    }
    class_265 shape = top.method_26218(level, pos);
    if (shape.method_1110()) {
        return new Column(false, 0f, height, top);
    }
    // The top face is the block's base plus the shape's extent on the field_11052 axis. For height
    // 65 and an extent of 0.5, that is 64.5.
    return new Column(true, (float) (height - 1 + shape.method_1105(class_2350.class_2351.field_11052)), height, top);
}

/**
 * Order-dependent polynomial hash that wraps on overflow. Invalid columns all contribute -1, so
 * only the validity and top height of each column affect it.
 */
private static long signature(Column[] columns) {
    long hash = 1125899906842597L;
    for (Column column : columns) {
        hash = 31L * hash + (column.valid() ? Float.floatToIntBits(column.top()) : -1);
    }
    return hash;
}

/**
 * Carries the generation for upload's staleness check. Each layer array holds seven floats per
 * quad: x0, z0, x1, z1, y, value and kind.
 */
private record Built(long key, int generation, long signature, int originX, int originZ, float[][] layers,
        float[] sparks, float minY, float maxY, int[] heights, class_2680[] states) {}

/**
 * Runs on a worker thread and reads only the snapshot and RootCrackPattern. For each eligible
 * column, it collects one 16 by 16 texel grid per layer, then emits one quad per horizontal run.
 * Quad x and z are chunk-local block units, and y is absolute.
 */
private static Built mesh(long key, int generation, long signature, int cx, int cz, Column[] columns) {
    int originX = cx << 4;
    int originZ = cz << 4;
    FloatList[] layers = { new FloatList(), new FloatList(), new FloatList() };
    FloatList sparks = new FloatList();
    // Starts inverted so the first column with quads sets both bounds.
    float[] range = { Float.MAX_VALUE, -Float.MAX_VALUE };
    for (int z = 0; z < 16; z++) {
        for (int x = 0; x < 16; x++) {
            Column column = columns[z * 16 + x];
            if (!column.valid() || !RootCrackPattern.blockMayCrack(originX + x, originZ + z)) {
                continue;
            }
            float y = column.top() + LIFT;
            int bx = x;
            int bz = z;
            // Fresh arrays per column, so texels from the previous column cannot leak into this
            // one.
            float[][] rowValue = new float[3][256];
            float[][] rowKind = new float[3][256];
            boolean[][] present = new boolean[3][256];
            RootCrackPattern.block(originX + x, originZ + z, (layer, cellX, cellZ, value, kind) -> {
                present[layer][cellZ * 16 + cellX] = true;
                rowValue[layer][cellZ * 16 + cellX] = value;
                rowKind[layer][cellZ * 16 + cellX] = kind;
            });
            boolean any = false;
            for (int layer = 0; layer < 3; layer++) {
                for (int tz = 0; tz < 16; tz++) {
                    int tx = 0;
                    // Merge runs of equal texels in a row into one quad.
                    while (tx < 16) {
                        int index = tz * 16 + tx;
                        if (!present[layer][index]) { tx++; continue; }
                        // Comparing at 0 to 255 precision lets texels that differ by less than one
                        // step share a quad: 0.5 and 0.501 both round to 128.
                        int value = Math.round(rowValue[layer][index] * 255.0F);
                        int kind = Math.round(rowKind[layer][index] * 255.0F);
                        int end = tx + 1;
                        while (end < 16 && present[layer][tz * 16 + end]
                                && Math.round(rowValue[layer][tz * 16 + end] * 255.0F) == value
                                && Math.round(rowKind[layer][tz * 16 + end] * 255.0F) == kind) end++;
                        // For a run from tx 3 to end 7 in row tz 2 of column (5,5), the quad spans
                        // x 5.1875 to 5.4375 and z 5.125 to 5.1875.
                        layers[layer].add(bx + tx / 16.0F, bz + tz / 16.0F,
                                bx + end / 16.0F, bz + (tz + 1) / 16.0F, y, value, kind);
                        // Sparks come only from layer 2 runs with kind 0 and are capped at 48
                        // points per chunk, keeping the first found in z-then-x order. (tx + end)
                        // / 32 is the run centre: (3 + 7) / 32 = 0.3125 blocks.
                        if (layer == 2 && kind == 0 && sparks.size() < 7 * 48) {
                            sparks.add(originX + bx + (tx + end) / 32.0F, y, originZ + bz + (tz + 0.5F) / 16.0F, value, 0f, 0f, 0f);
                        }
                        any = true;
                        tx = end;
                    }
                }
            }
            // Only columns that produced quads widen the y range used for frustum culling.
            if (any) {
                range[0] = Math.min(range[0], y);
                range[1] = Math.max(range[1], y);
            }
        }
    }
    float[][] data = { layers[0].toArray(), layers[1].toArray(), layers[2].toArray() };
    int[] heights = new int[256];
    class_2680[] states = new class_2680[256];
    // All 256 columns are copied, including invalid ones, since changed() compares every column.
    for (int i = 0; i < 256; i++) {
        heights[i] = columns[i].height();
        states[i] = columns[i].state();
    }
    return new Built(key, generation, signature, originX, originZ, data, sparks.toArray(), range[0], range[1], heights, states);
}

/** Compact growable float buffer for off-thread mesh assembly. */
private static final class FloatList {
    /**
     * Grows by doubling, or straight to the needed size when a single add is larger than that.
     */
    private float[] data = new float[64];
    private int size;

    /**
     * Each call takes a varargs array, so callers pass the whole seven-float record at once.
     */
    void add(float... values) {
        if (size + values.length > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, size + values.length));
        }
        System.arraycopy(values, 0, data, size, values.length);
        size += values.length;
    }

    int size() { return size; }

    float[] toArray() {
        // Returns a trimmed copy, so the result's length is exactly the number of floats added.
        return Arrays.copyOf(data, size);
    }
}

/**
 * Results from an older generation are dropped without touching PENDING, which clear already
 * emptied. A replaced entry has its buffers closed; a brand-new key is appended to CHECK_ORDER.
 */
private static void upload() {
    for (int i = 0; i < UPLOADS_PER_TICK; i++) {
        Built built = DONE.poll();
        if (built == null) {
            return;
        }
        if (built.generation() != generation) {
            continue;
        }
        PENDING.remove(built.key());
        ChunkCracks old = CHUNKS.remove(built.key());
        if (old != null) {
            old.close();
        } else {
            CHECK_ORDER.add(built.key());
        }
        ChunkCracks chunk = new ChunkCracks(built.signature(), built.originX(), built.originZ(),
                built.sparks(), built.minY(), built.maxY(), built.heights(), built.states());
        for (int layer = 0; layer < 3; layer++) {
            float[] quads = built.layers()[layer];
            // Seven floats per quad, matching the records written by mesh.
            int count = quads.length / 7;
            if (count == 0) {
                continue;
            }
            // Sized for four vertices per quad in the registered format; the try block releases
            // the allocation after the buffer is filled.
            try (class_9799 bytes = new class_9799(count * 4 * class_290.field_1576.method_1362())) {
                class_287 builder = new class_287(bytes, class_293.class_5596.field_27382, class_290.field_1576);
                for (int q = 0; q < count; q++) {
                    int o = q * 7;
                    float x0 = quads[o];
                    float z0 = quads[o + 1];
                    float x1 = quads[o + 2];
                    float z1 = quads[o + 3];
                    float y = quads[o + 4];
                    // value and kind were rounded to whole numbers 0 to 255 in mesh, so the int
                    // casts are exact. They travel in the first and third channels passed to
                    // method_1336.
                    int r = (int) quads[o + 5];
                    int b = (int) quads[o + 6];
                    builder.method_22912(x0, y, z0).method_1336(r, 0, b, 255);
                    builder.method_22912(x0, y, z1).method_1336(r, 0, b, 255);
                    builder.method_22912(x1, y, z1).method_1336(r, 0, b, 255);
                    builder.method_22912(x1, y, z0).method_1336(r, 0, b, 255);
                }
                class_291 buffer = new class_291(class_291.class_8555.field_44793);
                buffer.method_1353();
                buffer.method_1352(builder.method_60800());
                class_291.method_1354();
                chunk.buffers[layer] = buffer;
                chunk.quads[layer] = count;
            }
        }
        // The chunk is stored even with every layer empty, so schedule does not rebuild it;
        // empty() keeps it out of rendering.
        CHUNKS.put(built.key(), chunk);
    }
}

// ------------------------------------------------------------------------------------------------
// rendering
// ------------------------------------------------------------------------------------------------

@SubscribeEvent
public static void onRender(RenderLevelStageEvent event) {
    // Draws only at this one stage, after the world's cutout blocks.
    if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_CUTOUT_BLOCKS
            || CHUNKS.isEmpty() || !enabled()) {
        return;
    }
    class_5944 program = shader;
    if (program == null) {
        return; // still loading
    }
    class_243 camera = event.getCamera().method_19326();
    class_4604 frustum = event.getFrustum();
    List<ChunkCracks> visible = new ArrayList<>();
    for (ChunkCracks chunk : CHUNKS.values()) {
        // The box spans the whole chunk horizontally and pads the y range by half a block on each
        // side.
        if (chunk.empty()
                || !frustum.method_23093(new class_238(chunk.originX, chunk.minY - 0.5, chunk.originZ,
                chunk.originX + 16, chunk.maxY + 0.5, chunk.originZ + 16))) {
            continue;
        }
        visible.add(chunk);
    }
    if (visible.isEmpty()) {
        return;
    }
    org.joml.Matrix4f projection = event.getProjectionMatrix();
    org.joml.Matrix4f view = event.getModelViewMatrix();

    // theabyss:root_cracks renders in four passes:
    //   0  layer 0, source-over
    //   1  layer 1, DST_COLOR x ONE
    //   2  layer 1, additive
    //   3  layer 2, source-over
    RenderSystem.enableDepthTest();
    RenderSystem.depthFunc(515); // GL_LEQUAL
    // With depth writes off and LEQUAL testing, every pass over the same quads passes the depth
    // test again.
    RenderSystem.depthMask(false);
    RenderSystem.disableCull();
    RenderSystem.enableBlend();
    RenderSystem.blendFuncSeparate(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA,
            GlStateManager.class_4535.ONE, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);
    draw(program, 0, 0, visible, camera, view, projection);
    // The source factor DST_COLOR with destination ONE gives dst * src + dst, brightening in
    // proportion to what is already drawn. The ZERO and ONE alpha factors leave destination alpha
    // unchanged.
    RenderSystem.blendFuncSeparate(GlStateManager.class_4535.DST_COLOR, GlStateManager.class_4534.ONE,
            GlStateManager.class_4535.ZERO, GlStateManager.class_4534.ONE);
    draw(program, 1, 1, visible, camera, view, projection);
    // Plain additive colour; destination alpha is again left unchanged.
    RenderSystem.blendFuncSeparate(GlStateManager.class_4535.ONE, GlStateManager.class_4534.ONE,
            GlStateManager.class_4535.ZERO, GlStateManager.class_4534.ONE);
    draw(program, 2, 1, visible, camera, view, projection);
    RenderSystem.blendFuncSeparate(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA,
            GlStateManager.class_4535.ONE, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);
    draw(program, 3, 2, visible, camera, view, projection);

    // Restores the depth mask, culling and blend state that the code above changed.
    class_291.method_1354();
    RenderSystem.defaultBlendFunc();
    RenderSystem.disableBlend();
    RenderSystem.enableCull();
    RenderSystem.depthMask(true);
}

/**
 * Sets the Pass uniform once, then draws each visible chunk's buffer for the given layer.
 */
private static void draw(class_5944 program, int pass, int layer, List<ChunkCracks> visible, class_243 camera, org.joml.Matrix4f view, org.joml.Matrix4f projection) {
    program.method_35785("Pass").method_35649(pass);
    for (ChunkCracks chunk : visible) {
        if (chunk.quads[layer] == 0) {
            continue;
        }
        // Vertex x and z are chunk-local, and y is absolute height, so y is offset by the camera
        // only. For an origin of 1600 and camera x 1610.3, dx is -10.3.
        float dx = (float) (chunk.originX - camera.field_1352);
        float dy = (float) -camera.field_1351;
        float dz = (float) (chunk.originZ - camera.field_1350);
        org.joml.Matrix4f modelView = new org.joml.Matrix4f(view).translate(dx, dy, dz);
        // Chunk origin wrapped to a small range so the shader keeps float precision far from spawn.
        program.method_35785("CrackOffset").method_1249(
                Math.floorMod(chunk.originX, 65536), 0f, Math.floorMod(chunk.originZ, 65536));
        // Camera-relative chunk offset.
        program.method_35785("ViewOffset").method_1249(dx, dy, dz);
        class_291 buffer = chunk.buffers[layer];
        buffer.method_1353();
        buffer.method_34427(modelView, projection, program);
    }
}

// ------------------------------------------------------------------------------------------------
// sparks
// ------------------------------------------------------------------------------------------------

private static void sparks(class_310 mc, class_2338 camera) {
    List<ChunkCracks> near = new ArrayList<>();
    for (ChunkCracks chunk : CHUNKS.values()) {
        if (chunk.sparks.length > 0
                && Math.abs(chunk.originX + 8 - camera.method_10263()) < 30
                && Math.abs(chunk.originZ + 8 - camera.method_10260()) < 30) {
            near.add(chunk);
        }
    }
    if (near.isEmpty()) {
        return;
    }
    for (int i = 0; i < 3; i++) {
        ChunkCracks chunk = near.get(RANDOM.method_43048(near.size()));
        // The point count is at least 1, because only chunks with spark data were collected.
        int spark = RANDOM.method_43048(chunk.sparks.length / 7) * 7;
        double x = chunk.sparks[spark];
        double y = chunk.sparks[spark + 1];
        double z = chunk.sparks[spark + 2];
        // Squared horizontal distance; the point's y is ignored.
        double dist2 = class_3532.method_33723(x - camera.method_10263()) + class_3532.method_33723(z - camera.method_10260());
        if (dist2 > 22 * 22 || RANDOM.method_43057() > 0.6F) {
            continue;
        }
        // Spawns 0.02 above the crack, with horizontal speed within ±0.005 and upward speed
        // between 0.015 and 0.035.
        mc.field_1687.method_8406(GlowParticleOptions.of(
                        SPARK_COLOR, 0.035F + RANDOM.method_43057() * 0.03F, 50 + RANDOM.method_43048(40))
                        .gravity(-0.0012F).drag(0.965F).flags(7),
                x, y + 0.02, z,
                (RANDOM.method_43058() - 0.5) * 0.01,
                0.015 + RANDOM.method_43058() * 0.02,
                (RANDOM.method_43058() - 0.5) * 0.01);
    }
}

}
