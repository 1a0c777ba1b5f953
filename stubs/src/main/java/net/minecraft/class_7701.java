// Stand-in for Minecraft's FeatureFlags (class_7701): only what this mod calls.
package net.minecraft;

public final class class_7701 {
    /** The vanilla feature set. */
    public static final class_7699 field_40183 = class_7699.VANILLA;

    private class_7701() {
    }
}
