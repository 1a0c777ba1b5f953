// Stand-in for Minecraft's AreaEffectCloud (class_1295): only what this mod calls.
package net.minecraft;

/** A lingering effect cloud (only its type is checked by the mod). */
public abstract class class_1295 extends class_1297 {
    protected class_1295(class_1299<? extends class_1295> type, class_1937 level) {
        super(type, level);
    }
}
