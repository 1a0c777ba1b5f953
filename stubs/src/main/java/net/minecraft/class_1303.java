// Stand-in for Minecraft's class_1303: only what this mod calls.
package net.minecraft;

public class class_1303 extends class_1297 {
    public class_1303(class_1299<? extends class_1303> type, class_1937 level) {
        super(type, level);
    }

}
