// Stand-in for NeoForge's PlayStreamingSourceEvent: only what this mod calls.
package net.neoforged.neoforge.client.event.sound;

public class PlayStreamingSourceEvent {
}
