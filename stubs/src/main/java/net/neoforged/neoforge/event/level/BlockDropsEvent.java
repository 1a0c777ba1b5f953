// Stand-in for NeoForge's BlockDropsEvent: only what this mod calls.
package net.neoforged.neoforge.event.level;

public class BlockDropsEvent {
}
