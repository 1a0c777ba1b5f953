// Stand-in for NeoForge's BlockEntityTypeAddBlocksEvent: only what this mod calls.
package net.neoforged.neoforge.event;

public class BlockEntityTypeAddBlocksEvent {
}
