// Stand-in for Minecraft's MobEffect (class_1291): only what this mod calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/** A status effect: its category, colour, per-tick hook and the attribute modifiers it applies. */
public class class_1291 {
    private final class_4081 category;
    private final int color;
    private final Map<class_6880<class_1320>, Template> attributeModifiers = new LinkedHashMap<>();

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    /** Runs on the ticks method_5552 asks for; false ends the effect. */
    public boolean method_5572(class_1309 entity, int amplifier) {
        return true;
    }

    /** Whether method_5572 runs this tick. */
    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    /** The effect was added to an entity. */
    public void method_58614(class_1309 entity, int amplifier) {
    }

    /** Applies this effect's modifiers to the attributes, replacing earlier ones with the same id. */
    public void method_5555(class_5131 attributes, int amplifier) {
        method_55650(amplifier, (attribute, modifier) -> {
            class_1324 instance = attributes.method_45329(attribute);
            if (instance != null) {
                instance.method_6200(modifier.comp_2447());
                instance.method_26837(modifier);
            }
        });
    }

    public void method_5562(class_5131 attributes) {
        for (Map.Entry<class_6880<class_1320>, Template> entry : attributeModifiers.entrySet()) {
            class_1324 instance = attributes.method_45329(entry.getKey());
            if (instance != null)
                instance.method_6200(entry.getValue().id());
        }
    }

    /** Hands each modifier, scaled for the amplifier, to the consumer. */
    public void method_55650(int amplifier, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        attributeModifiers.forEach((attribute, template) -> consumer.accept(attribute, template.create(amplifier)));
    }

    public class_1291 method_5566(class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) {
        attributeModifiers.put(attribute, new Template(id, amount, operation));
        return this;
    }

    public class_4081 method_18792() {
        return category;
    }

    public int method_5556() {
        return color;
    }

    public boolean method_5573() {
        return category == class_4081.field_18271;
    }

    public boolean method_5561() {
        return false;
    }

    /** The modifier grows with the amplifier: amount times (amplifier + 1). */
    private record Template(class_2960 id, double amount, class_1322.class_1323 operation) {
        class_1322 create(int amplifier) {
            return new class_1322(id, amount * (amplifier + 1), operation);
        }
    }
}
