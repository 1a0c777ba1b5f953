// Stand-in for Mojang's serialization RecordBuilder: collects the fields a map codec writes, and its first error,
// then builds the map value.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RecordBuilder<T> {
    private final DynamicOps<T> ops;
    private final Map<String, T> fields = new LinkedHashMap<>();
    private DataResult<?> error;

    public RecordBuilder(DynamicOps<T> ops) {
        this.ops = ops;
    }

    public RecordBuilder<T> add(String key, DataResult<T> value) {
        value.result().ifPresent(v -> fields.put(key, v));
        return withErrorsFrom(value.mapError(e -> key + ": " + e));
    }

    public RecordBuilder<T> withErrorsFrom(DataResult<?> result) {
        if (error == null && result.isError()) error = result;
        return this;
    }

    /** The prefix's own fields (when it is a map) followed by the added ones, or the first error. */
    public DataResult<T> build(T prefix) {
        if (error != null) return DataResult.error(() -> error.error().get().message());
        Map<String, T> out = new LinkedHashMap<>();
        ops.getMap(prefix).result().ifPresent(map -> out.putAll(map.toMap()));
        out.putAll(fields);
        return DataResult.success(ops.createMap(out));
    }
}
