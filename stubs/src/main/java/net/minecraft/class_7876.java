// Stand-in for Minecraft's RegistryEntryOwner (class_7876): what owns a registry entry.
package net.minecraft;

public interface class_7876<T> {
    default boolean method_46767(class_7876<T> other) { return other == this; }
}
