// Stand-in for Minecraft's EntityBlock (class_2343): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** A block that carries a block entity. */
public interface class_2343 {
    @Nullable class_2586 method_10123(class_2338 pos, class_2680 state);

    default <T extends class_2586> @Nullable class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        return null;
    }
}
