// Stand-in for Minecraft's World / Level (class_1937): block states and block entities in maps, entities in a list.
package net.minecraft;

public class class_1937 implements class_1936, class_1924 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("the_nether"));
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("the_end"));

    private final class_5321<class_1937> registryKey;
    private final boolean client;
    protected final java.util.Map<Long, class_2680> blockStates = new java.util.HashMap<>();
    protected final java.util.Map<Long, class_2586> blockEntities = new java.util.LinkedHashMap<>();
    protected final java.util.List<class_1297> entities = new java.util.ArrayList<>();
    public final class_5819 field_9229 = class_5819.method_43047();
    protected long time;
    protected long timeOfDay;

    /** Stand-in constructor: a level is its key and its side. */
    public class_1937(class_5321<class_1937> registryKey, boolean client) {
        this.registryKey = registryKey;
        this.client = client;
    }

    public class_5321<class_1937> method_27983() { return registryKey; }
    public boolean method_8608() { return client; }
    public net.minecraft.server.MinecraftServer method_8503() { return null; }
    public class_5819 method_8409() { return field_9229; }
    public long method_8510() { return time; }
    public long method_8532() { return timeOfDay; }
    public void method_29199(long timeOfDay) { this.timeOfDay = timeOfDay; }
    public class_5455 method_30349() { return class_5455.HOST; }
    protected class_1267 difficulty = class_1267.field_5802;
    /** getDifficulty. */
    public class_1267 method_8407() { return difficulty; }
    /** Stand-in: sets the difficulty (the server's setting in the game). */
    public void setDifficulty(class_1267 difficulty) { this.difficulty = difficulty; }
    /** getLocalDifficulty(pos). */
    public class_1266 method_8404(class_2338 pos) { return new class_1266(difficulty, timeOfDay, 0L, 1.0F); }

    // ---- blocks ----
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blockStates.get(pos.method_10063());
        return state != null ? state : class_2246.field_10124.method_9564();
    }
    /** setBlockState(pos, state, flags): stores the state; the old state hears it was replaced and the new one that it was added. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2338 at = pos.method_10062();
        class_2680 old = method_8320(at);
        if (old == state) return false;
        if (state.method_26215()) blockStates.remove(at.method_10063());
        else blockStates.put(at.method_10063(), state);
        old.method_26197(this, at, state, false);
        state.method_26182(this, at, old, false);
        theabyss$afterSet(at, old, state, flags);
        return true;
    }
    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }
    public boolean method_8650(class_2338 pos, boolean move) { return method_8501(pos, class_2246.field_10124.method_9564()); }
    public boolean method_22347(class_2338 pos) { return method_8320(pos).method_26215(); }
    public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos.method_10063()); }
    /** addBlockEntity: the block entity joins this level (clearRemoved); one it replaces is removed (setRemoved). */
    public void method_8438(class_2586 blockEntity) {
        blockEntity.method_31662(this);
        blockEntity.method_10996();
        class_2586 old = blockEntities.put(blockEntity.method_11016().method_10063(), blockEntity);
        if (old != null && old != blockEntity) old.method_11012();
    }
    /** removeBlockEntity: the block entity at pos leaves this level (setRemoved). */
    public void method_8544(class_2338 pos) {
        class_2586 old = blockEntities.remove(pos.method_10063());
        if (old != null) old.method_11012();
    }
    public int method_31607() { return -64; }
    private final class_9203 tickManager = new class_9203();
    /** getTickManager */
    public class_9203 method_54719() { return tickManager; }
    /** isChunkLoaded(chunkX, chunkZ): a stand-in level keeps every chunk it has blocks for in memory. */
    public boolean method_8393(int chunkX, int chunkZ) { return true; }
    public int method_31600() { return 320; }

    // ---- entities ----
    /** spawnEntity: adds the entity to this level. */
    public boolean method_8649(class_1297 entity) {
        if (entities.contains(entity)) return false;
        // NeoForge: a cancelled EntityJoinLevelEvent keeps the entity out.
        if (net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.EntityJoinLevelEvent(entity, this, false)).isCanceled()) return false;
        entity.method_51502(this);
        entities.add(entity);
        if (this instanceof class_3218 level) {
            net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, level);
            // Every player in the level starts tracking the new entity; a new player starts tracking the others.
            for (class_1297 other : new java.util.ArrayList<>(entities)) {
                if (other == entity) continue;
                if (other instanceof class_3222 player) startTracking(entity, player);
                if (entity instanceof class_3222 player) startTracking(other, player);
            }
        }
        if (this instanceof class_638 level) net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, level);
        return true;
    }

    private static void startTracking(class_1297 tracked, class_3222 player) {
        tracked.method_5837(player);
        net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(tracked, player);
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.player.PlayerEvent.StartTracking(player, tracked));
    }
    /** Stand-in: every entity in the level, in spawn order. */
    public java.util.List<class_1297> entities() { return java.util.Collections.unmodifiableList(entities); }
    public class_1297 method_8469(int id) {
        for (class_1297 e : entities) if (e.method_5628() == id) return e;
        return null;
    }
    private final class_1863 theabyss$recipes = new class_1863();
    /** getRecipeManager: the server's, or the level's own when it has no server. */
    public class_1863 method_8433() { return method_8503() != null ? method_8503().method_3772() : theabyss$recipes; }
    /** getPlayerByUUID */
    public class_1657 method_18470(java.util.UUID uuid) {
        for (class_1657 player : method_18456()) if (player.method_5667().equals(uuid)) return player;
        return null;
    }
    /** broadcastEntityEvent: tells watching clients; the stand-in has none, so nothing is sent. */
    public void method_8421(class_1297 entity, byte event) { }
    public java.util.List<? extends class_1657> method_18456() {
        java.util.List<class_1657> players = new java.util.ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_1657 p) players.add(p);
        return players;
    }
    /** getEntitiesByClass(type, box, predicate). */
    public <T extends class_1297> java.util.List<T> method_8390(Class<T> type, class_238 box, java.util.function.Predicate<? super T> predicate) {
        java.util.List<T> out = new java.util.ArrayList<>();
        for (class_1297 e : entities)
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }
    /** getNonSpectatingEntities(type, box). */
    public <T extends class_1297> java.util.List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, e -> !(e instanceof class_1657 p && p.method_7325()));
    }
    /** getOtherEntities(except, box, predicate). */
    public java.util.List<class_1297> method_8333(class_1297 except, class_238 box, java.util.function.Predicate<? super class_1297> predicate) {
        return method_8390(class_1297.class, box, e -> e != except && predicate.test(e));
    }
    public java.util.List<class_1297> method_8335(class_1297 except, class_238 box) {
        return method_8333(except, box, e -> !e.method_7325());
    }
    /** Stand-in: removes discarded entities. */
    protected void removeDiscarded() {
        for (class_1297 e : new java.util.ArrayList<>(entities)) if (e.method_31481()) { entities.remove(e); theabyss$unloaded(e); }
    }
    /** An entity left this level: Fabric's ENTITY_UNLOAD of the level's side. */
    void theabyss$unloaded(class_1297 entity) {
        if (this instanceof class_3218 level) net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, level);
        else if (this instanceof class_638 level) net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, level);
    }
    private class_8109 damageSources;
    /** getDamageSources */
    public class_8109 method_48963() {
        if (damageSources == null) damageSources = new class_8109(method_30349());
        return damageSources;
    }
    /**
     * raycast(context): walks the blocks the segment crosses, in order, and stops at the first that
     * is not air (a fluid block only when the context asks for fluids). Blocks count as full cubes.
     */
    public class_3965 method_17742(class_3959 context) {
        class_243 from = context.method_17750();
        class_243 to = context.method_17747();
        class_243 d = to.method_1020(from);
        int x = (int) Math.floor(from.field_1352), y = (int) Math.floor(from.field_1351), z = (int) Math.floor(from.field_1350);
        int endX = (int) Math.floor(to.field_1352), endY = (int) Math.floor(to.field_1351), endZ = (int) Math.floor(to.field_1350);
        int stepX = Double.compare(d.field_1352, 0), stepY = Double.compare(d.field_1351, 0), stepZ = Double.compare(d.field_1350, 0);
        double tDeltaX = stepX == 0 ? Double.MAX_VALUE : Math.abs(1.0 / d.field_1352);
        double tDeltaY = stepY == 0 ? Double.MAX_VALUE : Math.abs(1.0 / d.field_1351);
        double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : Math.abs(1.0 / d.field_1350);
        double tMaxX = stepX == 0 ? Double.MAX_VALUE : tDeltaX * (stepX > 0 ? x + 1 - from.field_1352 : from.field_1352 - x);
        double tMaxY = stepY == 0 ? Double.MAX_VALUE : tDeltaY * (stepY > 0 ? y + 1 - from.field_1351 : from.field_1351 - y);
        double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : tDeltaZ * (stepZ > 0 ? z + 1 - from.field_1350 : from.field_1350 - z);
        boolean fluids = context.fluidHandling() != class_3959.class_242.field_1348;
        for (int guard = 0; guard < 4096; guard++) {
            class_2338 pos = new class_2338(x, y, z);
            class_2680 state = method_8320(pos);
            boolean fluid = state.method_26204() == class_2246.field_10382 || state.method_26204() == class_2246.field_10164;
            if (!state.method_26215() && (!fluid || fluids)) {
                class_238 cube = new class_238(pos);
                java.util.Optional<class_243> hit = cube.method_1006(from) ? java.util.Optional.of(from) : cube.method_992(from, to);
                if (hit.isPresent())
                    return new class_3965(hit.get(), face(cube, hit.get(), d), pos, cube.method_1006(from));
            }
            if (x == endX && y == endY && z == endZ) break;
            if (tMaxX < tMaxY && tMaxX < tMaxZ) {
                if (tMaxX > 1.0) break;
                x += stepX;
                tMaxX += tDeltaX;
            } else if (tMaxY < tMaxZ) {
                if (tMaxY > 1.0) break;
                y += stepY;
                tMaxY += tDeltaY;
            } else {
                if (tMaxZ > 1.0) break;
                z += stepZ;
                tMaxZ += tDeltaZ;
            }
        }
        return class_3965.method_17778(to, class_2350.method_10142(-d.field_1352, -d.field_1351, -d.field_1350), class_2338.method_49638(to));
    }

    /** The face of a cube a point on its surface lies on, facing back along the ray. */
    private static class_2350 face(class_238 cube, class_243 p, class_243 d) {
        double e = 1.0E-7;
        if (Math.abs(p.field_1352 - cube.field_1323) < e) return class_2350.field_11039;
        if (Math.abs(p.field_1352 - cube.field_1320) < e) return class_2350.field_11034;
        if (Math.abs(p.field_1351 - cube.field_1322) < e) return class_2350.field_11033;
        if (Math.abs(p.field_1351 - cube.field_1325) < e) return class_2350.field_11036;
        if (Math.abs(p.field_1350 - cube.field_1321) < e) return class_2350.field_11043;
        if (Math.abs(p.field_1350 - cube.field_1324) < e) return class_2350.field_11035;
        return class_2350.method_10142(-d.field_1352, -d.field_1351, -d.field_1350);
    }
    // ---- sounds and world events: nothing is played; the stand-in keeps the last few for inspection ----
    /** Stand-in: sounds played in this level, newest last (at most 64). */
    public final java.util.Deque<class_3414> theabyss$sounds = new java.util.ArrayDeque<>();

    private void heard(class_3414 sound) {
        if (sound == null) return; // an unregistered sound id plays nothing
        if (theabyss$sounds.size() >= 64) theabyss$sounds.removeFirst();
        theabyss$sounds.addLast(sound);
    }

    /** playSound(except, x, y, z, sound, category, volume, pitch) */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { heard(sound); }
    /** playSound(except, pos, sound, category, volume, pitch) */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { heard(sound); }
    /** playSoundClient: nothing on the stand-in. */
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean distanceDelay) { }
    /** syncWorldEvent(except, event, pos, data) */
    public void method_8444(class_1657 except, int event, class_2338 pos, int data) { }
    public void method_8535(int event, class_2338 pos, int data) { }
    /** isSpaceEmpty(entity, box): no non-air block overlaps the box. */
    public boolean method_8587(class_1297 entity, class_238 box) {
        for (int x = (int) Math.floor(box.field_1323); x < Math.ceil(box.field_1320); x++)
            for (int y = (int) Math.floor(box.field_1322); y < Math.ceil(box.field_1325); y++)
                for (int z = (int) Math.floor(box.field_1321); z < Math.ceil(box.field_1324); z++) {
                    class_2680 state = method_8320(new class_2338(x, y, z));
                    if (!state.method_26215() && state.method_26204() != class_2246.field_10382 && state.method_26204() != class_2246.field_10164)
                        return false;
                }
        return true;
    }
    /** getTopY(type, x, z): one above the highest non-air block of the column, or the bottom. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        for (int y = method_31600() - 1; y >= method_31607(); y--) {
            class_2680 state = blockStates.get(class_2338.method_10064(x, y, z));
            if (state != null && !state.method_26215()) return y + 1;
        }
        return method_31607();
    }
    /** getTopPosition(type, pos) */
    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        return new class_2338(pos.method_10263(), method_8624(type, pos.method_10263(), pos.method_10260()), pos.method_10260());
    }
    /** getChunk(x, z): a view of that column (every chunk of the stand-in is loaded). */
    public class_2818 method_8497(int x, int z) { return new class_2818(this, new class_1923(x, z)); }
    /** getWorldChunk(pos) */
    public class_2818 method_8500(class_2338 pos) { return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4); }
    /** isPosLoaded: every position inside the build height is loaded. */
    public boolean method_8477(class_2338 pos) { return pos.method_10264() >= method_31607() && pos.method_10264() < method_31600(); }
    /** getLightLevel(pos): no light engine; open sky is full light, under a block is dark. */
    public int method_22339(class_2338 pos) { return method_8624(class_2902.class_2903.field_13197, pos.method_10263(), pos.method_10260()) <= pos.method_10264() ? 15 : 0; }
    private class_2338 spawnPos = class_2338.field_10980;
    private float spawnAngle;
    /** getSpawnPos */
    public class_2338 method_43126() { return spawnPos; }
    /** getSpawnAngle */
    public float method_43127() { return spawnAngle; }
    /** setSpawnPos */
    public void method_8554(class_2338 pos, float angle) { spawnPos = pos; spawnAngle = angle; }


    // ---- block side of the level (blocks part): block entities, neighbour updates, scheduled and random ticks ----

    private record ScheduledTick(long due, long order, class_2338 pos, Object type) { }
    private final java.util.List<ScheduledTick> scheduledTicks = new java.util.ArrayList<>();
    private long scheduledOrder;

    /** After a state is stored: make its block entity, then tell the neighbours (flag 1) and fix their shapes (flag 2). */
    @SuppressWarnings("unchecked")
    private void theabyss$afterSet(class_2338 pos, class_2680 old, class_2680 state, int flags) {
        if (state.method_26204() instanceof class_2343 entityBlock && !(blockEntities.get(pos.method_10063()) != null
                && blockEntities.get(pos.method_10063()).method_11017().method_20526(state))) {
            class_2586 be = entityBlock.method_10123(pos, state);
            if (be != null) {
                be.method_31662(this);
                method_8438(be);
                if (this instanceof class_3218 level) net.fabricmc.fabric.api.event.lifecycle.v1.ServerBlockEntityEvents.BLOCK_ENTITY_LOAD.invoker().onLoad(be, level);
                else if (this instanceof class_638 level) net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientBlockEntityEvents.BLOCK_ENTITY_LOAD.invoker().onLoad(be, level);
            }
        }
        class_2586 be = blockEntities.get(pos.method_10063());
        if (be != null) be.method_31664(state);
        if ((flags & 1) != 0) method_8408(pos, old.method_26204());
        if ((flags & 2) != 0 && (flags & 16) == 0) state.method_26183(this, pos, flags & -34, 512);
    }

    /** updateNeighborsAt: each neighbour hears that the block at pos changed. */
    public void method_8408(class_2338 pos, class_2248 block) {
        for (class_2350 d : class_2350.values()) {
            class_2338 n = pos.method_10093(d);
            method_8320(n).method_26181(this, n, block, pos, false);
        }
    }

    /** updateNeighbourForOutputSignal: comparators and other neighbours re-read the signal. */
    public void method_8455(class_2338 pos, class_2248 block) {
        method_8408(pos, block);
    }

    /** setBlock with a recursion limit for shape updates. */
    public boolean method_30092(class_2338 pos, class_2680 state, int flags, int recursionLeft) {
        return recursionLeft > 0 && method_8652(pos, state, flags);
    }

    /** blockEntityChanged: the stand-in keeps no save files, so there is nothing to mark. */
    public void method_8524(class_2338 pos) { }

    /** destroyBlock: air in its place, and (if asked) its drops at pos. */
    public boolean method_22352(class_2338 pos, boolean drop) {
        return theabyss$destroyBlock(pos, drop, null, class_1799.field_8037);
    }

    /** destroyBlock by a breaker with a tool: the drops go through NeoForge's BlockDropsEvent, which may cancel or change them. */
    public boolean theabyss$destroyBlock(class_2338 pos, boolean drop, class_1297 breaker, class_1799 tool) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        if (drop && !method_8608()) {
            class_2586 be = method_8321(pos);
            java.util.List<class_1542> drops = new java.util.ArrayList<>();
            for (class_1799 stack : state.method_26189(new class_8567.class_8568((class_3218) this).theabyss$at(pos, state, be)))
                if (!stack.method_7960()) drops.add(new class_1542(this, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
            if (!net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.level.BlockDropsEvent(
                    (class_3218) this, pos, state, be, drops, breaker, tool)).isCanceled())
                for (class_1542 item : drops) { item.method_6988(); method_8649(item); }
        }
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** scheduleTick(pos, block, delay): the block at pos gets a tick after delay level ticks. */
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        scheduledTicks.add(new ScheduledTick(time + delay, scheduledOrder++, pos.method_10062(), block));
    }

    /** scheduleTick(pos, fluid, delay) */
    public void method_39281(class_2338 pos, class_3611 fluid, int delay) {
        scheduledTicks.add(new ScheduledTick(time + delay, scheduledOrder++, pos.method_10062(), fluid));
    }

    /** Whether a tick for this block is waiting at pos. */
    public boolean theabyss$hasScheduledTick(class_2338 pos, Object blockOrFluid) {
        for (ScheduledTick t : scheduledTicks) if (t.pos().equals(pos) && t.type() == blockOrFluid) return true;
        return false;
    }

    /**
     * One level tick of the block side: due scheduled ticks run (if the block or fluid is still
     * there), block entities with a ticker tick, and each randomly ticking block gets a random tick
     * with the vanilla chance (3 of 4096 per tick).
     */
    @SuppressWarnings("unchecked")
    public void theabyss$tickBlocks() {
        if (!(this instanceof class_3218 server)) return;
        java.util.List<ScheduledTick> due = new java.util.ArrayList<>();
        for (java.util.Iterator<ScheduledTick> it = scheduledTicks.iterator(); it.hasNext(); ) {
            ScheduledTick t = it.next();
            if (t.due() <= time) { due.add(t); it.remove(); }
        }
        due.sort(java.util.Comparator.comparingLong(ScheduledTick::due).thenComparingLong(ScheduledTick::order));
        for (ScheduledTick t : due) {
            class_2680 state = method_8320(t.pos());
            if (t.type() instanceof class_2248 block && state.method_27852(block))
                state.method_26178(server, t.pos(), field_9229);
            else if (t.type() instanceof class_3611 fluid && state.method_26227().method_15772() == fluid)
                state.method_26227().method_15770(this, t.pos());
        }
        for (class_2586 be : new java.util.ArrayList<>(blockEntities.values())) {
            if (be.method_11015()) continue;
            class_2680 state = method_8320(be.method_11016());
            if (!(state.method_26204() instanceof class_2343 entityBlock)) continue;
            class_5558<class_2586> ticker = entityBlock.method_31645(this, state, (class_2591<class_2586>) be.method_11017());
            if (ticker != null) ticker.tick(this, be.method_11016(), state, be);
        }
        for (java.util.Map.Entry<Long, class_2680> e : new java.util.ArrayList<>(blockStates.entrySet()))
            if (e.getValue().method_26229() && field_9229.method_43048(4096) < 3)
                e.getValue().method_26199(server, class_2338.method_10092(e.getKey()), field_9229);
    }
    // ---- explosions and loading (events part) ----
    /** What an explosion may do to blocks. */
    public enum class_7867 { field_40888, field_40889, field_40890, field_40891, field_45158 }
    /** explode(source, x, y, z, power, interaction): hurts nearby entities; the stand-in breaks no blocks. */
    public class_1927 method_8437(class_1297 source, double x, double y, double z, float power, class_7867 interaction) {
        class_1927 explosion = new class_1927(this, source, x, y, z, power);
        if (!client) explosion.method_8348();
        return explosion;
    }
    // ---- weather (events part) ----
    protected boolean raining;
    /** isRaining */
    public boolean method_8419() { return raining; }
    /** getLevelData: the level's weather as saved data. */
    public class_5268 method_8401() { return () -> raining; }
    /** setWeatherParameters(clearTime, rainTime, raining, thundering): the stand-in keeps only whether it rains. */
    public void method_27910(int clearTime, int rainTime, boolean raining, boolean thundering) { this.raining = raining; method_8519(raining ? 1.0F : 0.0F); method_8496(thundering ? 1.0F : 0.0F); }
    /** getBlockTicks: the scheduled block ticks of this level. */
    public class_6756<class_2248> method_8397() { return (pos, block) -> theabyss$hasScheduledTick(pos, block); }
    /** hasNeighborSignal: any neighbour sends redstone power into pos. */
    public boolean method_49803(class_2338 pos) {
        for (class_2350 d : class_2350.values()) {
            class_2338 n = pos.method_10093(d);
            if (method_8320(n).theabyss$signal(this, n, d) > 0) return true;
        }
        return false;
    }
    /** sendBlockUpdated: tells clients about a changed block; the stand-in keeps one copy, so there is nothing to send. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) { }
    /** addParticle: drawing does nothing on the stand-in. */
    public void method_8406(class_2394 particle, double x, double y, double z, double dx, double dy, double dz) { }
    /** gameEvent(event, pos, context): NeoForge's VanillaGameEvent is posted; nothing else in the stand-in listens for game events. */
    public void method_43276(class_6880<class_5712> event, class_2338 pos, class_5712.class_7397 context) {
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.VanillaGameEvent(context.comp_713()));
    }
    /** gameEvent(entity, event, pos) */
    public void method_43275(class_1297 entity, class_6880<class_5712> event, class_243 pos) {
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.VanillaGameEvent(entity));
    }
    // ---- weather ----
    protected float rainGradient;
    protected float prevRainGradient;
    protected float thunderGradient;
    protected float prevThunderGradient;
    /** getRainGradient(delta) */
    public float method_8430(float delta) { return prevRainGradient + (rainGradient - prevRainGradient) * delta; }
    /** setRainGradient */
    public void method_8519(float gradient) {
        float g = Math.max(0.0F, Math.min(1.0F, gradient));
        prevRainGradient = g;
        rainGradient = g;
    }
    /** getThunderGradient(delta): thunder only counts while it rains. */
    public float method_8478(float delta) { return (prevThunderGradient + (thunderGradient - prevThunderGradient) * delta) * method_8430(delta); }
    /** setThunderGradient */
    public void method_8496(float gradient) {
        float g = Math.max(0.0F, Math.min(1.0F, gradient));
        prevThunderGradient = g;
        thunderGradient = g;
    }
    /** isThundering */
    public boolean method_8546() { return method_8478(1.0F) > 0.9F; }
    /** isSkyVisible(pos): no block above the position. */
    public boolean method_8311(class_2338 pos) { return method_8624(class_2902.class_2903.field_13197, pos.method_10263(), pos.method_10260()) <= pos.method_10264(); }
    // ---- light and sky (events part) ----
    /** getLightEngine */
    public class_3568 method_22336() { return new class_3568(this); }
    /** getTimeOfDay(delta): the sun's place in the day, 0 at noon, 0.5 at midnight. */
    public float method_30274(float delta) {
        double d = (timeOfDay / 24000.0 - 0.25) % 1.0;
        if (d < 0) d += 1.0;
        double e = 0.5 - Math.cos(d * Math.PI) / 2.0;
        return (float) (d * 2.0 + e) / 3.0F;
    }
    private final class_5138 structures = new class_5138();
    /** The level's one biome (the stand-in has no biome map); a direct entry of nothing until set. */
    private class_6880<class_1959> biome = class_6880.method_40223(null);
    /** getStructureAccessor */
    public class_5138 method_27056() { return structures; }
    /** getBiome(pos) */
    public class_6880<class_1959> method_23753(class_2338 pos) { return biome; }
    /** Stand-in: sets the biome every position of this level has. */
    public void theabyss$setBiome(class_6880<class_1959> biome) { this.biome = biome; }
    /** getLightLevel(type, pos): no light engine; the sky lights the open air fully, blocks give none. */
    public int method_8314(class_1944 type, class_2338 pos) {
        return type == class_1944.field_9284 && method_8311(pos) ? 15 : 0;
    }

    private final class_1928 localRules = new class_1928();
    /** getGameRules: the server's rules for a server level, the level's own otherwise. */
    public class_1928 method_8450() {
        net.minecraft.server.MinecraftServer server = method_8503();
        return server != null ? server.method_3767() : localRules;
    }

    /** onBlockStateChange hook (neighbour-independent updates): nothing to keep in the stand-in level. */
    public void method_16109(class_2338 pos, class_2680 oldState, class_2680 newState) {
    }

    /** onBlockStateChange for points of interest: the stand-in keeps no POI index. */
    public void method_19282(class_2338 pos, class_2680 oldState, class_2680 newState) {
    }
    private final class_2784 worldBorder = new class_2784();
    /** getWorldBorder */
    public class_2784 method_8621() { return worldBorder; }
    /** dimensionType: the nether is ultra-warm, other levels are not. */
    public class_2874 method_8597() {
        return registryKey == field_25180 ? class_2874.theabyss$ULTRA_WARM : class_2874.theabyss$NORMAL;
    }
    private class_2802 chunkSource;
    /** getChunkManager */
    public class_2802 method_8398() {
        if (chunkSource == null) chunkSource = new class_2802(this);
        return chunkSource;
    }
    /** getBottomSectionCoord */
    public int method_32891() { return method_31607() >> 4; }
    /** getTopSectionCoord: one above the highest section. */
    public int method_31597() { return ((method_31600() - 1) >> 4) + 1; }
    /** sectionIndexToCoord(index) */
    public int method_31604(int index) { return index + method_32891(); }
}
