// Stand-in for Minecraft's BooleanOp (class_247): only what this mod calls.
package net.minecraft;

/** How two shapes are combined: the answer for a point from whether each shape holds it. */
public interface class_247 {
    class_247 field_1366 = (a, b) -> a || b;
    class_247 field_16896 = (a, b) -> a && b;
    class_247 field_16886 = (a, b) -> a && !b;
    class_247 field_16893 = (a, b) -> a != b;

    boolean apply(boolean first, boolean second);
}
