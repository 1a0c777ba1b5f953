// Stand-in for Minecraft's TagKey (class_6862): a tag id within a registry.
package net.minecraft;

public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }
    public boolean method_41007(class_5321<? extends class_2378<?>> registry) { return comp_326.equals(registry); }
    @Override public String toString() { return "TagKey[" + comp_326.method_29177() + " / " + comp_327 + "]"; }
}
