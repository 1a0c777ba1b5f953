// Stand-in for Minecraft's LevelReader (class_4538): only what this mod calls.
package net.minecraft;

public interface class_4538 extends class_1920 {
    boolean method_8608();
    /** getBiome: the biome at a block position. */
    class_6880<class_1959> method_23753(class_2338 pos);
    default boolean method_22347(class_2338 pos) { return method_8320(pos).method_26215(); }
    /** hasChunkAt: every chunk of the stand-in is loaded. */
    default boolean method_22340(class_2338 pos) { return !method_31606(pos); }
    default boolean method_22351(class_2338 pos) { return method_8316(pos).method_15767(class_3486.field_15517); }
    /** getMaxLocalRawBrightness */
    int method_22339(class_2338 pos);
    /** getHeight(heightmap, x, z) */
    int method_8624(class_2902.class_2903 type, int x, int z);
    /** canSeeSky */
    boolean method_8311(class_2338 pos);
    /** noCollision(entity, box) */
    boolean method_8587(@org.jspecify.annotations.Nullable class_1297 entity, class_238 box);
    /** noCollision(box) */
    default boolean method_18026(class_238 box) { return method_8587(null, box); }
    /** noCollision(entity): its own box is free */
    default boolean method_17892(class_1297 entity) { return method_8587(entity, entity.method_5829()); }
    /** isUnobstructed(entity): the stand-in has no entity collision shapes to block it. */
    default boolean method_8606(class_1297 entity) { return true; }
    /** containsAnyLiquid(box) */
    default boolean method_22345(class_238 box) {
        int x0 = (int) Math.floor(box.field_1323), x1 = (int) Math.ceil(box.field_1320);
        int y0 = (int) Math.floor(box.field_1322), y1 = (int) Math.ceil(box.field_1325);
        int z0 = (int) Math.floor(box.field_1321), z1 = (int) Math.ceil(box.field_1324);
        for (int x = x0; x < x1; x++)
            for (int y = y0; y < y1; y++)
                for (int z = z0; z < z1; z++)
                    if (!method_8316(new class_2338(x, y, z)).method_15769()) return true;
        return false;
    }
}
