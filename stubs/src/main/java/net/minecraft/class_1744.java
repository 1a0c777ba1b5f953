// Stand-in for Minecraft's ArrowItem (class_1744): only what this mod calls.
package net.minecraft;

/** Ammunition that a bow turns into an arrow entity. */
public class class_1744 extends class_1792 {
    public class_1744(class_1792.class_1793 properties) {
        super(properties);
    }

    public class_1665 method_7702(class_1937 level, class_1799 ammo, class_1309 shooter, class_1799 weapon) {
        return new class_1667(level, shooter, ammo.method_46651(1), weapon);
    }
}
