// Stand-in for Minecraft's PickaxeItem (class_1810): only what this mod calls.
package net.minecraft;

public class class_1810 extends class_1766 {
    public class_1810(class_1832 tier, class_1792.class_1793 properties) {
        super(tier, class_3481.field_33715, properties);
    }
}
