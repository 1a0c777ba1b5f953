// Stand-in for Minecraft's SavedData (class_18): only what this mod calls.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    private boolean dirty;

    /** Writes this data into the tag and returns it. */
    public abstract class_2487 method_75(class_2487 tag, class_7225.class_7874 registries);

    /** Marks the data as changed, so the storage saves it. */
    public void method_80() { method_78(true); }

    public void method_78(boolean dirty) { this.dirty = dirty; }

    public boolean method_79() { return dirty; }

    /** How a kind of saved data is made fresh (comp_1590), read from a tag (comp_1591), and which fixer type it uses (comp_1592, may be null). */
    public record class_8645<T extends class_18>(Supplier<T> comp_1590, BiFunction<class_2487, class_7225.class_7874, T> comp_1591,
            class_4284 comp_1592) {
    }
}
