// Stand-in for Minecraft's class_322: only what this mod calls.
package net.minecraft;

public interface class_322 {
}
