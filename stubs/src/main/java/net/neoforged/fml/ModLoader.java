// Stand-in for FML's ModLoader: the loader's part for one @Mod class: sets the side and game folder, builds the mod's
// bus and container, constructs the mod, then posts the registration and setup events on the mod bus (on a client, then
// runs the client's first resource load: particle definitions, shaders).
package net.neoforged.fml;

import java.lang.reflect.Constructor;
import java.nio.file.Path;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private ModLoader() {
    }

    /** Constructs the mod class and runs the loading events; returns its container (with the mod bus). */
    public static ModContainer load(Class<?> modClass, Path gameDir, Dist dist) {
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) throw new IllegalArgumentException(modClass + " is not annotated with @Mod");
        FMLEnvironment.dist = dist;
        FMLPaths.setup(gameDir);
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(mod.value(), modBus);
        ModList.get().add(container);
        try {
            // Only a constructor taking exactly an IEventBus and then a ModContainer is looked up;
            // NeoForge's loader also accepts other parameter lists, such as none or one that
            // includes Dist.
            Constructor<?> constructor = modClass.getDeclaredConstructor(IEventBus.class, ModContainer.class);
            constructor.setAccessible(true);
            constructor.newInstance(modBus, container);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass, e.getCause() != null ? e.getCause() : e);
        }
        // Here the registration and setup events come straight after construction, all on this one
        // bus and thread; in NeoForge they are posted in later loading phases.
        RegisterEvent.postAll(modBus);
        modBus.post(new BlockEntityTypeAddBlocksEvent());
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterSpawnPlacementsEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        if (dist.isClient()) {
            modBus.post(new RegisterKeyMappingsEvent());
            modBus.post(new RegisterParticleProvidersEvent());
            modBus.post(new RegisterMenuScreensEvent());
            modBus.post(new RegisterClientExtensionsEvent());
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            net.minecraft.class_310.method_1551().field_1705.theabyss$layers.addAll(modBus.post(new net.neoforged.neoforge.client.event.RegisterGuiLayersEvent()).getLayers());
            net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
            modBus.post(new net.neoforged.neoforge.client.event.RegisterColorHandlersEvent.Block(mc.theabyss$blockColors));
            modBus.post(new net.neoforged.neoforge.client.event.RegisterColorHandlersEvent.Item(mc.theabyss$itemColors, mc.theabyss$blockColors));
            mc.theabyss$dimensionEffects.putAll(modBus.post(new net.neoforged.neoforge.client.event.RegisterDimensionSpecialEffectsEvent()).getEffects());
            FMLClientSetupEvent setup = modBus.post(new FMLClientSetupEvent());
            setup.runQueuedWork();
            net.minecraft.class_310.method_1551().method_1521();
        }
        return container;
    }
}
