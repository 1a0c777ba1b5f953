// Stand-in for Fabric API's BlockRenderLayerMap: the render layer of blocks and fluids.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_3611;

/**
 * Layers are only stored, to be read back by getBlockLayer and getFluidLayer, while Fabric API
 * instead passes them to the game's renderer.
 */
public final class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();
    private final Map<class_2248, class_1921> blocks = new HashMap<>();
    private final Map<class_3611, class_1921> fluids = new HashMap<>();

    private BlockRenderLayerMap() {
    }

    public void putBlock(class_2248 block, class_1921 renderLayer) {
        blocks.put(block, renderLayer);
    }

    public void putFluids(class_1921 renderLayer, class_3611... fluids) {
        for (class_3611 fluid : fluids) this.fluids.put(fluid, renderLayer);
    }

    public class_1921 getBlockLayer(class_2248 block) {
        return blocks.get(block);
    }

    public class_1921 getFluidLayer(class_3611 fluid) {
        return fluids.get(fluid);
    }
}
