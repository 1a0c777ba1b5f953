// Stand-in for NeoForge's ScreenEvent: only what this mod calls.
package net.neoforged.neoforge.client.event;

public class ScreenEvent {
    public static class Render {
        public static class Post {
        }
    }
}
