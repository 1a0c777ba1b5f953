// Stand-in for Minecraft's class_3856: only what this mod calls.
package net.minecraft;

public interface class_3856 {
}
