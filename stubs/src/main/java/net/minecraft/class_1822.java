// Stand-in for Minecraft's SignItem (class_1822): only what this mod calls.
package net.minecraft;

/** Places a standing sign, or the wall sign when used on the side of a block. */
public class class_1822 extends class_1827 {
    public class_1822(class_1792.class_1793 properties, class_2248 standingBlock, class_2248 wallBlock) {
        super(standingBlock, wallBlock, properties, class_2350.field_11033);
    }
}
