// Stand-in for Minecraft's class_2343: only what this mod calls.
package net.minecraft;

public interface class_2343 {
}
