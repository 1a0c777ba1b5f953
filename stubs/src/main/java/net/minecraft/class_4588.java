// Stand-in for Minecraft's class_4588: only what this mod calls.
package net.minecraft;

public interface class_4588 {
}
