/*
 * Connects the shared fluid-model event to NeoForge's client extension registration. When NeoForge
 * fires RegisterClientExtensionsEvent, a RegisterFluidModelsEvent is posted on AbyssEventBus, and
 * its register methods call straight back into apply with the live NeoForge event. Model
 * registrations therefore only take effect while that event is being handled. apply attaches an
 * Extensions record for each model to the fluids' NeoForge fluid types and, for translucent
 * models, sets the render layer.
 */
package net.valronia.theabyss.neoforge.fluids;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.class_4696;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3611;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.fluids.FluidType;
import net.valronia.theabyss.platform.client.event.RegisterFluidModelsEvent;
import net.valronia.theabyss.platform.event.AbyssEventBus;

import org.jspecify.annotations.Nullable;

/**
 * Bridges liquid model registrations to NeoForge's client fluid extensions.
 *
 * <p>NeoForge needs the concrete fluid types from {@link RegisterClientExtensionsEvent}, so the
 * event is translated to the common registration surface inside this loader boundary.
 */
public final class NeoForgeFluidsClient {
    private NeoForgeFluidsClient() {}

    /**
     * Must be called with the mod bus before NeoForge fires its client extension event; otherwise
     * no fluid models are registered.
     */
    public static void register(final IEventBus modBus) {
        modBus.addListener(RegisterClientExtensionsEvent.class, NeoForgeFluidsClient::onRegisterClientExtensions);
    }

    private static void onRegisterClientExtensions(final RegisterClientExtensionsEvent event) {
        AbyssEventBus.post(new RegisterFluidModelsEvent() {
            @Override
            public void register(final RegisterFluidModelsEvent.FluidModel model, final Supplier<? extends class_3611> fluid) {
                // The supplier is resolved immediately, so the fluid must already exist when
                // listeners handle the posted event.
                NeoForgeFluidsClient.apply(event, model, fluid.get());
            }

            @Override
            public void register(final RegisterFluidModelsEvent.FluidModel model, final Supplier<? extends class_3611> stillFluid,
                    final Supplier<? extends class_3611> flowingFluid) {
                NeoForgeFluidsClient.apply(event, model, stillFluid.get(), flowingFluid.get());
            }
        });
    }

    private static void apply(final RegisterClientExtensionsEvent event, final RegisterFluidModelsEvent.FluidModel model,
            final class_3611... fluids) {
        // When still and flowing fluids report the same fluid type, the set registers that type
        // only once. For example, two fluids that both return type T produce a one-element array.
        // Insertion order is kept.
        final Set<FluidType> types = new LinkedHashSet<>();
        for (final class_3611 fluid : fluids) {
            types.add(fluid.getFluidType());
            // Translucency is set per fluid, not per type, so the still and flowing variants each
            // get the layer.
            if (model.translucent()) {
                class_4696.setRenderLayer(fluid, class_1921.method_23583());
            }
        }
        event.registerFluidType(new Extensions(model), types.toArray(FluidType[]::new));
    }

    /**
     * Forwards the model's textures and tint to NeoForge each time they are queried. The overlay
     * texture may be null.
     */
    private record Extensions(RegisterFluidModelsEvent.FluidModel model) implements IClientFluidTypeExtensions {
        @Override
        public class_2960 getStillTexture() {
            return model.stillTexture();
        }

        @Override
        public class_2960 getFlowingTexture() {
            return model.flowingTexture();
        }

        @Override
        public @Nullable class_2960 getOverlayTexture() {
            return model.overlayTexture();
        }

        @Override
        public int getTintColor() {
            return model.tint();
        }
    }
}
