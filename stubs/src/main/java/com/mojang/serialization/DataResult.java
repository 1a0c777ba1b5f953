// Stand-in for Mojang's serialization DataResult: a value, or an error message (with an optional partial value).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final Supplier<String> message;
    private final R partial;

    private DataResult(R value, Supplier<String> message, R partial) {
        this.value = value;
        this.message = message;
        this.partial = partial;
    }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null, null); }
    /**
     * The lifecycle argument is ignored here, unlike the library, where a result carries its
     * lifecycle.
     */
    public static <R> DataResult<R> success(R value, Lifecycle lifecycle) { return success(value); }
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message, null); }
    public static <R> DataResult<R> error(Supplier<String> message, R partial) { return new DataResult<>(null, message, partial); }

    public boolean isSuccess() { return message == null; }
    public boolean isError() { return message != null; }
    public Optional<R> result() { return isSuccess() ? Optional.ofNullable(value) : Optional.empty(); }
    public Optional<R> partialValue() { return Optional.ofNullable(isSuccess() ? value : partial); }
    public Optional<Error<R>> error() { return isError() ? Optional.of(new Error<>(message, Optional.ofNullable(partial))) : Optional.empty(); }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (isError()) { onError.accept(message.get()); return Optional.ofNullable(partial); }
        return Optional.ofNullable(value);
    }
    public Optional<R> resultOrPartial() { return partialValue(); }

    public R getOrThrow() { return getOrThrow(IllegalStateException::new); }
    public <E extends Throwable> R getOrThrow(Function<String, E> exception) throws E {
        if (isError()) throw exception.apply(message.get());
        return value;
    }
    public R getPartialOrThrow() { return partialValue().orElseThrow(() -> new IllegalStateException(message.get())); }

    public <U> DataResult<U> map(Function<? super R, ? extends U> f) {
        if (isSuccess()) return success(f.apply(value));
        return new DataResult<>(null, message, partial == null ? null : f.apply(partial));
    }
    public <U> DataResult<U> flatMap(Function<? super R, ? extends DataResult<U>> f) {
        if (isSuccess()) return f.apply(value);
        // An error's partial value is dropped here. The library passes the partial value through
        // the function and keeps the result as a partial, merging the messages.
        return new DataResult<>(null, message, null);
    }
    public DataResult<R> mapError(java.util.function.UnaryOperator<String> f) {
        return isSuccess() ? this : new DataResult<>(null, () -> f.apply(message.get()), partial);
    }
    public DataResult<R> ifSuccess(Consumer<? super R> c) { if (isSuccess()) c.accept(value); return this; }
    public DataResult<R> ifError(Consumer<? super Error<R>> c) { error().ifPresent(c); return this; }
    public DataResult<R> promotePartial(Consumer<String> onError) {
        if (isSuccess()) return this;
        onError.accept(message.get());
        return partial != null ? success(partial) : this;
    }
    public DataResult<R> setLifecycle(Lifecycle lifecycle) { return this; }

    public record Error<R>(Supplier<String> messageSupplier, Optional<R> partialValue) {
        public String message() { return messageSupplier.get(); }
    }

    @Override public String toString() { return isSuccess() ? "DataResult.success[" + value + "]" : "DataResult.error[" + message.get() + "]"; }
}
