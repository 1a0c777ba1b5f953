/*
 * Wraps one NBT compound and an optional registry lookup behind typed, non-throwing reads, and
 * instances come only from the static factory. The primitive and string getters hand the key and
 * fallback to NbtCompat. The getString and child methods check the stored tag type first, so a key
 * holding the wrong type reads as absent. Each child view carries the parent's registry lookup, so
 * codec reads at any depth get the same registry context.
 */
package net.valronia.theabyss.compat;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_6903;
import net.minecraft.class_7225;

import org.jspecify.annotations.Nullable;

/**
 * Read-only view over an NBT compound, with optional registry access for codec reads.
 */
public final class ValueInput {

    private final class_2487 tag;
    /**
     * May be null, and then codec reads run without registry context; every child view gets this
     * same reference.
     */
    private final class_7225.@Nullable class_7874 registries;

    private ValueInput(class_2487 tag, class_7225.@Nullable class_7874 registries) {
        this.tag = tag;
        this.registries = registries;
    }

    public static ValueInput of(class_2487 tag, class_7225.@Nullable class_7874 registries) {
        return new ValueInput(tag, registries);
    }

    public class_2487 tag() {
        return this.tag;
    }

    /**
     * What counts as missing or mistyped for these getters is decided by NbtCompat, not here.
     */
    public int getIntOr(String key, int fallback) {
        return NbtCompat.getIntOr(this.tag, key, fallback);
    }

    public long getLongOr(String key, long fallback) {
        return NbtCompat.getLongOr(this.tag, key, fallback);
    }

    public float getFloatOr(String key, float fallback) {
        return NbtCompat.getFloatOr(this.tag, key, fallback);
    }

    public double getDoubleOr(String key, double fallback) {
        return NbtCompat.getDoubleOr(this.tag, key, fallback);
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        return NbtCompat.getBooleanOr(this.tag, key, fallback);
    }

    public String getStringOr(String key, String fallback) {
        return NbtCompat.getStringOr(this.tag, key, fallback);
    }

    // 8 = string tag
    public Optional<String> getString(String key) {
        // The type check comes first, so a key holding a number yields an empty result instead of
        // a converted string.
        return this.tag.method_10573(key, 8) ? Optional.of(this.tag.method_10558(key)) : Optional.empty();
    }

    // 10 = compound tag
    public Optional<ValueInput> child(String key) {
        // Passing the parent's registries down keeps registry-aware codec parsing working for
        // nested compounds read through this child.
        return this.tag.method_10573(key, 10) ? Optional.of(new ValueInput(this.tag.method_10562(key), this.registries)) : Optional.empty();
    }

    /**
     * Parses the entry with the given codec, using registry-aware ops when registries are available.
     * A missing entry or a value that does not parse gives an empty result.
     */
    public <T> Optional<T> read(String key, Codec<T> codec) {
        class_2520 value = this.tag.method_10580(key);
        // A null lookup means the key is absent, so the codec is never handed a null tag.
        if (value == null) return Optional.empty();
        // The result() call discards the error message, so a value that fails to parse looks the
        // same to callers as a missing key.
        return codec.parse(this.registries == null ? class_2509.field_11560
                : class_6903.method_46632(class_2509.field_11560, this.registries), value).result();
    }

    public boolean isEmpty() {
        return this.tag.method_33133();
    }
}
