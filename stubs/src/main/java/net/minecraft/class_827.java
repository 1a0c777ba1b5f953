// Stand-in for Minecraft's class_827: only what this mod calls.
package net.minecraft;

public interface class_827<T> {
}
