// Stand-in for Fabric API's MaterialFinder: builds render materials from settings.
package net.fabricmc.fabric.api.renderer.v1.material;

import net.fabricmc.fabric.api.util.TriState;

public final class MaterialFinder {
    private BlendMode blendMode = BlendMode.DEFAULT;
    private ShadeMode shadeMode = ShadeMode.ENHANCED;
    private TriState ambientOcclusion = TriState.DEFAULT;

    public MaterialFinder clear() {
        blendMode = BlendMode.DEFAULT;
        shadeMode = ShadeMode.ENHANCED;
        ambientOcclusion = TriState.DEFAULT;
        return this;
    }

    public MaterialFinder blendMode(BlendMode mode) {
        blendMode = mode;
        return this;
    }

    public MaterialFinder shadeMode(ShadeMode mode) {
        shadeMode = mode;
        return this;
    }

    public MaterialFinder ambientOcclusion(TriState mode) {
        ambientOcclusion = mode;
        return this;
    }

    /**
     * A new record per call, so equal settings are equal but not identical, unlike Indigo's shared
     * materials.
     */
    public RenderMaterial find() {
        return new RenderMaterial(blendMode, shadeMode, ambientOcclusion);
    }
}
