// Stand-in for Fabric's FluidVariantAttributes: only what this mod calls.
package net.fabricmc.fabric.api.transfer.v1.fluid;

public class FluidVariantAttributes {
}
