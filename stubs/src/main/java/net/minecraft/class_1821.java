// Stand-in for Minecraft's ShovelItem (class_1821): only what this mod calls.
package net.minecraft;

public class class_1821 extends class_1766 {
    public class_1821(class_1832 tier, class_1792.class_1793 properties) {
        super(tier, class_3481.field_33716, properties);
    }
}
