// Stand-in for NeoForge's ItemAbilities: only what this mod calls.
package net.neoforged.neoforge.common;

public class ItemAbilities {
}
