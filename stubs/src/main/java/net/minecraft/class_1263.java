// Stand-in for Minecraft's class_1263: only what this mod calls.
package net.minecraft;

public interface class_1263 {
}
