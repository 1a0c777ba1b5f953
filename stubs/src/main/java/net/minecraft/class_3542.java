// Stand-in for Minecraft's class_3542: only what this mod calls.
package net.minecraft;

public interface class_3542 {
}
