// Stand-in for Minecraft's BiomeMoodSound / AmbientMoodSettings (class_4968): only what this mod calls.
package net.minecraft;

public class class_4968 {
}
