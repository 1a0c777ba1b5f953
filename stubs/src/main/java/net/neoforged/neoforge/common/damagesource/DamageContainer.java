// Stand-in for NeoForge's DamageContainer: only what this mod calls.
package net.neoforged.neoforge.common.damagesource;

public class DamageContainer {
    public static class Reduction {
    }
}
