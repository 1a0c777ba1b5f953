// Stand-in for NeoForge's Tags: only what this mod calls.
package net.neoforged.neoforge.common;

public class Tags {
    public static class DamageTypes {
    }
}
