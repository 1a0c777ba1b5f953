// Stand-in for Minecraft's UnbakedModel (class_1100): only what this mod calls.
package net.minecraft;

public interface class_1100 {
}
