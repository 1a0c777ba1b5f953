/*
 * Makes one baked block model show a different underlying model depending on the block's position.
 * For each position, getModelData asks the DynamicBlockStateModel to pick a delegate, then stores
 * that delegate and the delegate's own model data as two model-data properties. getQuads,
 * getRenderTypes, getParticleIcon and useAmbientOcclusion read those properties back and forward
 * to the delegate's model and block state. When the data did not come from getModelData, these
 * calls use the fallback delegate with empty inner data.
 */
package net.valronia.theabyss.neoforge.client;

import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_777;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_5819;
import net.minecraft.class_1920;
import net.minecraft.class_2680;
import net.neoforged.neoforge.client.ChunkRenderTypeSet;
import net.neoforged.neoforge.client.model.BakedModelWrapper;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.client.model.data.ModelProperty;
import net.neoforged.neoforge.common.util.TriState;
import net.valronia.theabyss.platform.client.model.DynamicBlockStateModel;

import org.jspecify.annotations.Nullable;

/// Adapts a [DynamicBlockStateModel] to the NeoForge model-data system: the delegate for the position
/// is selected in [#getModelData] and carried in the model data, together with the delegate's own
/// model data, so the later rendering calls can forward to it.
final class NeoForgeDynamicBlockStateModel extends BakedModelWrapper<class_1087> {
    /**
     * Set only by getModelData; any ModelData built elsewhere, such as ModelData.EMPTY, lacks it,
     * which is why delegate() needs a fallback.
     */
    private static final ModelProperty<DynamicBlockStateModel.@Nullable Delegate> DELEGATE = new ModelProperty<>();
    /**
     * Keeps the delegate's own model data separate, so the delegate is handed what it produced
     * rather than the wrapper's two properties.
     */
    private static final ModelProperty<ModelData> INNER = new ModelProperty<>();

    private final DynamicBlockStateModel model;

    NeoForgeDynamicBlockStateModel(DynamicBlockStateModel model) {
        // The wrapped model is the fallback delegate's model: anything that asks the wrapper
        // directly, rather than through getModelData, gets the fallback's geometry.
        super(model.fallback().model());
        this.model = model;
    }

    /**
     * Returns the delegate recorded for this render, or the fallback when the data carries none.
     */
    private DynamicBlockStateModel.Delegate delegate(ModelData data) {
        DynamicBlockStateModel.Delegate delegate = data.get(DELEGATE);
        return delegate != null ? delegate : this.model.fallback();
    }

    /**
     * Missing inner data becomes ModelData.EMPTY, so delegates are never passed null.
     */
    private static ModelData inner(ModelData data) {
        ModelData inner = data.get(INNER);
        return inner != null ? inner : ModelData.EMPTY;
    }

    @Override
    public ModelData getModelData(class_1920 level, class_2338 pos, class_2680 state, ModelData modelData) {
        DynamicBlockStateModel.Delegate delegate = this.model.select(level, pos, state);
        // The delegate's data is computed against the delegate's own state rather than the queried
        // state, matching what getQuads later passes it.
        ModelData inner = delegate.model().getModelData(level, pos, delegate.state(), modelData);
        // The incoming modelData survives only through what the delegate returned for it.
        return ModelData.builder().with(DELEGATE, delegate).with(INNER, inner).build();
    }

    @Override
    public List<class_777> getQuads(@Nullable class_2680 state, @Nullable class_2350 side, class_5819 rand, ModelData extraData, @Nullable class_1921 renderType) {
        DynamicBlockStateModel.Delegate delegate = delegate(extraData);
        // The state argument is ignored in favour of the selected delegate's state, so quads
        // always come from the model chosen for this position.
        return delegate.model().getQuads(delegate.state(), side, rand, inner(extraData), renderType);
    }

    // These hooks also follow the selected delegate rather than the wrapped model.

    @Override
    public ChunkRenderTypeSet getRenderTypes(class_2680 state, class_5819 rand, ModelData data) {
        DynamicBlockStateModel.Delegate delegate = delegate(data);
        return delegate.model().getRenderTypes(delegate.state(), rand, inner(data));
    }

    @Override
    public class_1058 getParticleIcon(ModelData data) {
        DynamicBlockStateModel.Delegate delegate = delegate(data);
        // The particle sprite takes no state, so only the delegate's model and its inner data
        // matter.
        return delegate.model().getParticleIcon(inner(data));
    }

    @Override
    public TriState useAmbientOcclusion(class_2680 state, ModelData data, class_1921 renderType) {
        DynamicBlockStateModel.Delegate delegate = delegate(data);
        return delegate.model().useAmbientOcclusion(delegate.state(), inner(data), renderType);
    }
}
