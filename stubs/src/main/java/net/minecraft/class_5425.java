// Stand-in for Minecraft's class_5425: only what this mod calls.
package net.minecraft;

public interface class_5425 extends class_1936 {
    /** getLevel: the server level behind this accessor. */
    default class_3218 method_8410() { return (class_3218) this; }
}
