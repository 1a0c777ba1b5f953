// Stand-in for Minecraft's class_5568: only what this mod calls.
package net.minecraft;

public interface class_5568 {
}
