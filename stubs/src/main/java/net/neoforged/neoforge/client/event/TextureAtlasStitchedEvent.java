// Stand-in for NeoForge's TextureAtlasStitchedEvent: only what this mod calls.
package net.neoforged.neoforge.client.event;

public class TextureAtlasStitchedEvent {
}
