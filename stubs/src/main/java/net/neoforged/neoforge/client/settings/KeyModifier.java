// Stand-in for NeoForge's KeyModifier: only what this mod calls.
package net.neoforged.neoforge.client.settings;

public class KeyModifier {
    public static class ALT {
    }
    public static class CONTROL {
    }
    public static class NONE {
    }
    public static class SHIFT {
    }
}
