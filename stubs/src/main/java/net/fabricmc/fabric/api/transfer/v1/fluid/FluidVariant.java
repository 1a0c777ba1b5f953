// Stand-in for Fabric's FluidVariant: only what this mod calls.
package net.fabricmc.fabric.api.transfer.v1.fluid;

public interface FluidVariant {
}
