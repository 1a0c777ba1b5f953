// Stand-in for Minecraft's CustomData / NbtComponent (class_9279): a tag kept on a stack, handed out as copies.
package net.minecraft;

import java.util.function.Consumer;

public final class class_9279 {
    public static final class_9279 field_49302 = new class_9279(new class_2487());

    private final class_2487 tag;

    /** CODEC: the tag itself, in any format (NBT as it is, other formats converted). */
    public static final com.mojang.serialization.Codec<class_9279> theabyss$CODEC = new com.mojang.serialization.Codec<>() {
        @Override
        public <T> com.mojang.serialization.DataResult<T> encode(class_9279 input, com.mojang.serialization.DynamicOps<T> ops, T prefix) {
            return com.mojang.serialization.DataResult.success(convert(ops, input.tag));
        }

        @Override
        public <T> com.mojang.serialization.DataResult<com.mojang.datafixers.util.Pair<class_9279, T>> decode(com.mojang.serialization.DynamicOps<T> ops, T input) {
            // A string input becomes a string tag and so fails here; Minecraft's codec also
            // accepts SNBT text as custom data.
            return read(ops, input) instanceof class_2487 tag ? com.mojang.serialization.DataResult.success(com.mojang.datafixers.util.Pair.of(method_57456(tag), ops.empty()))
                    : com.mojang.serialization.DataResult.error(() -> "Custom data is not a compound: " + input);
        }
    };

    private static <T> T convert(com.mojang.serialization.DynamicOps<T> ops, class_2520 tag) {
        if (tag instanceof class_2487 compound) {
            java.util.Map<String, T> map = new java.util.LinkedHashMap<>();
            for (String key : compound.method_10541()) map.put(key, convert(ops, compound.method_10580(key)));
            return ops.createMap(map);
        }
        if (tag instanceof class_2499 list) return ops.createList(list.stream().map(element -> convert(ops, element)));
        if (tag instanceof class_2514 number) return ops.createNumeric(number.method_10702());
        // Anything else, such as a byte, int or long array, is written as its text here;
        // Minecraft's NBT conversion writes such arrays as lists of numbers.
        return ops.createString(tag.method_10714());
    }

    private static <T> class_2520 read(com.mojang.serialization.DynamicOps<T> ops, T value) {
        if (value instanceof class_2520 tag) return tag.method_10707();
        var map = ops.getMap(value).result();
        if (map.isPresent()) {
            class_2487 compound = new class_2487();
            map.get().toMap().forEach((key, element) -> compound.method_10566(key, read(ops, element)));
            return compound;
        }
        var list = ops.getStream(value).result();
        if (list.isPresent()) return class_2509.field_11560.createList(list.get().map(element -> read(ops, element)));
        var number = ops.getNumberValue(value).result();
        if (number.isPresent()) return class_2509.field_11560.createNumeric(number.get());
        return class_2509.field_11560.createString(ops.getStringValue(value).result().orElse(""));
    }

    private class_9279(class_2487 tag) {
        this.tag = tag;
    }

    /** of(tag): keeps a copy. */
    public static class_9279 method_57456(class_2487 tag) {
        return new class_9279(tag.method_10553());
    }

    /** copyNbt: a copy of the tag. */
    public class_2487 method_57461() {
        return tag.method_10553();
    }

    /** isEmpty */
    public boolean method_57458() {
        return tag.method_33133();
    }

    /** contains(key) */
    public boolean method_57450(String key) {
        return tag.method_10545(key);
    }

    /** set(type, stack, tag): an empty tag removes the component. */
    public static void method_57451(class_9331<class_9279> type, class_1799 stack, class_2487 tag) {
        if (tag.method_33133()) stack.method_57381(type);
        else stack.method_57379(type, method_57456(tag));
    }

    /** update(type, stack, change): the change runs on a copy of the current tag, which is then stored. */
    public static void method_57452(class_9331<class_9279> type, class_1799 stack, Consumer<class_2487> change) {
        class_2487 copy = stack.method_57825(type, field_49302).method_57461();
        change.accept(copy);
        method_57451(type, stack, copy);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9279 other && other.tag.equals(tag);
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }
}
