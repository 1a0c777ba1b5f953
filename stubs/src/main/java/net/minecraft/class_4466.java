// Stand-in for Minecraft's Bee (class_4466): only what this mod calls.
package net.minecraft;

public abstract class class_4466 extends class_1429 {
    protected class_4466(class_1299<? extends class_4466> type, class_1937 level) {
        super(type, level);
    }

    public static class class_4478 {
    }
}
