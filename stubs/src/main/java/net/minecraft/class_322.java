// Stand-in for Minecraft's BlockColor (class_322): only what this mod calls.
package net.minecraft;

public interface class_322 {
    /** getColor(state, level, pos, tintIndex) */
    int method_1697(class_2680 state, class_1920 level, class_2338 pos, int tintIndex);
}
