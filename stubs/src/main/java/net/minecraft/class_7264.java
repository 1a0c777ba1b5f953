// Stand-in for Minecraft's ChestBoat (class_7264): only what this mod calls.
package net.minecraft;

/** A boat carrying a chest. */
public class class_7264 extends class_1690 {
    public class_7264(class_1299<? extends class_1690> type, class_1937 world) {
        super(type, world);
    }
}
