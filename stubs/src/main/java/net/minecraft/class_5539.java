// Stand-in for Minecraft's LevelHeightAccessor / HeightLimitView (class_5539): only what this mod calls.
package net.minecraft;

public interface class_5539 {
    /** getHeight */
    int method_31605();

    /** getBottomY */
    int method_31607();

    /** getTopY: one above the highest buildable block. */
    default int method_31600() {
        return method_31607() + method_31605();
    }
}
