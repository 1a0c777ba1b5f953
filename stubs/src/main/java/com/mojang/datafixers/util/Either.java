// Stand-in for Mojang's DataFixerUpper Either: a left or a right value.
package com.mojang.datafixers.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public final class Either<L, R> {
    private final L left;
    private final R right;
    private final boolean isLeft;

    private Either(L left, R right, boolean isLeft) { this.left = left; this.right = right; this.isLeft = isLeft; }

    public static <L, R> Either<L, R> left(L value) { return new Either<>(value, null, true); }
    public static <L, R> Either<L, R> right(R value) { return new Either<>(null, value, false); }

    public Optional<L> left() { return isLeft ? Optional.ofNullable(left) : Optional.empty(); }
    public Optional<R> right() { return isLeft ? Optional.empty() : Optional.ofNullable(right); }
    public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) { return isLeft ? l.apply(left) : r.apply(right); }
    public <T> Either<T, R> mapLeft(Function<? super L, ? extends T> f) { return isLeft ? left(f.apply(left)) : right(right); }
    public <T> Either<L, T> mapRight(Function<? super R, ? extends T> f) { return isLeft ? left(left) : right(f.apply(right)); }
    public Either<L, R> ifLeft(Consumer<? super L> c) { if (isLeft) c.accept(left); return this; }
    public Either<L, R> ifRight(Consumer<? super R> c) { if (!isLeft) c.accept(right); return this; }
    /**
     * On a right value this stub throws IllegalStateException; DataFixerUpper throws
     * RuntimeException, wrapping the value as cause when it is a Throwable.
     */
    public L orThrow() { if (!isLeft) throw new IllegalStateException("Right: " + right); return left; }

    @Override public String toString() { return isLeft ? "Left[" + left + "]" : "Right[" + right + "]"; }
}
