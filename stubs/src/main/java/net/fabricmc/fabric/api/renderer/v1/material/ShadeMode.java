// Stand-in for Fabric's ShadeMode: only what this mod calls.
package net.fabricmc.fabric.api.renderer.v1.material;

public class ShadeMode {
}
