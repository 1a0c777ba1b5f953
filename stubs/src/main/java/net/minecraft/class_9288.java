// Stand-in for Minecraft's ItemContainerContents / ContainerComponent (class_9288): stacks kept on a stack, as copies.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_9288 {
    public static final class_9288 field_49334 = new class_9288(List.of());

    private final List<class_1799> stacks;

    /** CODEC: [{slot, item}] for each stack that is not empty (the slots between come back empty). */
    public static final com.mojang.serialization.Codec<class_9288> theabyss$CODEC = new com.mojang.serialization.Codec<>() {
        @Override
        public <T> com.mojang.serialization.DataResult<T> encode(class_9288 input, com.mojang.serialization.DynamicOps<T> ops, T prefix) {
            List<T> slots = new ArrayList<>();
            for (int i = 0; i < input.stacks.size(); i++) {
                if (input.stacks.get(i).method_7960()) continue;
                var item = class_1799.field_24671.encodeStart(ops, input.stacks.get(i));
                if (item.isError()) return com.mojang.serialization.DataResult.error(() -> "Cannot save container item");
                slots.add(ops.createMap(java.util.Map.of("slot", ops.createInt(i), "item", item.getOrThrow())));
            }
            return com.mojang.serialization.DataResult.success(ops.createList(slots.stream()));
        }

        @Override
        public <T> com.mojang.serialization.DataResult<com.mojang.datafixers.util.Pair<class_9288, T>> decode(com.mojang.serialization.DynamicOps<T> ops, T input) {
            // The number of entries is not limited here; Minecraft's codec refuses a list of more
            // than 256.
            return ops.getStream(input).flatMap(entries -> {
                List<class_1799> stacks = new ArrayList<>();
                for (T entry : entries.toList()) {
                    var fields = ops.getMap(entry).result().map(com.mojang.serialization.MapLike::toMap).orElse(java.util.Map.<String, T>of());
                    var slot = fields.containsKey("slot") ? ops.getNumberValue(fields.get("slot")).result() : java.util.Optional.<Number>empty();
                    var item = fields.containsKey("item") ? class_1799.field_24671.parse(ops, fields.get("item")).result() : java.util.Optional.<class_1799>empty();
                    if (slot.isEmpty() || item.isEmpty() || slot.get().intValue() < 0 || slot.get().intValue() > 255)
                        return com.mojang.serialization.DataResult.error(() -> "Cannot read container slot " + entry);
                    while (stacks.size() <= slot.get().intValue()) stacks.add(class_1799.field_8037);
                    stacks.set(slot.get().intValue(), item.get());
                }
                return com.mojang.serialization.DataResult.success(com.mojang.datafixers.util.Pair.of(new class_9288(List.copyOf(stacks)), ops.empty()));
            });
        }
    };

    private class_9288(List<class_1799> stacks) {
        this.stacks = stacks;
    }

    /** fromStacks: copies of the stacks, in order (empty ones kept so slots stay in place). */
    public static class_9288 method_57493(List<class_1799> stacks) {
        // Trailing empty stacks are kept here; Minecraft's drops them, so lists that differ only
        // in trailing empties compare unequal here but equal there.
        List<class_1799> copy = new ArrayList<>(stacks.size());
        for (class_1799 stack : stacks) copy.add(stack.method_7972());
        return new class_9288(List.copyOf(copy));
    }

    /** copyTo(list): copies into the list's slots, as far as both reach. */
    public void method_57492(class_2371<class_1799> out) {
        // Slots past the stored stacks are left as they were; Minecraft's sets them to empty.
        for (int i = 0; i < out.size() && i < stacks.size(); i++) out.set(i, stacks.get(i).method_7972());
    }

    /** The non-empty stacks, as copies. */
    public Iterable<class_1799> method_59714() {
        List<class_1799> out = new ArrayList<>();
        for (class_1799 stack : stacks) if (!stack.method_7960()) out.add(stack.method_7972());
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9288 other && other.stacks.size() == stacks.size()
                && java.util.stream.IntStream.range(0, stacks.size()).allMatch(i -> class_1799.method_7973(stacks.get(i), other.stacks.get(i)));
    }

    @Override
    public int hashCode() {
        return stacks.size();
    }
}
