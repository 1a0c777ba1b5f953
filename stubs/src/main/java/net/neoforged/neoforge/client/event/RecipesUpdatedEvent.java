// Stand-in for NeoForge's RecipesUpdatedEvent: only what this mod calls.
package net.neoforged.neoforge.client.event;

public class RecipesUpdatedEvent {
}
