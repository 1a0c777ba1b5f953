// Stand-in for Minecraft's Frog (class_7102): only what this mod calls.
package net.minecraft;

public abstract class class_7102 extends class_1429 {
    public class_7102(class_1299<? extends class_7102> type, class_1937 level) {
        super(type, level);
    }
}
