// Stand-in for Minecraft's ServerWorld / ServerLevel (class_3218): a level owned by the stand-in server, ticked by it.
package net.minecraft;

public class class_3218 extends class_1937 implements class_5281 {
    private final net.minecraft.server.MinecraftServer server;
    private class_26 persistentStateManager;

    /** getPersistentStateManager: this level's saved data, made on first use. */
    public class_26 method_17983() {
        if (persistentStateManager == null) {
            java.nio.file.Path root = server.method_27050(class_5218.field_24188);
            persistentStateManager = new class_26(class_2874.method_12488(method_27983(), root).resolve("data"), method_30349());
        }
        return persistentStateManager;
    }

    /** Stand-in constructor: a server level is its server and its key. */
    public class_3218(net.minecraft.server.MinecraftServer server, class_5321<class_1937> key) {
        super(key, false);
        this.server = server;
    }

    @Override
    public net.minecraft.server.MinecraftServer method_8503() { return server; }

    /** save(progress, flush, savingDisabled): writes this level's saved data. */
    public void method_14176(Object progressListener, boolean flush, boolean savingDisabled) {
        if (!savingDisabled && persistentStateManager != null) persistentStateManager.method_125();
    }

    /** spawnEntityAndPassengers(entity). */
    public void method_30771(class_1297 entity) { method_8649(entity); }
    /** getLevel, as a WorldGenLevel. */
    @Override
    public class_3218 method_8410() { return this; }
    /** getSeed: the stand-in's worlds all use seed 0. */
    @Override
    public long method_8412() { return 0L; }

    /** tick(hasTimeLeft): advances time and ticks every entity that is still in the level, then drops discarded ones. */
    public void method_18765(java.util.function.BooleanSupplier hasTimeLeft) {
        time++;
        timeOfDay++;
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.LevelTickEvent.Pre(hasTimeLeft, this));
        theabyss$tickBlocks();
        for (class_1297 entity : new java.util.ArrayList<>(entities)) {
            if (entity.method_31481()) continue;
            // NeoForge's entity tick events wrap each entity's tick; a cancelled Pre skips it.
            if (net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                    new net.neoforged.neoforge.event.tick.EntityTickEvent.Pre(entity)).isCanceled()) continue;
            if (entity instanceof class_1657 player)
                net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.PlayerTickEvent.Pre(player));
            entity.field_6012++;
            entity.method_5773();
            if (entity instanceof class_1657 player)
                net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.PlayerTickEvent.Post(player));
            net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.EntityTickEvent.Post(entity));
        }
        removeDiscarded();
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.LevelTickEvent.Post(hasTimeLeft, this));
    }

    /** getPlayers(). */
    @SuppressWarnings("unchecked")
    @Override
    public java.util.List<class_3222> method_18456() {
        java.util.List<class_3222> players = new java.util.ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_3222 p) players.add(p);
        return players;
    }

    /** spawnParticles: nothing is drawn; gives the number of players who would see them. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return method_18456().size();
    }
    /** getEntity(uuid) */
    public class_1297 method_14190(java.util.UUID uuid) {
        for (class_1297 e : entities) if (e.method_5667().equals(uuid)) return e;
        return null;
    }
    /** getPlayers(predicate) */
    public java.util.List<class_3222> method_18766(java.util.function.Predicate<? super class_3222> predicate) {
        java.util.List<class_3222> out = new java.util.ArrayList<>();
        for (class_3222 p : method_18456()) if (predicate.test(p)) out.add(p);
        return out;
    }
    /** iterateEntities */
    public Iterable<class_1297> method_27909() { return new java.util.ArrayList<>(entities); }
    private final it.unimi.dsi.fastutil.longs.LongSet forcedChunks = new it.unimi.dsi.fastutil.longs.LongOpenHashSet();
    /** setChunkForced(x, z, forced): whether the set changed. */
    public boolean method_17988(int x, int z, boolean forced) {
        long key = class_1923.method_8331(x, z);
        return forced ? forcedChunks.add(key) : forcedChunks.remove(key);
    }
    /** getForcedChunks */
    public it.unimi.dsi.fastutil.longs.LongSet method_17984() { return it.unimi.dsi.fastutil.longs.LongSets.unmodifiable(forcedChunks); }
    /** isChunkLoaded(chunkPos): every chunk of the stand-in is loaded. */
    public boolean method_37116(long chunkPos) { return true; }
    /** collectEntitiesByType(filter, predicate, out) */
    public <T extends class_1297> void method_47538(class_5575<class_1297, T> filter, java.util.function.Predicate<? super T> predicate, java.util.List<? super T> out) {
        for (class_1297 e : entities) {
            T t = filter.method_31796(e);
            if (t != null && predicate.test(t)) out.add(t);
        }
    }
    private final class_3215 chunkManager = new class_3215(this);
    /** getChunkManager */
    public class_3215 method_14178() { return chunkManager; }
    @Override
    public class_3215 method_8398() { return chunkManager; }
}
