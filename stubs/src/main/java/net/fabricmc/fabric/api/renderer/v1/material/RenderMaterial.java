// Stand-in for Fabric API's RenderMaterial: the blend, shade and ambient-occlusion settings quads are drawn with.
package net.fabricmc.fabric.api.renderer.v1.material;

import net.fabricmc.fabric.api.util.TriState;

public record RenderMaterial(BlendMode blendMode, ShadeMode shadeMode, TriState ambientOcclusion) {
}
