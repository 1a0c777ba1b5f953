// Stand-in for Minecraft's EnumProperty (class_2754): only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    private final List<T> values;

    protected class_2754(String name, Class<T> clazz, Collection<T> values) {
        super(name, clazz);
        // Unlike the game's, value names are not checked for duplicates, and parsing here returns
        // the first match.
        this.values = List.copyOf(values);
    }

    public static <T extends Enum<T> & class_3542> class_2754<T> method_11850(String name, Class<T> clazz) {
        return new class_2754<>(name, clazz, Arrays.asList(clazz.getEnumConstants()));
    }

    public static <T extends Enum<T> & class_3542> class_2754<T> method_11849(String name, Class<T> clazz, Predicate<T> filter) {
        List<T> list = new ArrayList<>();
        for (T t : clazz.getEnumConstants()) if (filter.test(t)) list.add(t);
        return new class_2754<>(name, clazz, list);
    }

    @Override public Collection<T> method_11898() { return values; }
    @Override public String method_11901(T value) { return value.method_15434(); }
    @Override public Optional<T> method_11900(String value) {
        for (T t : values) if (t.method_15434().equals(value)) return Optional.of(t);
        return Optional.empty();
    }
}
