// Stand-in for Minecraft's ItemNameBlockItem (class_1798): only what this mod calls.
package net.minecraft;

public class class_1798 extends class_1747 {
    public class_1798(class_2248 block, class_1792.class_1793 properties) {
        super(block, properties);
    }
}
