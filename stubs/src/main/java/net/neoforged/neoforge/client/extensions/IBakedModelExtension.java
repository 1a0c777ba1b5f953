// Stand-in for NeoForge's IBakedModelExtension: the model-data aware methods NeoForge adds to every baked model.
package net.neoforged.neoforge.client.extensions;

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

public interface IBakedModelExtension {
    private class_1087 self() {
        return (class_1087) this;
    }

    default List<class_777> getQuads(class_2680 state, class_2350 side, class_5819 rand, ModelData data, class_1921 renderType) {
        return self().method_4707(state, side, rand);
    }

    default ModelData getModelData(class_1920 level, class_2338 pos, class_2680 state, ModelData modelData) {
        return modelData;
    }

    default TriState useAmbientOcclusion(class_2680 state, ModelData data, class_1921 renderType) {
        return self().method_4708() ? TriState.DEFAULT : TriState.FALSE;
    }

    /** The layers the model draws on (the stand-in has no layer table: none unless a model says so). */
    default ChunkRenderTypeSet getRenderTypes(class_2680 state, class_5819 rand, ModelData data) {
        return ChunkRenderTypeSet.of();
    }

    /** The particle sprite (the stand-in draws nothing, so models without one give null). */
    default class_1058 getParticleIcon(ModelData data) {
        return null;
    }
}
