// Stand-in for Minecraft's IntegerProperty (class_2758): only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

public class class_2758 extends class_2769<Integer> {
    private final List<Integer> values = new ArrayList<>();
    private final int min;
    private final int max;

    protected class_2758(String name, int min, int max) {
        super(name, Integer.class);
        if (min < 0 || max <= min) throw new IllegalArgumentException("Bad range " + min + ".." + max + " for " + name);
        this.min = min;
        this.max = max;
        for (int i = min; i <= max; i++) values.add(i);
    }

    public static class_2758 method_11867(String name, int min, int max) { return new class_2758(name, min, max); }

    public int min() { return min; }
    public int max() { return max; }

    /**
     * This stub hands out its own mutable list, so a caller could change the property's values;
     * Minecraft's integer property returns an immutable collection.
     */
    @Override public Collection<Integer> method_11898() { return values; }
    @Override public String method_11901(Integer value) { return value.toString(); }
    @Override public Optional<Integer> method_11900(String value) {
        try {
            int v = Integer.parseInt(value);
            return v >= min && v <= max ? Optional.of(v) : Optional.empty();
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }
}
