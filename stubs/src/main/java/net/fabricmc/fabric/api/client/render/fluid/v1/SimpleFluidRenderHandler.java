// Stand-in for Fabric API's SimpleFluidRenderHandler: a fluid drawn from still, flowing and overlay textures with a
// tint (drawing does nothing in the stand-in).
package net.fabricmc.fabric.api.client.render.fluid.v1;

import net.minecraft.class_2960;

public record SimpleFluidRenderHandler(class_2960 stillTexture, class_2960 flowingTexture, class_2960 overlayTexture, int tint) {
}
