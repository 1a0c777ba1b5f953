// Stand-in for NeoForge's TagsUpdatedEvent: posted after tags are loaded or synced.
package net.neoforged.neoforge.event;

import net.neoforged.bus.api.Event;

public class TagsUpdatedEvent extends Event {
    public TagsUpdatedEvent() {
    }
}
