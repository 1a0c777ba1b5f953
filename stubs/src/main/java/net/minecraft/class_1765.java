// Stand-in for Minecraft's DoubleHighBlockItem (class_1765): only what this mod calls.
package net.minecraft;

public class class_1765 extends class_1747 {
    public class_1765(class_2248 block, class_1792.class_1793 properties) {
        super(block, properties);
    }
}
