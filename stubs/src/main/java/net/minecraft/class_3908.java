// Stand-in for Minecraft's MenuProvider (class_3908): only what this mod calls.
package net.minecraft;

public interface class_3908 extends class_1270 {
    /** The title of the menu's screen. */
    class_2561 method_5476();

    /** Whether opening this menu closes the screen that is open (Fabric/NeoForge extension). */
    default boolean shouldCloseCurrentScreen() {
        return true;
    }
}
