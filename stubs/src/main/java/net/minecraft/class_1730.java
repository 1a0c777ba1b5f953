// Stand-in for Minecraft's PlayerEnderChestContainer (class_1730): only what this mod calls.
package net.minecraft;

/** A player's 27-slot ender chest. */
public class class_1730 extends class_1277 {
    public class_1730() {
        super(27);
    }
}
