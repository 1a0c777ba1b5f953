// Stand-in for Minecraft's PalettedContainer (class_2841): 16x16x16 values, kept in a plain array.
package net.minecraft;

import java.util.function.Predicate;

public class class_2841<T> {
    private final Object[] values;

    public class_2841(T fill) {
        this.values = new Object[4096];
        java.util.Arrays.fill(values, fill);
    }

    private class_2841(Object[] values) {
        this.values = values;
    }

    private static int index(int x, int y, int z) {
        return (y & 15) << 8 | (z & 15) << 4 | (x & 15);
    }

    /** get(x, y, z) */
    @SuppressWarnings("unchecked")
    public T method_12321(int x, int y, int z) {
        return (T) values[index(x, y, z)];
    }

    /** set(x, y, z, value): returns the previous value. */
    @SuppressWarnings("unchecked")
    public T method_12334(int x, int y, int z, T value) {
        int i = index(x, y, z);
        T old = (T) values[i];
        values[i] = value;
        return old;
    }

    /** hasAny(predicate) */
    @SuppressWarnings("unchecked")
    public boolean method_19526(Predicate<T> predicate) {
        for (Object v : values)
            if (predicate.test((T) v))
                return true;
        return false;
    }

    /** copy */
    public class_2841<T> method_39957() {
        return new class_2841<>(values.clone());
    }
}
