// Stand-in for Minecraft's HangingSignItem (class_7707): only what this mod calls.
package net.minecraft;

/** Places a ceiling hanging sign, or the wall hanging sign when used on the side of a block. */
public class class_7707 extends class_1827 {
    public class_7707(class_2248 block, class_2248 wallBlock, class_1792.class_1793 properties) {
        super(block, wallBlock, properties, class_2350.field_11036);
    }
}
