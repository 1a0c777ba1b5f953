// Stand-in for NeoForge's KeyConflictContext: only what this mod calls.
package net.neoforged.neoforge.client.settings;

public class KeyConflictContext {
    public static class GUI {
    }
    public static class IN_GAME {
    }
    public static class UNIVERSAL {
    }
}
