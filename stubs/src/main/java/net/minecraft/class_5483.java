// Stand-in for Minecraft's SpawnSettings / MobSpawnSettings (class_5483): only what this mod calls.
package net.minecraft;

public class class_5483 {
    /** A spawn entry: the entity type, its weight and group size. */
    public static class class_1964 {
        /** CODEC: {type, weight, minCount, maxCount}. */
        public static final com.mojang.serialization.Codec<class_1964> field_24681 =
                com.mojang.serialization.codecs.RecordCodecBuilder.create(instance -> instance.group(
                        class_7923.field_41177.method_39673().fieldOf("type").forGetter(entry -> entry.field_9389),
                        com.mojang.serialization.Codec.INT.fieldOf("weight").forGetter(entry -> entry.weight),
                        com.mojang.serialization.Codec.INT.fieldOf("minCount").forGetter(entry -> entry.field_9387),
                        com.mojang.serialization.Codec.INT.fieldOf("maxCount").forGetter(entry -> entry.field_9388))
                        .apply(instance, class_1964::new));

        public final class_1299<?> field_9389;
        public final int weight;
        public final int field_9387;
        public final int field_9388;

        public class_1964(class_1299<?> type, int weight, int minCount, int maxCount) {
            this.field_9389 = type;
            this.weight = weight;
            this.field_9387 = minCount;
            this.field_9388 = maxCount;
        }
    }
}
