// Stand-in for NeoForge's ModConfig: only what this mod calls.
package net.neoforged.fml.config;

public class ModConfig {
    public static class Type {
    }
}
