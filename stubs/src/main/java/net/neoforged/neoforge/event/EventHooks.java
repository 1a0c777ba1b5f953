// Stand-in for NeoForge's EventHooks: only what this mod calls.
package net.neoforged.neoforge.event;

public class EventHooks {
}
