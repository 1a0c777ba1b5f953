/*
 * Does for NeoForge client events what the entity bridge does for entity events. It rebuilds each
 * native event as a platform-neutral one, posts it to AbyssEventBus and, where the canonical type
 * has mutable state, copies that state back. Events that have a priority get one native listener
 * per canonical priority level. Registration-style events get a single listener that posts an
 * adapter, and the adapter hands each call to the native event. Both kinds are decided once, when
 * register runs, from the listeners already on AbyssEventBus. Lifecycle, registration, atlas and
 * sound-engine events go on the passed bus; gameplay and render events go on NeoForge.EVENT_BUS.
 */
package net.valronia.theabyss.neoforge.event;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.class_304;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_5614;
import net.minecraft.class_897;
import net.minecraft.class_5617;
import net.minecraft.class_8685;
import net.minecraft.class_2168;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.valronia.theabyss.platform.client.event.AddSectionGeometryEvent;
import net.valronia.theabyss.platform.client.event.ClientPlayerNetworkEvent;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.ComputeFovModifierEvent;
import net.valronia.theabyss.platform.client.event.EntityRenderersEvent;
import net.valronia.theabyss.platform.client.event.InputEvent;
import net.valronia.theabyss.platform.client.event.RegisterClientCommandsEvent;
import net.valronia.theabyss.platform.client.event.RegisterKeyMappingsEvent;
import net.valronia.theabyss.platform.client.event.RenderArmEvent;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.client.event.RenderHandEvent;
import net.valronia.theabyss.platform.client.event.SelectMusicEvent;
import net.valronia.theabyss.platform.client.event.TextureAtlasStitchedEvent;
import net.valronia.theabyss.platform.client.event.sound.PlaySoundEvent;
import net.valronia.theabyss.platform.client.event.sound.PlaySoundSourceEvent;
import net.valronia.theabyss.platform.client.event.sound.PlayStreamingSourceEvent;
import net.valronia.theabyss.platform.client.event.sound.SoundEngineLoadEvent;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.fml.event.lifecycle.FMLClientSetupEvent;

public final class NeoForgeClientEventBridgeGenerated {

    private NeoForgeClientEventBridgeGenerated() {
    }

    /**
     * Maps each constant to the native constant of the same name; the switch has no default, so an
     * unmapped constant fails to compile.
     */
    @SuppressWarnings({
        "rawtypes", "unchecked"
    })
    static EventPriority priority(net.valronia.theabyss.platform.event.EventPriority p) {
        return switch (p) {
            case HIGHEST -> EventPriority.HIGHEST;
            case HIGH -> EventPriority.HIGH;
            case NORMAL -> EventPriority.NORMAL;
            case LOW -> EventPriority.LOW;
            case LOWEST -> EventPriority.LOWEST;
        };
    }

    @SuppressWarnings({
        "rawtypes", "unchecked"
    })
    public static void register(IEventBus bus) {
        // A priority loop adds nothing when priorities returns no levels. The true flag lets each
        // bridge listener run even when the native event is already canceled.
        for (var p : AbyssEventBus.priorities(FMLClientSetupEvent.class)) {
            bus.addListener(
                    priority(p),
                    true,
                    net.neoforged.fml.event.lifecycle.FMLClientSetupEvent.class,
                    e -> {
                        // The canonical setup event takes no data from the native one, so
                        // listeners only learn that client setup is running.
                        FMLClientSetupEvent c = new FMLClientSetupEvent();
                        AbyssEventBus.post(p, c);
                    });
        }
        for (var p : AbyssEventBus.priorities(AddSectionGeometryEvent.class)) {
            NeoForge.EVENT_BUS.addListener(
                    priority(p),
                    true,
                    net.neoforged.neoforge.client.event.AddSectionGeometryEvent.class,
                    e -> {
                        // Only the level and the section origin reach listeners, and nothing is
                        // copied back after posting.
                        AddSectionGeometryEvent c = new AddSectionGeometryEvent(e.getLevel(), e.getSectionOrigin());
                        AbyssEventBus.post(p, c);
                    });
        }
        for (var p : AbyssEventBus.priorities(ClientPlayerNetworkEvent.LoggingIn.class)) {
            NeoForge.EVENT_BUS.addListener(
                    priority(p),
                    true,
                    net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent.LoggingIn.class,
                    e -> {
                        // Login and logout are posted as empty events; no player or connection
                        // data is carried across.
                        ClientPlayerNetworkEvent.LoggingIn c = new ClientPlayerNetworkEvent.LoggingIn();
                        AbyssEventBus.post(p, c);
                    });
        }
        for (var p : AbyssEventBus.priorities(ClientPlayerNetworkEvent.LoggingOut.class)) {
            NeoForge.EVENT_BUS.addListener(
                    priority(p),
                    true,
                    net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent.LoggingOut.class,
                    e -> {
                        ClientPlayerNetworkEvent.LoggingOut c = new ClientPlayerNetworkEvent.LoggingOut();
                        AbyssEventBus.post(p, c);
                    });
        }
        for (var p : AbyssEventBus.priorities(ClientTickEvent.Post.class)) {
            NeoForge.EVENT_BUS.addListener(
                    priority(p),
                    true,
                    net.neoforged.neoforge.client.event.ClientTickEvent.Post.class,
                    e -> {
                        // Pre and Post carry no data, and each tick posts a new object, so the
                        // event keeps no state from one tick to the next.
                        ClientTickEvent.Post c = new ClientTickEvent.Post();
                        AbyssEventBus.post(p, c);
                    });
        }
        for (var p : AbyssEventBus.priorities(ClientTickEvent.Pre.class)) {
            NeoForge.EVENT_BUS.addListener(
                    priority(p),
                    true,
                    net.neoforged.neoforge.client.event.ClientTickEvent.Pre.class,
                    e -> {
                        ClientTickEvent.Pre c = new ClientTickEvent.Pre();
                        AbyssEventBus.post(p, c);
                    });
        }
        for (var p : AbyssEventBus.priorities(ComputeFovModifierEvent.class)) {
            NeoForge.EVENT_BUS.addListener(
                    priority(p),
                    true,
                    net.neoforged.neoforge.client.event.ComputeFovModifierEvent.class,
                    e -> {
                        ComputeFovModifierEvent c = new ComputeFovModifierEvent(e.getNewFovModifier(), e.getPlayer());
                        AbyssEventBus.post(p, c);
                        // Example: the native modifier is 1.0 and a canonical listener at this
                        // level sets 1.15; 1.15 is written back here, so lower native priorities
                        // start from 1.15.
                        e.setNewFovModifier(c.getNewFovModifier());
                    });
        }
        // One listener at default priority; the adapter reads skins straight from the native event
        // at call time instead of taking a snapshot.
        if (AbyssEventBus.hasListeners(EntityRenderersEvent.AddLayers.class)) {
            bus.addListener(
                    net.neoforged.neoforge.client.event.EntityRenderersEvent.AddLayers.class,
                    e -> AbyssEventBus.post(new EntityRenderersEvent.AddLayers() {
                        @Override
                        public Set<class_8685.class_7920> getSkins() {
                            return e.getSkins();
                        }

                        @Override
                        public <R extends class_897<? extends class_1657>> R getSkin(class_8685.class_7920 skinModel) {
                            // The cast to R is unchecked: the caller chooses R, and a mismatch
                            // shows up only as a ClassCastException where the result is used.
                            return (R) e.getSkin(skinModel);
                        }
                    }));
        }
        if (AbyssEventBus.hasListeners(EntityRenderersEvent.RegisterLayerDefinitions.class)) {
            bus.addListener(
                    net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterLayerDefinitions.class,
                    e -> AbyssEventBus.post(new EntityRenderersEvent.RegisterLayerDefinitions() {
                        @Override
                        public void registerLayerDefinition(
                                class_5601 layerLocation, Supplier<class_5607> layerSupplier) {
                            // The supplier is forwarded without being invoked here.
                            e.registerLayerDefinition(layerLocation, layerSupplier);
                        }
                    }));
        }
        if (AbyssEventBus.hasListeners(EntityRenderersEvent.RegisterRenderers.class)) {
            bus.addListener(
                    net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterRenderers.class,
                    e -> AbyssEventBus.post(new EntityRenderersEvent.RegisterRenderers() {
                        @Override
                        public <T extends class_2586> void registerBlockEntityRenderer(
                                class_2591<? extends T> blockEntityType,
                                class_5614<T> blockEntityRendererProvider) {
                            e.registerBlockEntityRenderer(blockEntityType, blockEntityRendererProvider);
                        }

                        @Override
                        public <T extends class_1297> void registerEntityRenderer(
                                class_1299<? extends T> entityType,
                                class_5617<T> entityRendererProvider) {
                            e.registerEntityRenderer(entityType, entityRendererProvider);
                        }
                    }));
        }
        for (var p : AbyssEventBus.priorities(InputEvent.InteractionKeyMappingTriggered.class)) {
            NeoForge.EVENT_BUS.addListener(
                    priority(p),
                    true,
                    net.neoforged.neoforge.client.event.InputEvent.InteractionKeyMappingTriggered.class,
                    e -> {
                        // Copies the hand, the attack, pick-block and use-item flags and the swing
                        // flag. Only swing and cancellation are written back, so the other flags
                        // are read-only for canonical listeners.
                        InputEvent.InteractionKeyMappingTriggered c = new InputEvent.InteractionKeyMappingTriggered(
                                e.getHand(), e.isAttack(), e.isPickBlock(), e.isUseItem(), e.shouldSwingHand());
                        // Seeding the flag before posting lets listeners see a cancellation made
                        // at a higher native priority, and writing it back lets them clear it.
                        // Example: the event is canceled at HIGH, a canonical LOW listener clears
                        // it, and the native event ends up not canceled.
                        c.setCanceled(e.isCanceled());
                        AbyssEventBus.post(p, c);
                        e.setSwingHand(c.getSwingHand());
                        e.setCanceled(c.isCanceled());
                    });
        }
        for (var p : AbyssEventBus.priorities(InputEvent.MouseScrollingEvent.class)) {
            NeoForge.EVENT_BUS.addListener(
                    priority(p),
                    true,
                    net.neoforged.neoforge.client.event.InputEvent.MouseScrollingEvent.class,
                    e -> {
                        // Only the vertical scroll delta is passed over; cancellation is the only
                        // result that returns.
                        InputEvent.MouseScrollingEvent c =
                                new InputEvent.MouseScrollingEvent(e.getScrollDeltaY());
                        c.setCanceled(e.isCanceled());
                        AbyssEventBus.post(p, c);
                        e.setCanceled(c.isCanceled());
                    });
        }
        // Client commands use the global bus and default priority, unlike key mappings, which are
        // registered on the passed bus.
        if (AbyssEventBus.hasListeners(RegisterClientCommandsEvent.class)) {
            NeoForge.EVENT_BUS.addListener(
                    net.neoforged.neoforge.client.event.RegisterClientCommandsEvent.class,
                    e -> AbyssEventBus.post(new RegisterClientCommandsEvent() {
                        @Override
                        public CommandDispatcher<class_2168> getDispatcher() {
                            return e.getDispatcher();
                        }
                    }));
        }
        if (AbyssEventBus.hasListeners(RegisterKeyMappingsEvent.class)) {
            bus.addListener(
                    net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent.class,
                    e -> AbyssEventBus.post(new RegisterKeyMappingsEvent() {
                        @Override
                        public void register(class_304 mapping) {
                            // Each mapping reaches NeoForge immediately, with one native call per
                            // register call.
                            e.register(mapping);
                        }
                    }));
        }
        for (var p : AbyssEventBus.priorities(RenderArmEvent.class)) {
            NeoForge.EVENT_BUS.addListener(
                    priority(p), true, net.neoforged.neoforge.client.event.RenderArmEvent.class, e -> {
                        // Pose stack, buffer source, light, player and arm are handed in; after
                        // posting, only cancellation is copied back.
                        RenderArmEvent c = new RenderArmEvent(
                                e.getPoseStack(),
                                e.getMultiBufferSource(),
                                e.getPackedLight(),
                                e.getPlayer(),
                                e.getArm());
                        c.setCanceled(e.isCanceled());
                        AbyssEventBus.post(p, c);
                        e.setCanceled(c.isCanceled());
                    });
        }
        for (var p : AbyssEventBus.priorities(RenderFrameEvent.Pre.class)) {
            NeoForge.EVENT_BUS.addListener(
                    priority(p),
                    true,
                    net.neoforged.neoforge.client.event.RenderFrameEvent.Pre.class,
                    e -> {
                        // Only the partial tick reaches listeners, and nothing is returned.
                        RenderFrameEvent.Pre c = new RenderFrameEvent.Pre(e.getPartialTick());
                        AbyssEventBus.post(p, c);
                    });
        }
        for (var p : AbyssEventBus.priorities(RenderHandEvent.class)) {
            NeoForge.EVENT_BUS.addListener(
                    priority(p), true, net.neoforged.neoforge.client.event.RenderHandEvent.class, e -> {
                        // Hand, item stack, render targets, light and animation progress values
                        // are handed in; as with the arm event, only cancellation returns.
                        RenderHandEvent c = new RenderHandEvent(
                                e.getHand(),
                                e.getPoseStack(),
                                e.getMultiBufferSource(),
                                e.getPackedLight(),
                                e.getPartialTick(),
                                e.getInterpolatedPitch(),
                                e.getSwingProgress(),
                                e.getEquipProgress(),
                                e.getItemStack());
                        c.setCanceled(e.isCanceled());
                        AbyssEventBus.post(p, c);
                        e.setCanceled(c.isCanceled());
                    });
        }
        for (var p : AbyssEventBus.priorities(SelectMusicEvent.class)) {
            NeoForge.EVENT_BUS.addListener(
                    priority(p),
                    true,
                    net.neoforged.neoforge.client.event.SelectMusicEvent.class,
                    e -> {
                        // Both music and cancellation flow back, so a listener can replace the
                        // chosen music, cancel it, or undo a cancellation made at a higher
                        // priority.
                        SelectMusicEvent c = new SelectMusicEvent(e.getMusic());
                        c.setCanceled(e.isCanceled());
                        AbyssEventBus.post(p, c);
                        e.setMusic(c.getMusic());
                        e.setCanceled(c.isCanceled());
                    });
        }
        for (var p : AbyssEventBus.priorities(TextureAtlasStitchedEvent.class)) {
            bus.addListener(
                    priority(p),
                    true,
                    net.neoforged.neoforge.client.event.TextureAtlasStitchedEvent.class,
                    e -> {
                        // Listeners get the stitched atlas, and nothing is written back.
                        TextureAtlasStitchedEvent c = new TextureAtlasStitchedEvent(e.getAtlas());
                        AbyssEventBus.post(p, c);
                    });
        }
        for (var p : AbyssEventBus.priorities(PlaySoundEvent.class)) {
            NeoForge.EVENT_BUS.addListener(
                    priority(p),
                    true,
                    net.neoforged.neoforge.client.event.sound.PlaySoundEvent.class,
                    e -> {
                        // Both the original and the current sound are passed, but only the current
                        // one is written back, so listeners can compare against the first request
                        // while swapping in a replacement.
                        PlaySoundEvent c = new PlaySoundEvent(e.getOriginalSound(), e.getSound());
                        AbyssEventBus.post(p, c);
                        e.setSound(c.getSound());
                    });
        }
        for (var p : AbyssEventBus.priorities(PlaySoundSourceEvent.class)) {
            NeoForge.EVENT_BUS.addListener(
                    priority(p),
                    true,
                    net.neoforged.neoforge.client.event.sound.PlaySoundSourceEvent.class,
                    e -> {
                        // Channel and sound are handed over for inspection only; nothing is
                        // written back.
                        PlaySoundSourceEvent c = new PlaySoundSourceEvent(e.getChannel(), e.getSound());
                        AbyssEventBus.post(p, c);
                    });
        }
        for (var p : AbyssEventBus.priorities(PlayStreamingSourceEvent.class)) {
            NeoForge.EVENT_BUS.addListener(
                    priority(p),
                    true,
                    net.neoforged.neoforge.client.event.sound.PlayStreamingSourceEvent.class,
                    e -> {
                        // Same as the plain source event: channel and sound go in, and nothing
                        // comes back.
                        PlayStreamingSourceEvent c = new PlayStreamingSourceEvent(e.getChannel(), e.getSound());
                        AbyssEventBus.post(p, c);
                    });
        }
        for (var p : AbyssEventBus.priorities(SoundEngineLoadEvent.class)) {
            bus.addListener(
                    priority(p),
                    true,
                    net.neoforged.neoforge.client.event.sound.SoundEngineLoadEvent.class,
                    e -> {
                        // Posted without data, like client setup.
                        SoundEngineLoadEvent c = new SoundEngineLoadEvent();
                        AbyssEventBus.post(p, c);
                    });
        }
    }
}
