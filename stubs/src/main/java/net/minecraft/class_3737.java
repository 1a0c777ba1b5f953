// Stand-in for Minecraft's class_3737: only what this mod calls.
package net.minecraft;

public interface class_3737 {
}
