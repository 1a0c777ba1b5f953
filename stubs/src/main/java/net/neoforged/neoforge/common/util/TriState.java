// Stand-in for NeoForge's TriState: only what this mod calls.
package net.neoforged.neoforge.common.util;

public class TriState {
    public static class DEFAULT {
    }
    public static class FALSE {
    }
    public static class TRUE {
    }
}
