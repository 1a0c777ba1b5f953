// Stand-in for Minecraft's ItemEntity (class_1542): only what this mod calls.
package net.minecraft;

/** A dropped stack lying in the level. */
public class class_1542 extends class_1297 {
    private class_1799 item = class_1799.field_8037;
    private int pickupDelay;

    public class_1542(class_1299<? extends class_1542> type, class_1937 level) {
        super(type, level);
    }

    public class_1542(class_1937 level, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, level);
        this.method_5814(x, y, z);
        this.item = stack;
    }

    public class_1799 method_6983() {
        return item;
    }

    public void method_6979(class_1799 stack) {
        this.item = stack;
    }

    /** The usual ten ticks before it can be picked up. */
    public void method_6988() {
        pickupDelay = 10;
    }

    public void method_6982(int ticks) {
        pickupDelay = ticks;
    }

    public boolean method_6977() {
        return pickupDelay > 0;
    }
}
