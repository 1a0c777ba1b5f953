// Stand-in for Minecraft's BlockEntityTicker (class_5558): only what this mod calls.
package net.minecraft;

/** Runs once per level tick for a block entity. */
@FunctionalInterface
public interface class_5558<T extends class_2586> {
    void tick(class_1937 level, class_2338 pos, class_2680 state, T blockEntity);
}
