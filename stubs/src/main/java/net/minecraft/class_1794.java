// Stand-in for Minecraft's HoeItem (class_1794): only what this mod calls.
package net.minecraft;

public class class_1794 extends class_1766 {
    public class_1794(class_1832 tier, class_1792.class_1793 properties) {
        super(tier, class_3481.field_33714, properties);
    }
}
