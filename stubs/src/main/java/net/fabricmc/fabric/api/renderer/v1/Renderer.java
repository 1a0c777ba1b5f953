// Stand-in for Fabric's Renderer: only what this mod calls.
package net.fabricmc.fabric.api.renderer.v1;

public class Renderer {
}
