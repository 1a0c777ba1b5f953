// Stand-in for Minecraft's PolarBear (class_1456): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** A polar bear. */
public class class_1456 extends class_1429 {
    public class_1456(class_1299<? extends class_1456> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public boolean method_6481(class_1799 stack) {
        return false;
    }

    @Override
    public @Nullable class_1296 method_5613(class_3218 level, class_1296 partner) {
        return null;
    }
}
