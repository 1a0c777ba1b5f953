// Stand-in for NeoForge's CustomizeGuiOverlayEvent: only what this mod calls.
package net.neoforged.neoforge.client.event;

public class CustomizeGuiOverlayEvent {
    public static class BossEventProgress {
    }
}
