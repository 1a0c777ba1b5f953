// Stand-in for Minecraft's EntitySelector (class_1301): only what this mod calls.
package net.minecraft;

import java.util.function.Predicate;

public final class class_1301 {
    /** Entities that are not spectating players. */
    public static final Predicate<class_1297> field_6155 = entity -> !entity.method_7325();

    private class_1301() {
    }
}
