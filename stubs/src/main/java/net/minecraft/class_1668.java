// Stand-in for Minecraft's class_1668: only what this mod calls.
package net.minecraft;

public class class_1668 extends class_1676 {
    public class_1668(class_1299<? extends class_1668> type, class_1937 level) {
        super(type, level);
    }

}
