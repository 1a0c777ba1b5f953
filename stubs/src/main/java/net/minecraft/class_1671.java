// Stand-in for Minecraft's class_1671: only what this mod calls.
package net.minecraft;

public class class_1671 extends class_1676 {
    public class_1671(class_1299<? extends class_1671> type, class_1937 level) {
        super(type, level);
    }

}
