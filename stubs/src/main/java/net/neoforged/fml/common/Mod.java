// Stand-in for NeoForge's Mod: only what this mod calls.
package net.neoforged.fml.common;

public @interface Mod {
}
