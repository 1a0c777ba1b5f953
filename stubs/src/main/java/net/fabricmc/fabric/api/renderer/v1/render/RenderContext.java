// Stand-in for Fabric's RenderContext: only what this mod calls.
package net.fabricmc.fabric.api.renderer.v1.render;

public class RenderContext {
}
