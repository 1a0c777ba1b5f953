// Stand-in for NeoForge's PlaySoundEvent: only what this mod calls.
package net.neoforged.neoforge.client.event.sound;

public class PlaySoundEvent {
}
