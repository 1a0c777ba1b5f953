// Stand-in for Mojang's serialization Codec: encodes a value to a DynamicOps tree and decodes it back.
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public interface Codec<A> {
    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return encode(input, ops, ops.empty()); }
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decode(ops, input).map(Pair::getFirst); }


    /** Builds a codec from an encode and a decode function. */
    static <A> Codec<A> simple(Encode<A> encoder, Decode<A> decoder) {
        return new Codec<>() {
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return encoder.encode(input, ops); }
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) { return decoder.decode(ops, input).map(a -> Pair.of(a, ops.empty())); }
        };
    }
    interface Encode<A> { <T> DataResult<T> encode(A input, DynamicOps<T> ops); }
    interface Decode<A> { <T> DataResult<A> decode(DynamicOps<T> ops, T input); }

    Codec<Boolean> BOOL = simple(new Encode<>() { public <T> DataResult<T> encode(Boolean v, DynamicOps<T> ops) { return DataResult.success(ops.createBoolean(v)); } },
            new Decode<>() { public <T> DataResult<Boolean> decode(DynamicOps<T> ops, T in) { return ops.getBooleanValue(in); } });
    Codec<Byte> BYTE = simple(new Encode<>() { public <T> DataResult<T> encode(Byte v, DynamicOps<T> ops) { return DataResult.success(ops.createByte(v)); } },
            new Decode<>() { public <T> DataResult<Byte> decode(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::byteValue); } });
    Codec<Short> SHORT = simple(new Encode<>() { public <T> DataResult<T> encode(Short v, DynamicOps<T> ops) { return DataResult.success(ops.createShort(v)); } },
            new Decode<>() { public <T> DataResult<Short> decode(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::shortValue); } });
    Codec<Integer> INT = simple(new Encode<>() { public <T> DataResult<T> encode(Integer v, DynamicOps<T> ops) { return DataResult.success(ops.createInt(v)); } },
            new Decode<>() { public <T> DataResult<Integer> decode(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::intValue); } });
    Codec<Long> LONG = simple(new Encode<>() { public <T> DataResult<T> encode(Long v, DynamicOps<T> ops) { return DataResult.success(ops.createLong(v)); } },
            new Decode<>() { public <T> DataResult<Long> decode(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::longValue); } });
    Codec<Float> FLOAT = simple(new Encode<>() { public <T> DataResult<T> encode(Float v, DynamicOps<T> ops) { return DataResult.success(ops.createFloat(v)); } },
            new Decode<>() { public <T> DataResult<Float> decode(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::floatValue); } });
    Codec<Double> DOUBLE = simple(new Encode<>() { public <T> DataResult<T> encode(Double v, DynamicOps<T> ops) { return DataResult.success(ops.createDouble(v)); } },
            new Decode<>() { public <T> DataResult<Double> decode(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::doubleValue); } });
    Codec<String> STRING = simple(new Encode<>() { public <T> DataResult<T> encode(String v, DynamicOps<T> ops) { return DataResult.success(ops.createString(v)); } },
            new Decode<>() { public <T> DataResult<String> decode(DynamicOps<T> ops, T in) { return ops.getStringValue(in); } });

    static <A> Codec<A> unit(A value) { return unit(() -> value); }
    static <A> Codec<A> unit(Supplier<A> value) { return MapCodec.unit(value).codec(); }

    private static <N extends Number & Comparable<N>> Function<N, DataResult<N>> range(N min, N max) {
        return v -> v.compareTo(min) >= 0 && v.compareTo(max) <= 0 ? DataResult.success(v)
                : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]", v);
    }
    static Codec<Integer> intRange(int min, int max) { Function<Integer, DataResult<Integer>> c = range(min, max); return INT.flatXmap(c, c); }
    static Codec<Float> floatRange(float min, float max) { Function<Float, DataResult<Float>> c = range(min, max); return FLOAT.flatXmap(c, c); }
    static Codec<Double> doubleRange(double min, double max) { Function<Double, DataResult<Double>> c = range(min, max); return DOUBLE.flatXmap(c, c); }

    static <A> Codec<List<A>> list(Codec<A> element) {
        return new Codec<>() {
            // The prefix is ignored here, and the first element that fails to encode ends the
            // encode with an error that has no partial list. The library's list codec appends to
            // the prefix and keeps the elements that did encode as a partial result.
            public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops, T prefix) {
                List<T> out = new ArrayList<>();
                for (A a : input) {
                    DataResult<T> r = element.encodeStart(ops, a);
                    if (r.isError()) return DataResult.error(() -> r.error().get().message());
                    out.add(r.getOrThrow());
                }
                return DataResult.success(ops.createList(out.stream()));
            }
            public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(stream -> {
                    List<A> out = new ArrayList<>();
                    // A failing element ends the decode with no partial value. The library decodes
                    // the rest and offers the good elements as a partial list.
                    for (T t : (Iterable<T>) stream::iterator) {
                        DataResult<A> r = element.parse(ops, t);
                        if (r.isError()) return DataResult.error(() -> r.error().get().message());
                        out.add(r.getOrThrow());
                    }
                    return DataResult.success(Pair.of(List.copyOf(out), ops.empty()));
                });
            }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return new Codec<>() {
            // The prefix is ignored here, while the library merges the entries into it.
            public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
                Map<String, T> out = new LinkedHashMap<>();
                for (Map.Entry<K, V> e : input.entrySet()) {
                    DataResult<String> key = keyCodec.encodeStart(ops, e.getKey()).flatMap(ops::getStringValue);
                    DataResult<T> value = valueCodec.encodeStart(ops, e.getValue());
                    if (key.isError() || value.isError()) return DataResult.error(() -> "Cannot encode map entry " + e);
                    out.put(key.getOrThrow(), value.getOrThrow());
                }
                return DataResult.success(ops.createMap(out));
            }
            public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(map -> {
                    Map<K, V> out = new LinkedHashMap<>();
                    for (Map.Entry<String, T> e : map.toMap().entrySet()) {
                        DataResult<K> key = keyCodec.parse(ops, ops.createString(e.getKey()));
                        DataResult<V> value = valueCodec.parse(ops, e.getValue());
                        if (key.isError() || value.isError()) return DataResult.error(() -> "Cannot decode map entry " + e.getKey());
                        out.put(key.getOrThrow(), value.getOrThrow());
                    }
                    return DataResult.success(Pair.of(out, ops.empty()));
                });
            }
        };
    }

    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return new Codec<>() {
            public <T> DataResult<T> encode(Either<F, S> input, DynamicOps<T> ops, T prefix) {
                return input.map(f -> first.encode(f, ops, prefix), s -> second.encode(s, ops, prefix));
            }
            public <T> DataResult<Pair<Either<F, S>, T>> decode(DynamicOps<T> ops, T input) {
                DataResult<F> f = first.parse(ops, input);
                if (f.isSuccess()) return DataResult.success(Pair.of(Either.left(f.getOrThrow()), ops.empty()));
                DataResult<S> s = second.parse(ops, input);
                if (s.isSuccess()) return DataResult.success(Pair.of(Either.right(s.getOrThrow()), ops.empty()));
                return DataResult.error(() -> "Failed to parse either: " + f.error().get().message() + "; " + s.error().get().message());
            }
        };
    }

    default Codec<List<A>> listOf() { return list(this); }
    /** listOf(min, max): a list whose size must lie within [min, max]. */
    default Codec<List<A>> listOf(int min, int max) {
        return listOf().validate(list -> list.size() >= min && list.size() <= max ? DataResult.success(list)
                : DataResult.error(() -> "List size " + list.size() + " outside [" + min + ", " + max + "]"));
    }
    default MapCodec<A> fieldOf(String name) { return MapCodec.field(name, this); }
    default MapCodec<Optional<A>> optionalFieldOf(String name) { return MapCodec.optionalField(name, this); }
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> java.util.Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }
    /**
     * Returns this codec unchanged, so no lifecycle is recorded; the library marks the codec
     * stable.
     */
    default Codec<A> stable() { return this; }
    default Codec<A> orElse(A value) {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return self.encode(input, ops, prefix); }
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                DataResult<Pair<A, T>> r = self.decode(ops, input);
                return r.isSuccess() ? r : DataResult.success(Pair.of(value, input));
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }
    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }
    default <S> Codec<S> flatComapMap(Function<? super A, ? extends S> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), from);
    }
    @SuppressWarnings("unchecked")
    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
                return ((DataResult<A>) from.apply(input)).flatMap(a -> self.encode(a, ops, prefix));
            }
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return self.decode(ops, input).flatMap(p -> ((DataResult<S>) to.apply(p.getFirst())).map(s -> Pair.of(s, p.getSecond())));
            }
        };
    }
    default Codec<A> validate(Function<A, DataResult<A>> check) { return flatXmap(check, check); }

    /** dispatch(typeKey, type getter, codec per type): writes the type under typeKey next to the value's fields. */
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return MapCodec.dispatch(typeKey, this, type, codec).codec();
    }
    default <E> Codec<E> dispatch(Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return dispatch("type", type, codec);
    }
}
