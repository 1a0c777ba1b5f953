// Stand-in for Fabric's BlockRenderLayerMap: only what this mod calls.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

public class BlockRenderLayerMap {
}
