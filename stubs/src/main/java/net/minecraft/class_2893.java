// Stand-in for Minecraft's GenerationStep (class_2893): only what this mod calls.
package net.minecraft;

public class class_2893 {
    public static class class_2894 {
    }
    /** A feature decoration step, by its serialized name, in generation order. */
    public static final class class_2895 implements class_3542 {
        private static final java.util.List<class_2895> VALUES = java.util.stream.Stream.of("raw_generation", "lakes",
                "local_modifications", "underground_structures", "surface_structures", "strongholds", "underground_ores",
                "underground_decoration", "fluid_springs", "vegetal_decoration", "top_layer_modification")
                .map(class_2895::new).toList();
        /** CODEC: a step as its serialized name. */
        public static final com.mojang.serialization.Codec<class_2895> field_37680 = com.mojang.serialization.Codec.STRING
                .comapFlatMap(name -> VALUES.stream().filter(step -> step.name.equals(name)).findFirst()
                        .map(com.mojang.serialization.DataResult::success)
                        .orElseGet(() -> com.mojang.serialization.DataResult.error(() -> "Unknown generation step: " + name)),
                        class_2895::method_15434);

        private final String name;

        private class_2895(String name) {
            this.name = name;
        }

        @Override
        public String method_15434() {
            return name;
        }

        /** The step's place in generation order. */
        public int ordinal() {
            return VALUES.indexOf(this);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
