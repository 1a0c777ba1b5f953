// Stand-in for Minecraft's class_707: only what this mod calls.
package net.minecraft;

public interface class_707<T> {
}
