// Stand-in for NeoForge's Capabilities: only what this mod calls.
package net.neoforged.neoforge.capabilities;

public class Capabilities {
    public static class ItemHandler {
    }
}
