// Stand-in for NeoForge's ChunkRenderTypeSet: only what this mod calls.
package net.neoforged.neoforge.client;

public class ChunkRenderTypeSet {
}
