// Stand-in for Minecraft's ShulkerBullet (class_1678): only what this mod calls.
package net.minecraft;

public class class_1678 extends class_1676 {
    public class_1678(class_1299<? extends class_1678> type, class_1937 level) {
        super(type, level);
    }
}
