// Stand-in for NeoForge's TagsUpdatedEvent: only what this mod calls.
package net.neoforged.neoforge.event;

public class TagsUpdatedEvent {
}
