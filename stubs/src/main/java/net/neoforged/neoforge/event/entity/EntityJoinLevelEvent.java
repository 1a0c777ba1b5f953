// Stand-in for NeoForge's EntityJoinLevelEvent: only what this mod calls.
package net.neoforged.neoforge.event.entity;

public class EntityJoinLevelEvent {
}
