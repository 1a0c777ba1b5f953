// Stand-in for Minecraft's Marker (class_6335): only what this mod calls.
package net.minecraft;

/** An invisible entity that only marks a position. */
public class class_6335 extends class_1297 {
    public class_6335(class_1299<?> type, class_1937 level) {
        super(type, level);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5749(class_2487 tag) {
    }

    @Override
    protected void method_5652(class_2487 tag) {
    }
}
