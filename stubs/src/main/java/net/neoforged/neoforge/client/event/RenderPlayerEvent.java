// Stand-in for NeoForge's RenderPlayerEvent: only what this mod calls.
package net.neoforged.neoforge.client.event;

public class RenderPlayerEvent {
    public static class Post {
    }
    public static class Pre {
    }
}
