// Stand-in for NeoForge's FluidType: only what this mod calls.
package net.neoforged.neoforge.fluids;

public class FluidType {
    public static class DripstoneDripInfo {
    }
    public static class Properties {
    }
}
