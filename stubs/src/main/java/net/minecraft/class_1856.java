// Stand-in for Minecraft's Ingredient (class_1856): only what this mod calls.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

/** Matches stacks by item tag or by a list of items. */
public class class_1856 implements Predicate<class_1799> {
    public static final class_1856 field_9017 = new class_1856(null, List.of());

    /** CODEC: {"item": id} or {"tag": id}. */
    public static final com.mojang.serialization.Codec<class_1856> field_46096 = com.mojang.serialization.codecs.RecordCodecBuilder.<class_1856>create(i -> i.group(
            class_7923.field_41178.method_39673().optionalFieldOf("item").forGetter(ingredient -> ingredient.items.stream().findFirst()),
            class_2960.field_25139.optionalFieldOf("tag").forGetter(ingredient -> java.util.Optional.ofNullable(ingredient.tag).map(class_6862::comp_327))
    ).apply(i, (item, tag) -> tag.isPresent() ? method_8106(class_6862.method_40092(class_7924.field_41197, tag.get()))
            : item.map(it -> method_8091(it)).orElse(field_9017)));

    /** CONTENTS_STREAM_CODEC: "#tag", or the item ids joined by commas. */
    public static final class_9139<class_9129, class_1856> field_48355 = class_9139.method_56437((buf, ingredient) -> class_9135.field_48554.encode(buf,
            ingredient.tag != null ? "#" + ingredient.tag.comp_327() : String.join(",", ingredient.items.stream().map(it -> class_7923.field_41178.method_10221(it).toString()).toList())),
            buf -> {
                // Reads back the one string the encoder writes, "#" and a tag id or the item ids
                // joined by commas, whereas the game's stream codec sends the ingredient's item
                // stacks themselves.
                String text = class_9135.field_48554.decode(buf);
                if (text.startsWith("#"))
                    return method_8106(class_6862.method_40092(class_7924.field_41197, class_2960.method_60654(text.substring(1))));
                if (text.isEmpty())
                    return field_9017;
                return new class_1856(null, java.util.Arrays.stream(text.split(",")).map(id -> class_7923.field_41178.method_10223(class_2960.method_60654(id))).toList());
            });

    private final class_6862<class_1792> tag;
    private final List<class_1792> items;

    private class_1856(class_6862<class_1792> tag, List<class_1792> items) {
        this.tag = tag;
        this.items = items;
    }

    public static class_1856 method_8106(class_6862<class_1792> tag) {
        return new class_1856(tag, List.of());
    }

    public static class_1856 method_8091(class_1935... items) {
        return new class_1856(null, java.util.Arrays.stream(items).map(class_1935::method_8389).toList());
    }

    public boolean method_8103() {
        return tag == null && items.isEmpty();
    }

    public boolean method_8093(class_1799 stack) {
        return test(stack);
    }

    @Override
    public boolean test(class_1799 stack) {
        // A null stack matches only the empty ingredient here, unlike the game's Ingredient, which
        // gives false for null.
        if (stack == null || stack.method_7960())
            return method_8103();
        if (tag != null)
            return stack.method_31573(tag);
        return items.contains(stack.method_7909());
    }
}
