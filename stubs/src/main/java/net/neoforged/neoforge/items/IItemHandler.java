// Stand-in for NeoForge's IItemHandler: only what this mod calls.
package net.neoforged.neoforge.items;

public class IItemHandler {
}
