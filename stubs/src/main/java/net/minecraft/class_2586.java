// Stand-in for Minecraft's BlockEntity (class_2586): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/**
 * Extra state kept for one block in a level. The level sets itself when the entity is added,
 * saves and loads it through the two additional-data hooks, and ticks it through the block's
 * ticker.
 */
public abstract class class_2586 {
    protected final class_2591<?> field_11864;
    protected @Nullable class_1937 field_11863;
    protected final class_2338 field_11867;
    protected boolean field_11865;
    private class_2680 field_11866;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.field_11864 = type;
        this.field_11867 = pos.method_10062();
        this.field_11866 = state;
    }

    public @Nullable class_1937 method_10997() { return field_11863; }

    public void method_31662(class_1937 level) { this.field_11863 = level; }

    public boolean method_11002() { return field_11863 != null; }

    public class_2338 method_11016() { return field_11867; }

    public class_2680 method_11010() { return field_11866; }

    public void method_31664(class_2680 state) { this.field_11866 = state; }

    public class_2591<?> method_11017() { return field_11864; }

    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
    }

    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
    }

    /** Loads the entity's data (and components) from tag. */
    public final void method_58690(class_2487 tag, class_7225.class_7874 registries) {
        method_11014(tag, registries);
    }

    public final class_2487 method_38242(class_7225.class_7874 registries) {
        class_2487 tag = new class_2487();
        method_11007(tag, registries);
        return tag;
    }

    /** The save with the id and position, as a chunk stores it. */
    public final class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 tag = method_38242(registries);
        tag.method_10582("id", String.valueOf(class_2591.method_11033(field_11864)));
        tag.method_10569("x", field_11867.method_10263());
        tag.method_10569("y", field_11867.method_10264());
        tag.method_10569("z", field_11867.method_10260());
        return tag;
    }

    /** Marks the entity changed so the level saves it. */
    public void method_5431() {
        if (field_11863 != null)
            field_11863.method_8524(field_11867);
    }

    public class_2487 method_16887(class_7225.class_7874 registries) {
        return new class_2487();
    }

    public @Nullable class_2596<?> method_38235() {
        return null;
    }

    public boolean method_11015() { return field_11865; }

    public void method_11012() { this.field_11865 = true; }

    public void method_10996() { this.field_11865 = false; }

    public boolean method_11004(int id, int param) { return false; }

    protected void method_57567(class_9323.class_9324 components) {
    }

    protected void method_57568(class_9473 input) {
    }

    public void method_57569(class_2487 tag) {
    }

    /** Component values read when the entity is made from an item. */
    public interface class_9473 {
        <T> @Nullable T method_58694(class_9331<T> type);

        default <T> T method_58695(class_9331<? extends T> type, T fallback) {
            T value = method_58694((class_9331<T>) type);
            return value != null ? value : fallback;
        }
    }
}
