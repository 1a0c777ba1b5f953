// Stand-in for Minecraft's ServerLevelData (class_5268): the saved state of a level, here only its weather.
package net.minecraft;

public interface class_5268 {
    /** isRaining */
    boolean method_156();
}
