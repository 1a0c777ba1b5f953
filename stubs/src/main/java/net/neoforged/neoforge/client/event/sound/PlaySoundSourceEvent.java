// Stand-in for NeoForge's PlaySoundSourceEvent: only what this mod calls.
package net.neoforged.neoforge.client.event.sound;

public class PlaySoundSourceEvent {
}
