// Stand-in for NeoForge's ViewportEvent: only what this mod calls.
package net.neoforged.neoforge.client.event;

public class ViewportEvent {
    public static class ComputeCameraAngles {
    }
    public static class ComputeFogColor {
    }
    public static class ComputeFov {
    }
    public static class RenderFog {
    }
}
