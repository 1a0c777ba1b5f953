// Stand-in for NeoForge's SoundEngineLoadEvent: only what this mod calls.
package net.neoforged.neoforge.client.event.sound;

public class SoundEngineLoadEvent {
}
