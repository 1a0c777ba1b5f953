/*
 * Writer over a CompoundTag, the counterpart of ValueInput (the 1.21.6 ValueOutput surface on
 * 1.21.1 NBT). Children are nested compounds created on first use; store encodes with a codec,
 * through the registry-aware NBT ops when registries are known.
 */
package net.valronia.theabyss.compat;

import com.mojang.serialization.Codec;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_6903;
import net.minecraft.class_7225;
import org.jspecify.annotations.Nullable;

public final class ValueOutput {
    private final class_2487 tag;
    private final class_7225.@Nullable class_7874 registries;

    private ValueOutput(class_2487 tag, class_7225.@Nullable class_7874 registries) {
        this.tag = tag;
        this.registries = registries;
    }

    public static ValueOutput of(class_2487 tag, class_7225.@Nullable class_7874 registries) {
        return new ValueOutput(tag, registries);
    }

    public class_2487 tag() {
        return this.tag;
    }

    public void putInt(String key, int value) {
        this.tag.method_10569(key, value);
    }

    public void putLong(String key, long value) {
        this.tag.method_10544(key, value);
    }

    public void putFloat(String key, float value) {
        this.tag.method_10548(key, value);
    }

    public void putDouble(String key, double value) {
        this.tag.method_10549(key, value);
    }

    public void putBoolean(String key, boolean value) {
        this.tag.method_10556(key, value);
    }

    public void putString(String key, String value) {
        this.tag.method_10582(key, value);
    }

    /** The child compound under key, created (and kept) on first use. */
    public ValueOutput child(String key) {
        class_2487 child;
        if (this.tag.method_10573(key, 10)) {
            child = this.tag.method_10562(key);
        } else {
            child = new class_2487();
            this.tag.method_10566(key, child);
        }
        return new ValueOutput(child, this.registries);
    }

    /** Encodes value with the codec under key; a value the codec rejects writes nothing. */
    public <T> void store(String key, Codec<T> codec, T value) {
        codec.encodeStart(this.registries == null ? class_2509.field_11560
                : class_6903.method_46632(class_2509.field_11560, this.registries), value)
                .result().ifPresent((class_2520 encoded) -> this.tag.method_10566(key, encoded));
    }

    public void discard(String key) {
        this.tag.method_10551(key);
    }

    public boolean isEmpty() {
        return this.tag.method_33133();
    }
}
