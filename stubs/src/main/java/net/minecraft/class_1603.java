// Stand-in for Minecraft's class_1603: only what this mod calls.
package net.minecraft;

public interface class_1603 {
}
