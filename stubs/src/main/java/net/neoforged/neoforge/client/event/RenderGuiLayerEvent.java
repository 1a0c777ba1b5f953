// Stand-in for NeoForge's RenderGuiLayerEvent: only what this mod calls.
package net.neoforged.neoforge.client.event;

public class RenderGuiLayerEvent {
    public static class Post {
    }
    public static class Pre {
    }
}
