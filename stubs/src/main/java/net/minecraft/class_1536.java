// Stand-in for Minecraft's FishingHook (class_1536): only what this mod calls.
package net.minecraft;

public class class_1536 extends class_1676 {
    public class_1536(class_1299<? extends class_1536> type, class_1937 level) {
        super(type, level);
    }
}
