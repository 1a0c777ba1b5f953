// Stand-in for Minecraft's ResourceLocation (class_2960): only what this mod calls.
package net.minecraft;

public final class class_2960 {
}
