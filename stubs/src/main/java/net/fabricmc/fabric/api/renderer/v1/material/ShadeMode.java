// Stand-in for Fabric API's ShadeMode: how a material's quads are shaded.
package net.fabricmc.fabric.api.renderer.v1.material;

public enum ShadeMode {
    ENHANCED,
    VANILLA
}
