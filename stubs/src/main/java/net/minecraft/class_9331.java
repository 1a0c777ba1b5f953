// Stand-in for Minecraft's DataComponentType (class_9331): only what this mod calls.
package net.minecraft;

/** A data component type: identity plus its name for printing, and the codec it is saved with (none: not saved). */
public class class_9331<T> {
    private final String name;
    private final com.mojang.serialization.Codec<T> codec;
    /** The saved types by name, to read a stack's components back. */
    private static final java.util.Map<String, class_9331<?>> SAVED = new java.util.concurrent.ConcurrentHashMap<>();

    public class_9331(String name) {
        this(name, null);
    }

    public class_9331(String name, com.mojang.serialization.Codec<T> codec) {
        this.name = name;
        this.codec = codec;
        if (codec != null) SAVED.put(name, this);
    }

    /**
     * A stack's components as saved: {type name: value} for each type with a codec; an unknown name
     * or a value that does not read is an error.
     */
    public static final com.mojang.serialization.Codec<java.util.Map<class_9331<?>, Object>> theabyss$COMPONENTS = new com.mojang.serialization.Codec<>() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> com.mojang.serialization.DataResult<T> encode(java.util.Map<class_9331<?>, Object> input, com.mojang.serialization.DynamicOps<T> ops, T prefix) {
            java.util.Map<String, T> out = new java.util.LinkedHashMap<>();
            for (java.util.Map.Entry<class_9331<?>, Object> e : input.entrySet()) {
                com.mojang.serialization.Codec<Object> codec = (com.mojang.serialization.Codec<Object>) e.getKey().codec;
                if (codec == null) continue;
                com.mojang.serialization.DataResult<T> value = codec.encodeStart(ops, e.getValue());
                if (value.isError()) return com.mojang.serialization.DataResult.error(() -> "Cannot save component " + e.getKey());
                out.put(e.getKey().name, value.getOrThrow());
            }
            return com.mojang.serialization.DataResult.success(ops.createMap(out));
        }

        @Override
        public <T> com.mojang.serialization.DataResult<com.mojang.datafixers.util.Pair<java.util.Map<class_9331<?>, Object>, T>> decode(com.mojang.serialization.DynamicOps<T> ops, T input) {
            return ops.getMap(input).flatMap(map -> {
                java.util.Map<class_9331<?>, Object> out = new java.util.LinkedHashMap<>();
                for (java.util.Map.Entry<String, T> e : map.toMap().entrySet()) {
                    class_9331<?> type = SAVED.get(e.getKey());
                    com.mojang.serialization.DataResult<?> value = type == null ? null : type.codec.parse(ops, e.getValue());
                    if (value == null || value.isError()) return com.mojang.serialization.DataResult.error(() -> "Cannot read component " + e.getKey());
                    out.put(type, value.getOrThrow());
                }
                return com.mojang.serialization.DataResult.success(com.mojang.datafixers.util.Pair.of(out, ops.empty()));
            });
        }
    };

    @Override
    public String toString() {
        return name;
    }
}
