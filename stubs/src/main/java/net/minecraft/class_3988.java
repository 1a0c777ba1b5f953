// Stand-in for Minecraft's AbstractVillager (class_3988): only what this mod calls.
package net.minecraft;

/** A trading mob. */
public abstract class class_3988 extends class_1296 {
    protected class_3988(class_1299<? extends class_3988> type, class_1937 level) {
        super(type, level);
    }
}
