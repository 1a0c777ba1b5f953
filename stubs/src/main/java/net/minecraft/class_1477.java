// Stand-in for Minecraft's WaterAnimal (class_1477): only what this mod calls.
package net.minecraft;

/** A mob that lives in water. */
public abstract class class_1477 extends class_1314 {
    protected class_1477(class_1299<? extends class_1477> type, class_1937 level) {
        super(type, level);
    }

    /** checkSurfaceWaterAnimalSpawnRules */
    public static boolean method_20665(class_1299<? extends class_1477> type, class_1936 level, class_3730 spawnType, class_2338 pos, class_5819 random) {
        return level.method_8316(pos).method_15767(class_3486.field_15517) && level.method_8316(pos.method_10084()).method_15767(class_3486.field_15517);
    }
}
