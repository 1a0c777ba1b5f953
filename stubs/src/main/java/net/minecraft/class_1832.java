// Stand-in for Minecraft's Tier (class_1832): only what this mod calls.
package net.minecraft;

public interface class_1832 {
    /** Durability. */
    int method_8025();

    /** Mining speed on the blocks the tool is made for. */
    float method_8027();

    /** Added to the tool's base attack damage. */
    float method_8028();

    /** Blocks this tier cannot harvest. */
    class_6862<class_2248> method_58419();

    int method_8026();

    class_1856 method_8023();
}
