// Stand-in for Minecraft's class_4608: only what this mod calls.
package net.minecraft;

public class class_4608 {
    /** No overlay tint (packed default UV). */
    public static final int field_21444 = 10 << 16;
}
