// Stand-in for NeoForge's BakedModelWrapper: a baked model that passes everything to the model it wraps.
package net.neoforged.neoforge.client.model;

import java.util.List;

import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1920;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.neoforged.neoforge.client.ChunkRenderTypeSet;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.common.util.TriState;

/**
 * Only these methods are forwarded to the wrapped model; the other BakedModel methods are left for
 * subclasses to implement, whereas NeoForge's wrapper forwards all of them.
 */
public abstract class BakedModelWrapper<T extends class_1087> implements class_1087 {
    protected final T originalModel;

    public BakedModelWrapper(T originalModel) {
        this.originalModel = originalModel;
    }

    @Override
    public List<class_777> method_4707(class_2680 state, class_2350 side, class_5819 rand) {
        return originalModel.method_4707(state, side, rand);
    }

    @Override
    public boolean method_4708() {
        return originalModel.method_4708();
    }

    @Override
    public List<class_777> getQuads(class_2680 state, class_2350 side, class_5819 rand, ModelData data, class_1921 renderType) {
        return originalModel.getQuads(state, side, rand, data, renderType);
    }

    @Override
    public ModelData getModelData(class_1920 level, class_2338 pos, class_2680 state, ModelData modelData) {
        return originalModel.getModelData(level, pos, state, modelData);
    }

    @Override
    public TriState useAmbientOcclusion(class_2680 state, ModelData data, class_1921 renderType) {
        return originalModel.useAmbientOcclusion(state, data, renderType);
    }

    @Override
    public ChunkRenderTypeSet getRenderTypes(class_2680 state, class_5819 rand, ModelData data) {
        return originalModel.getRenderTypes(state, rand, data);
    }

    @Override
    public class_1058 getParticleIcon(ModelData data) {
        return originalModel.getParticleIcon(data);
    }
}
