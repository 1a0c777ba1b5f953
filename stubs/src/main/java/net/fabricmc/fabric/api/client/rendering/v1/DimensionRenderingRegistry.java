// Stand-in for Fabric's DimensionRenderingRegistry: only what this mod calls.
package net.fabricmc.fabric.api.client.rendering.v1;

public class DimensionRenderingRegistry {
}
