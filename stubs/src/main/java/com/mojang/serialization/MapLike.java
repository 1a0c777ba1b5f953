// Stand-in for Mojang's serialization MapLike: the fields of a map value (JSON object, NBT compound) as a map codec reads them.
package com.mojang.serialization;

import java.util.Map;

public interface MapLike<T> {
    /** The value of the named field, or null. */
    T get(String key);

    /** The fields by name, in their order. */
    Map<String, T> toMap();

    static <T> MapLike<T> forMap(Map<String, T> fields) {
        return new MapLike<>() {
            public T get(String key) { return fields.get(key); }
            public Map<String, T> toMap() { return fields; }
            @Override public String toString() { return "MapLike" + fields; }
        };
    }
}
