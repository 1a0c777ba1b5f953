// Stand-in for Minecraft's NonNullList (class_2371): only what this mod calls.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/** A list that refuses nulls; fixed-size lists are filled with a default element. */
public class class_2371<T> extends AbstractList<T> {
    private final List<T> list;
    private final T defaultValue;

    protected class_2371(List<T> list, T defaultValue) {
        this.list = list;
        this.defaultValue = defaultValue;
    }

    public static <E> class_2371<E> method_10211() {
        return new class_2371<>(new ArrayList<>(), null);
    }

    /** A fixed-size list of size elements, all fill. */
    public static <E> class_2371<E> method_10213(int size, E fill) {
        Objects.requireNonNull(fill);
        Object[] values = new Object[size];
        Arrays.fill(values, fill);
        @SuppressWarnings("unchecked")
        List<E> backing = (List<E>) Arrays.asList(values);
        return new class_2371<>(backing, fill);
    }

    @SafeVarargs
    public static <E> class_2371<E> method_10212(E defaultValue, E... elements) {
        return new class_2371<>(Arrays.asList(elements), defaultValue);
    }

    @Override
    public T get(int index) {
        return list.get(index);
    }

    @Override
    public T set(int index, T value) {
        return list.set(index, Objects.requireNonNull(value));
    }

    @Override
    public void add(int index, T value) {
        list.add(index, Objects.requireNonNull(value));
    }

    @Override
    public T remove(int index) {
        return list.remove(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void clear() {
        if (defaultValue == null) {
            list.clear();
        } else {
            for (int i = 0; i < size(); i++)
                set(i, defaultValue);
        }
    }
}
