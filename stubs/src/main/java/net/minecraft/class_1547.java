// Stand-in for Minecraft's AbstractSkeleton (class_1547): only what this mod calls.
package net.minecraft;

public abstract class class_1547 extends class_1588 implements class_1603 {
    protected class_1547(class_1299<? extends class_1547> type, class_1937 level) {
        super(type, level);
    }
}
