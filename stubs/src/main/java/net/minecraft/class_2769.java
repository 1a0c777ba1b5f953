// Stand-in for Minecraft's Property (class_2769): only what this mod calls.
package net.minecraft;

import java.util.Collection;
import java.util.Optional;

/** A named block/fluid state property with a fixed, ordered set of values. */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;

    protected class_2769(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public String method_11899() { return name; }

    public Class<T> method_11902() { return valueClass; }

    /** Every value, in declaration order. */
    public abstract Collection<T> method_11898();

    /** The serialized name of a value. */
    public abstract String method_11901(T value);

    /** Parses a serialized value name. */
    public abstract Optional<T> method_11900(String value);

    @Override
    public String toString() { return name; }
}
