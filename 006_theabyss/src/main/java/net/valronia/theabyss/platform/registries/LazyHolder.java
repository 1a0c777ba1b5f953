/*
 * Adapts a DeferredHolder to the class_6880 interface so it can go wherever such holders are
 * expected. Key-based methods answer straight from the deferred key and never touch the registry.
 * Value-based ones resolve through the deferred holder on each call. Tag and owner checks return
 * false or empty while the entry is unbound, rather than throwing.
 */
package net.valronia.theabyss.platform.registries;

import com.mojang.datafixers.util.Either;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7876;

/**
 * A holder backed by a {@link DeferredHolder} that defers every read to the deferred holder at
 * the time of the read.
 */
public final class LazyHolder<R> implements class_6880<R> {

    private final DeferredHolder<R, ? extends R> deferred;

    /**
     * Package-private: instances come from DeferredHolder.asHolder.
     */
    LazyHolder(DeferredHolder<R, ? extends R> deferred) {
        this.deferred = deferred;
    }

    @Override
    public R comp_349() {
        // Throws, through value(), when the entry is absent from its registry.
        return this.deferred.value();
    }

    public boolean method_40227() {
        return this.deferred.isBound();
    }

    public boolean method_40226(class_2960 id) {
        return this.deferred.getKey().method_29177().equals(id);
    }

    @Override
    public boolean method_40225(class_5321<R> key) {
        return this.deferred.getKey().equals(key);
    }

    public boolean method_40224(Predicate<class_5321<R>> predicate) {
        return predicate.test(this.deferred.getKey());
    }

    @Override
    public boolean method_40220(class_6862<R> tag) {
        // The isBound check comes first, so an unbound entry yields false rather than the
        // exception getDelegate would throw.
        return this.deferred.isBound() && this.deferred.getDelegate().method_40220(tag);
    }

    @Deprecated
    public boolean method_55838(class_6880<R> other) {
        return other.method_40225(this.deferred.getKey());
    }

    @Override
    public Stream<class_6862<R>> method_40228() {
        return this.deferred.isBound() ? this.deferred.getDelegate().method_40228() : Stream.empty();
    }

    public Either<class_5321<R>, R> method_40229() {
        // Always the key side, even after the entry is bound.
        return Either.left(this.deferred.getKey());
    }

    @Override
    public Optional<class_5321<R>> method_40230() {
        return Optional.of(this.deferred.getKey());
    }

    public class_6880.class_6882 method_40231() {
        // Always reports field_36446, whatever the binding state.
        return class_6880.class_6882.field_36446;
    }

    @Override
    public boolean method_46745(class_7876<R> owner) {
        return this.deferred.isBound() && this.deferred.getDelegate().method_46745(owner);
    }

    public class_6880<R> getDelegate() {
        // Falls back to this object while unbound, so callers always get a holder and never an
        // exception.
        return this.deferred.isBound() ? this.deferred.getDelegate() : this;
    }

    public class_5321<R> getKey() {
        return this.deferred.getKey();
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof LazyHolder<?> other && this.deferred.getKey().equals(other.deferred.getKey()));
    }

    @Override
    public int hashCode() {
        return this.deferred.getKey().hashCode();
    }

    @Override
    public String toString() {
        return "LazyHolder{" + this.deferred.getKey() + "}";
    }
}
