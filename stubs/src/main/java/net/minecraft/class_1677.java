// Stand-in for Minecraft's SmallFireball (class_1677): only what this mod calls.
package net.minecraft;

public class class_1677 extends class_1668 {
    public class_1677(class_1299<? extends class_1677> type, class_1937 level) {
        super(type, level);
    }

    /** Shot by an owner along a direction, from its middle. */
    public class_1677(class_1937 level, class_1309 owner, class_243 direction) {
        this(class_1299.field_6049, level);
        method_7432(owner);
        method_5808(owner.method_23317(), owner.method_23323(0.5), owner.method_23321(), owner.method_36454(), owner.method_36455());
        method_18799(direction.method_1029().method_1021(0.1));
    }
}
