/*
 * Delivers the common client registration events and routes each registration into the matching
 * Fabric registry. register posts the particle, dimension effects, item property and item renderer
 * events straight away. The shader event is deferred to Fabric's core shader callback and posted
 * only when that callback fires. blockColors and itemColors receive the game's colour tables and
 * post their events only when a listener exists, so handlers register on those tables directly.
 */
package net.valronia.theabyss.fabric.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.CoreShaderRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.fabricmc.fabric.api.object.builder.v1.client.model.FabricModelPredicateProviderRegistry;
import net.minecraft.class_1792;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_322;
import net.minecraft.class_324;
import net.minecraft.class_325;
import net.minecraft.class_326;
import net.minecraft.class_5294;
import net.minecraft.class_5944;
import net.minecraft.class_6395;
import net.minecraft.class_707;
import net.minecraft.class_7923;
import net.valronia.theabyss.fabric.mixin.client.BlockColorsAccessor;
import net.valronia.theabyss.platform.client.event.RegisterColorHandlersEvent;
import net.valronia.theabyss.platform.client.event.RegisterDimensionSpecialEffectsEvent;
import net.valronia.theabyss.platform.client.event.RegisterItemPropertiesEvent;
import net.valronia.theabyss.platform.client.event.RegisterItemRenderersEvent;
import net.valronia.theabyss.platform.client.event.RegisterParticleProvidersEvent;
import net.valronia.theabyss.platform.client.event.RegisterShadersEvent;
import net.valronia.theabyss.platform.event.AbyssEventBus;

import org.jspecify.annotations.Nullable;

/**
 * Posts the common client registration events and backs each with the matching Fabric registry.
 */
public final class FabricClientRegistrations {
    private FabricClientRegistrations() {
    }

    public static void register() {
        AbyssEventBus.post(new RegisterParticleProvidersEvent() {
            @Override
            public <T extends class_2394> void registerSpriteSet(class_2396<T> type, SpriteParticleRegistration<T> factory) {
                // The sprite-set factory is adapted by method reference into Fabric's pending
                // factory type, which supplies the sprite set when the provider is created.
                ParticleFactoryRegistry.getInstance().register(type, (ParticleFactoryRegistry.PendingParticleFactory<T>) factory::create);
            }

            @Override
            public <T extends class_2394> void registerSpecial(class_2396<T> type, class_707<T> provider) {
                ParticleFactoryRegistry.getInstance().register(type, provider);
            }
        });
        AbyssEventBus.post(new RegisterDimensionSpecialEffectsEvent() {
            @Override
            public void register(class_2960 id, class_5294 effects) {
                DimensionRenderingRegistry.registerDimensionEffects(id, effects);
            }
        });
        AbyssEventBus.post(new RegisterItemPropertiesEvent() {
            @Override
            public void register(class_1792 item, class_2960 id, class_6395 property) {
                FabricModelPredicateProviderRegistry.register(item, id, property);
            }

            @Override
            public void registerGeneric(class_2960 id, class_6395 property) {
                FabricModelPredicateProviderRegistry.register(id, property);
            }
        });
        AbyssEventBus.post(new RegisterItemRenderersEvent() {
            @Override
            public void register(ItemRenderer renderer, class_1935... items) {
                // Each listed item gets the same renderer, adapted by method reference to Fabric's
                // builtin renderer interface; an empty list registers nothing.
                for (class_1935 item : items)
                    BuiltinItemRendererRegistry.INSTANCE.register(item, renderer::render);
            }
        });
        CoreShaderRegistrationCallback.EVENT.register(context -> {
            // The listener check runs each time the callback fires, so a listener only has to
            // exist by then, not when register was called.
            if (!AbyssEventBus.hasListeners(RegisterShadersEvent.class))
                return;
            AbyssEventBus.post(new RegisterShadersEvent() {
                @Override
                public void registerShader(class_2960 id, class_293 format, Consumer<class_5944> onLoaded) {
                    // context.register throws a checked IOException that the event method cannot
                    // declare, so it is rethrown unchecked with the shader id in the message.
                    try {
                        context.register(id, format, onLoaded);
                    } catch (IOException exception) {
                        throw new UncheckedIOException("Failed to load shader " + id, exception);
                    }
                }
            });
        });
    }

    public static void blockColors(class_324 colors) {
        // With no listener, the method returns before building or posting the event.
        if (!AbyssEventBus.hasListeners(RegisterColorHandlersEvent.Block.class))
            return;
        AbyssEventBus.post(new RegisterColorHandlersEvent.Block() {
            @Override
            public class_324 getBlockColors() {
                return colors;
            }

            @Override
            public void register(class_322 color, class_2248... blocks) {
                colors.method_1690(color, blocks);
            }

            @Override
            public @Nullable class_322 getColor(class_2248 block) {
                // Reads the provider stored in the accessor's table under the block's registry id;
                // the result may be null, as the annotation marks.
                return ((BlockColorsAccessor) colors).theabyss$blockColors().method_10200(class_7923.field_41175.method_10206(block));
            }
        });
    }

    public static void itemColors(class_325 colors, class_324 blockColors) {
        // blockColors is passed through only so that item handlers can read block colour
        // providers; this event itself registers only item colours.
        if (!AbyssEventBus.hasListeners(RegisterColorHandlersEvent.Item.class))
            return;
        AbyssEventBus.post(new RegisterColorHandlersEvent.Item() {
            @Override
            public class_325 getItemColors() {
                return colors;
            }

            @Override
            public class_324 getBlockColors() {
                return blockColors;
            }

            @Override
            public void register(class_326 color, class_1935... items) {
                colors.method_1708(color, items);
            }
        });
    }
}
