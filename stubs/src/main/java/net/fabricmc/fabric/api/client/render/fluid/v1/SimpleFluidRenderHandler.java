// Stand-in for Fabric's SimpleFluidRenderHandler: only what this mod calls.
package net.fabricmc.fabric.api.client.render.fluid.v1;

public class SimpleFluidRenderHandler {
}
