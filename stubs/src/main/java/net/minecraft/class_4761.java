// Stand-in for Minecraft's BiomeParticleConfig / AmbientParticleSettings (class_4761): only what this mod calls.
package net.minecraft;

public class class_4761 {
}
