// Stand-in for Minecraft's BiomeAdditionsSound / AmbientAdditionsSettings (class_4967): only what this mod calls.
package net.minecraft;

public class class_4967 {
}
