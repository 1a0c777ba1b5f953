// Stand-in for Mojang's serialization DynamicOps: how a codec reads and writes one data format (JSON, NBT).
// Maps are keyed by strings, the only keys JSON objects and NBT compounds have.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();
    T createNumeric(Number value);
    T createString(String value);
    T createBoolean(boolean value);
    T createList(Stream<T> values);
    T createMap(Map<String, T> values);
    DataResult<Number> getNumberValue(T input);
    DataResult<String> getStringValue(T input);
    DataResult<Stream<T>> getStream(T input);
    DataResult<MapLike<T>> getMap(T input);

    default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.byteValue() != 0); }
    default T createByte(byte value) { return createNumeric(value); }
    default T createShort(short value) { return createNumeric(value); }
    default T createInt(int value) { return createNumeric(value); }
    default T createLong(long value) { return createNumeric(value); }
    default T createFloat(float value) { return createNumeric(value); }
    default T createDouble(double value) { return createNumeric(value); }
    default T createList(List<T> values) { return createList(values.stream()); }
    default T emptyMap() { return createMap(java.util.Map.of()); }
    default RecordBuilder<T> mapBuilder() { return new RecordBuilder<>(this); }
    default T emptyList() { return createList(java.util.stream.Stream.empty()); }
}
