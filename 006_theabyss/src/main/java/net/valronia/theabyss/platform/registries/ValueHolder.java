/*
 * Overrides DeferredHolder so that the entry comes from a factory applied to the key's id rather
 * than from a registry. The result is built once and cached, the holder always counts as bound,
 * and its delegate wraps that value directly.
 */
package net.valronia.theabyss.platform.registries;

import java.util.function.Function;

import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

import org.jspecify.annotations.Nullable;

/**
 * A {@link DeferredHolder} whose value is produced from a stored factory instead of looked up
 * in a registry. The value is created lazily, on first use, and then cached.
 */
public final class ValueHolder<R, T extends R> extends DeferredHolder<R, T> {

    private final Function<class_2960, ? extends T> factory;

    private volatile @Nullable T value;

    ValueHolder(class_5321<R> key, Function<class_2960, ? extends T> factory) {
        super(key);
        this.factory = factory;
    }

    @Override
    public T value() {
        // Double-checked locking: the volatile read skips the lock once the value is set, and the
        // second read inside the lock stops two threads from both running the factory. If the
        // factory returns null, value stays null and the factory runs again on the next call.
        T current = this.value;
        if (current == null) {
            synchronized (this) {
                current = this.value;
                if (current == null) {
                    current = this.factory.apply(this.key.method_29177());
                    this.value = current;
                }
            }
        }
        return current;
    }

    @Override
    public boolean isBound() {
        return true;
    }

    @Override
    public class_6880<R> getDelegate() {
        return class_6880.method_40223(value());
    }
}
