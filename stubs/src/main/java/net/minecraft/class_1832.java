// Stand-in for Minecraft's class_1832: only what this mod calls.
package net.minecraft;

public interface class_1832 {
}
