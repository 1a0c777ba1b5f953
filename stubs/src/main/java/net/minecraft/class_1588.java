// Stand-in for Minecraft's Monster (class_1588): only what this mod calls.
package net.minecraft;

/** A hostile pathfinding mob. */
public abstract class class_1588 extends class_1314 implements class_1569 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 level) {
        super(type, level);
        this.field_6194 = 5;
    }

    /** isDarkEnoughToSpawn: no sky light and block light at most 0 counts as dark. */
    public static boolean method_20679(class_5425 level, class_2338 pos, class_5819 random) {
        return level.method_8314(class_1944.field_9284, pos) <= random.method_43048(32)
                && level.method_22339(pos) <= 0;
    }

    /** checkMonsterSpawnRules */
    public static boolean method_20680(class_1299<? extends class_1588> type, class_5425 level, class_3730 spawnType, class_2338 pos, class_5819 random) {
        return level.method_8407() != class_1267.field_5801 && method_20679(level, pos, random)
                && class_1308.method_20636(type, level, spawnType, pos, random);
    }

    /** checkAnyLightMonsterSpawnRules */
    public static boolean method_20681(class_1299<? extends class_1588> type, class_1936 level, class_3730 spawnType, class_2338 pos, class_5819 random) {
        return level.method_8407() != class_1267.field_5801 && class_1308.method_20636(type, level, spawnType, pos, random);
    }

    /** createMonsterAttributes */
    public static class_5132.class_5133 method_26918() {
        return class_1308.method_26828().method_26867(class_5134.field_23721);
    }
}
