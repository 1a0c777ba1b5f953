// Stand-in for Minecraft's IdMapper / IdList (class_2361): values by integer id.
package net.minecraft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class class_2361<T> {
    private final List<T> byId = new ArrayList<>();
    private final Map<T, Integer> ids = new IdentityHashMap<>();

    /** set(value, id). */
    public void method_10383(T value, int id) {
        while (byId.size() <= id) byId.add(null);
        byId.set(id, value);
        ids.put(value, id);
    }

    /** byId(id): the value, or null. */
    public T method_10200(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }

    /** getId(value): the id, or -1. */
    public int method_10206(T value) {
        return ids.getOrDefault(value, -1);
    }
}
