// Stand-in for Minecraft's ThrownPotion (class_1686): only what this mod calls.
package net.minecraft;

/** A thrown potion (only its type is checked by the mod). */
public abstract class class_1686 extends class_1676 {
    protected class_1686(class_1299<? extends class_1686> type, class_1937 level) {
        super(type, level);
    }
}
