// Stand-in for Minecraft's class_1682: only what this mod calls.
package net.minecraft;

public class class_1682 extends class_1676 {
    public class_1682(class_1299<? extends class_1682> type, class_1937 level) {
        super(type, level);
    }

}
