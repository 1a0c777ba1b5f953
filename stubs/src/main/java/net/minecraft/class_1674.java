// Stand-in for Minecraft's LargeFireball / FireballEntity (class_1674): only what this mod calls.
package net.minecraft;

public class class_1674 extends class_1668 {
    /** explosionPower */
    public int field_7624 = 1;

    public class_1674(class_1299<? extends class_1674> type, class_1937 level) {
        super(type, level);
    }

    /** Shot by an owner along a direction, with an explosion power. */
    public class_1674(class_1937 level, class_1309 owner, class_243 direction, int power) {
        this(class_1299.field_6066, level);
        method_7432(owner);
        field_7624 = power;
        method_5808(owner.method_23317(), owner.method_23323(0.5), owner.method_23321(), owner.method_36454(), owner.method_36455());
        method_18799(direction.method_1029().method_1021(0.1));
    }
}
