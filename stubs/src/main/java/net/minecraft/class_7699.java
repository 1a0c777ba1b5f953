// Stand-in for Minecraft's FeatureFlagSet (class_7699): only what this mod calls.
package net.minecraft;

/** A set of enabled feature flags; the stand-in has no flags beyond the vanilla set. */
public final class class_7699 {
    static final class_7699 VANILLA = new class_7699();

    private class_7699() {
    }
}
