// Stand-in for Minecraft's RegistryEntry / Holder (class_6880): a registry value, with its key and tags when registered.
package net.minecraft;

import com.mojang.datafixers.util.Either;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

public interface class_6880<T> {
    T comp_349();
    boolean method_40227();
    boolean method_40226(class_2960 id);
    boolean method_40225(class_5321<T> key);
    boolean method_40224(Predicate<class_5321<T>> predicate);
    boolean method_40220(class_6862<T> tag);
    boolean method_55838(class_6880<T> other);
    Stream<class_6862<T>> method_40228();
    Either<class_5321<T>, T> method_40229();
    Optional<class_5321<T>> method_40230();
    class_6882 method_40231();
    boolean method_46745(class_7876<T> owner);

    /** of(value): a direct entry, not in any registry. */
    static <T> class_6880<T> method_40223(T value) {
        return new class_6881<>(value);
    }

    /** Direct entry. */
    public static final class class_6881<T> implements class_6880<T> {
        private final T value;
        public class_6881(T value) { this.value = value; }
        public T comp_349() { return value; }
        public boolean method_40227() { return true; }
        public boolean method_40226(class_2960 id) { return false; }
        public boolean method_40225(class_5321<T> key) { return false; }
        public boolean method_40224(Predicate<class_5321<T>> predicate) { return false; }
        public boolean method_40220(class_6862<T> tag) { return false; }
        /**
         * Matches another holder whose value is equal by equals(), where the game's direct holder
         * compares the two values by identity.
         */
        public boolean method_55838(class_6880<T> other) { return value.equals(other.comp_349()); }
        public Stream<class_6862<T>> method_40228() { return Stream.empty(); }
        public Either<class_5321<T>, T> method_40229() { return Either.right(value); }
        public Optional<class_5321<T>> method_40230() { return Optional.empty(); }
        public class_6882 method_40231() { return class_6882.field_36447; }
        public boolean method_46745(class_7876<T> owner) { return true; }
        @Override public String toString() { return "Direct{" + value + "}"; }
    }

    public enum class_6882 {
        field_36446, field_36447
    }

    /** Reference entry: a key in a registry, bound to its value once registered. */
    public static class class_6883<T> implements class_6880<T> {
        private final class_7876<T> owner;
        private final class_5321<T> key;
        private T value;
        /**
         * Tags start empty, so tag queries on a reference that was never given tags answer false
         * or an empty stream, where the game throws because the tags are unbound.
         */
        final Set<class_6862<T>> tags = new HashSet<>();

        public class_6883(class_7876<T> owner, class_5321<T> key, T value) {
            this.owner = owner;
            this.key = key;
            this.value = value;
        }

        public class_5321<T> method_40237() { return key; }
        public T comp_349() {
            if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry " + owner);
            return value;
        }
        void bind(T value) { this.value = value; }
        public void method_40234(java.util.Collection<class_6862<T>> newTags) { tags.clear(); tags.addAll(newTags); }
        public boolean method_40227() { return value != null; }
        public boolean method_40226(class_2960 id) { return key.method_29177().equals(id); }
        public boolean method_40225(class_5321<T> key) { return this.key == key; }
        public boolean method_40224(Predicate<class_5321<T>> predicate) { return predicate.test(key); }
        public boolean method_40220(class_6862<T> tag) { return tags.contains(tag); }
        public boolean method_55838(class_6880<T> other) { return other.method_40225(key); }
        public Stream<class_6862<T>> method_40228() { return tags.stream(); }
        public Either<class_5321<T>, T> method_40229() { return Either.left(key); }
        public Optional<class_5321<T>> method_40230() { return Optional.of(key); }
        public class_6882 method_40231() { return class_6882.field_36446; }
        public boolean method_46745(class_7876<T> owner) { return this.owner.method_46767(owner); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
