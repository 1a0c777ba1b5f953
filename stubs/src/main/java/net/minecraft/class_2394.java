// Stand-in for Minecraft's class_2394: only what this mod calls.
package net.minecraft;

public interface class_2394 {
}
