// Stand-in for Minecraft's DataFixTypes (class_4284): only what this mod calls (the mod passes none; saved data leaves it null).
package net.minecraft;

public enum class_4284 {
}
