/*
 * Registers client rendering for the mod's fluids. install posts a RegisterFluidModelsEvent whose
 * two register overloads resolve their suppliers at once and pass the fluids to apply. Listeners'
 * fluids must therefore already exist when the event is posted. apply builds one render handler
 * from the model's textures and tint, registers it for every fluid given, and puts the fluids of
 * translucent models on a render layer.
 */
package net.valronia.theabyss.fabric.fluids;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.fabricmc.fabric.api.client.render.fluid.v1.SimpleFluidRenderHandler;
import net.minecraft.class_1921;
import net.minecraft.class_3611;
import net.valronia.theabyss.platform.client.event.RegisterFluidModelsEvent;
import net.valronia.theabyss.platform.event.AbyssEventBus;

/**
 * Renders the fluids the mod declares.
 *
 * <p>Each registered model gets one render handler, shared by the still and flowing fluid of a
 * pair; translucent models are also put on the translucent render layer.
 */
public final class FabricFluidsClient {
        private FabricFluidsClient() {
        }

        public static void install() {
                AbyssEventBus.post(new RegisterFluidModelsEvent() {
                        @Override
                        public void register(RegisterFluidModelsEvent.FluidModel model, Supplier<? extends class_3611> fluid) {
                                apply(model, fluid.get());
                        }

                        @Override
                        public void register(RegisterFluidModelsEvent.FluidModel model, Supplier<? extends class_3611> still, Supplier<? extends class_3611> flowing) {
                                apply(model, still.get(), flowing.get());
                        }
                });
        }

        private static void apply(RegisterFluidModelsEvent.FluidModel model, class_3611... fluids) {
                // A single handler instance is shared, so a still and flowing pair render with the
                // same textures and tint.
                SimpleFluidRenderHandler handler = new SimpleFluidRenderHandler(model.stillTexture(),
                                model.flowingTexture(), model.overlayTexture(), model.tint());

                for (class_3611 fluid : fluids)
                        FluidRenderHandlerRegistry.INSTANCE.register(fluid, handler);

                // Non-translucent models put their fluids on no layer here.
                if (model.translucent())
                        BlockRenderLayerMap.INSTANCE.putFluids(class_1921.method_23583(), fluids);
        }
}
