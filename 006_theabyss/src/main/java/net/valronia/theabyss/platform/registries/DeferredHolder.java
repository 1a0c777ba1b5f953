/*
 * Stands for one registry entry by its key and resolves it lazily. The first call that needs the
 * entry finds the key's registry, looks the key up there and caches the result in a volatile
 * field. Equality, hashing and the key and id checks use only the key, so they work before any
 * lookup. value, getDelegate, is(tag) and tags need the entry and throw when it is missing.
 * asHolder wraps this in a LazyHolder for code that expects a class_6880.
 */
package net.valronia.theabyss.platform.registries;

import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.jspecify.annotations.Nullable;

/**
 * A registry entry that is resolved lazily: the registry is not consulted until the value is
 * first requested.
 */
public class DeferredHolder<R, T extends R> implements Supplier<T> {

    /**
     * This holder's only identity: equals, hashCode and all key-based checks read it.
     */
    protected final class_5321<R> key;

    /** Cached once resolved; {@code null} until then. */
    private volatile class_6880.@Nullable class_6883<R> holder;

    protected DeferredHolder(class_5321<R> key) {
        this.key = key;
    }

    /** Creates a holder for {@code valueName} under {@code registryKey}, without binding it yet. */
    public static <R, T extends R> DeferredHolder<R, T> create(
            class_5321<? extends class_2378<R>> registryKey, class_2960 valueName) {
        return new DeferredHolder<>(class_5321.method_29179(registryKey, valueName));
    }

    /** Creates a holder for an existing {@code key}, without binding it yet. */
    public static <R, T extends R> DeferredHolder<R, T> create(class_5321<R> key) {
        return new DeferredHolder<>(key);
    }

    /**
     * Returns the cached entry or looks it up. A miss is not cached, so a later call tries again
     * once the registry or entry exists. With required true a miss throws; otherwise it returns
     * null.
     */
    private class_6880.@Nullable class_6883<R> bind(boolean required) {
        class_6880.class_6883<R> bound = holder;
        if (bound != null) return bound;

        // The key's registry is fetched from the static field_41167 and cast to a registry of R.
        // If no registry is found, bound stays null.
        @SuppressWarnings({"unchecked", "rawtypes"})
        class_2378<R> registry = (class_2378) class_7923.field_41167.method_10223(key.method_41185());
        if (registry != null) {
            bound = registry.method_40264(key).orElse(null);
        }
        if (bound == null) {
            if (required) throw new IllegalStateException("Registry object not present: " + key);
            return null;
        }
        // Written only after a successful lookup, so holder goes from null to an entry once and
        // then stays set.
        holder = bound;
        return bound;
    }

    /** The registry entry. Throws if it is not present in its registry. */
    @SuppressWarnings("unchecked")
    public T value() {
        return (T) bind(true).comp_349();
    }

    @Override
    public T get() {
        return value();
    }

    public Optional<T> asOptional() {
        return isBound() ? Optional.of(value()) : Optional.empty();
    }

    // region Vanilla's Holder<R> surface
    public class_2960 getId() {
        return key.method_29177();
    }

    public class_5321<R> getKey() {
        return key;
    }

    public Optional<class_5321<R>> unwrapKey() {
        return Optional.of(key);
    }

    public String getRegisteredName() {
        return key.method_29177().toString();
    }

    /**
     * Uses bind(false), so asking never throws; the result is true only when an entry is found and
     * its method_40227 returns true.
     */
    public boolean isBound() {
        class_6880.class_6883<R> bound = bind(false);
        return bound != null && bound.method_40227();
    }

    public class_6880<R> getDelegate() {
        return bind(true);
    }

    public class_6880<R> asHolder() {
        return new LazyHolder<>(this);
    }

    public boolean is(class_6862<R> tag) {
        return getDelegate().method_40220(tag);
    }

    public boolean is(class_2960 id) {
        return key.method_29177().equals(id);
    }

    public boolean is(class_5321<R> key) {
        return this.key.equals(key);
    }

    public boolean is(class_6880<R> other) {
        return other.method_40225(key);
    }

    public Stream<class_6862<R>> tags() {
        return getDelegate().method_40228();
    }
    // endregion

    // region Object
    @Override
    public boolean equals(Object obj) {
        // Two holders are equal when their keys are equal, whatever their subclass or whether they
        // have been resolved.
        return this == obj || (obj instanceof DeferredHolder<?, ?> other && key.equals(other.key));
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + key + "}";
    }
    // endregion
}
