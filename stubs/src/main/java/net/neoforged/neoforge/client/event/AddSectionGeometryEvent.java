// Stand-in for NeoForge's AddSectionGeometryEvent: only what this mod calls.
package net.neoforged.neoforge.client.event;

public class AddSectionGeometryEvent {
}
