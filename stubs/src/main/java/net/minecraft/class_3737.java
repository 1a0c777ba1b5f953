// Stand-in for Minecraft's SimpleWaterloggedBlock (class_3737): only what this mod calls.
package net.minecraft;

/** A block that can hold water (its WATERLOGGED property). */
public interface class_3737 {
}
