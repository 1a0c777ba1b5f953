// Stand-in for NeoForge's RenderArmEvent: only what this mod calls.
package net.neoforged.neoforge.client.event;

public class RenderArmEvent {
}
