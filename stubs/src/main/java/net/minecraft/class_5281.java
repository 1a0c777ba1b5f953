// Stand-in for Minecraft's WorldGenLevel (class_5281): only what this mod calls.
package net.minecraft;

/** The level that world generation writes to; the stand-in's server levels are one. */
public interface class_5281 extends class_5425 {
    /** getHeight(type, x, z): the first free height in the column. */
    int method_8624(class_2902.class_2903 type, int x, int z);

    /** getSeed */
    long method_8412();
}
