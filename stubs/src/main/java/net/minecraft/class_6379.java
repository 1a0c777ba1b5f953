// Stand-in for Minecraft's Selectable / NarratableEntry (class_6379): narration is not modelled.
package net.minecraft;

public interface class_6379 {
    default boolean method_37303() {
        return true;
    }
}
