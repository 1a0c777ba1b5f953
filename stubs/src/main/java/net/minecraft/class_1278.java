// Stand-in for Minecraft's WorldlyContainer (class_1278): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** A container whose slots are reached per face by hoppers and pipes. */
public interface class_1278 extends class_1263 {
    int[] method_5494(class_2350 side);

    boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 side);

    boolean method_5493(int slot, class_1799 stack, class_2350 side);
}
