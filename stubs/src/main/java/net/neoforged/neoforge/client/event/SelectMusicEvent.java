// Stand-in for NeoForge's SelectMusicEvent: only what this mod calls.
package net.neoforged.neoforge.client.event;

public class SelectMusicEvent {
}
