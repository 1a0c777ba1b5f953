/*
 * Startup order matters here. Platform seams and hooks go in before TheabyssMod.init builds the
 * deferred registers, and those registers are then submitted by FabricRegistration. Only after
 * that are attributes, spawn placements, networking, events, fluids and config set up.
 */
package net.valronia.theabyss.fabric;

import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeConfigRegistry;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.neoforged.fml.config.ModConfig;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.fabric.core.FabricNetwork;
import net.valronia.theabyss.fabric.core.FabricPlatform;
import net.valronia.theabyss.fabric.core.FabricRegistration;
import net.valronia.theabyss.fabric.entity.FabricEntityHooks;
import net.valronia.theabyss.fabric.entity.FabricEntityRegistration;
import net.valronia.theabyss.fabric.entity.FabricParts;
import net.valronia.theabyss.fabric.entity.FabricPersistentData;
import net.valronia.theabyss.fabric.event.FabricEventBridge;
import net.valronia.theabyss.fabric.fluids.FabricFluids;
import net.valronia.theabyss.fabric.server.FabricServerSetup;
import net.valronia.theabyss.platform.Platform;
import net.valronia.theabyss.platform.registries.DeferredRegister;
import net.valronia.theabyss.platform.services.EntityHooks;

/**
 * Fabric entrypoint. Installs the platform seams, runs the shared init,
 * registers everything and sets up networking, events, fluids and config.
 */
public final class TheabyssFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        Platform.install(new FabricPlatform());
        FabricServerSetup.install();
        EntityHooks.install(new FabricEntityHooks());
        // A method reference, so persistent data is fetched through FabricPersistentData.get on
        // each lookup.
        FabricPlatform.setPersistentData(FabricPersistentData::get);
        FabricLoaderHooks.installCommon();
        FabricParts.init();

        // init only returns the deferred registers; nothing in them is registered until
        // FabricRegistration.register below.
        List<DeferredRegister<?>> registers = TheabyssMod.init();
        FabricEventBridge.beforeRegistration();
        // The fluid-type callback only marks its register as registered.
        FabricRegistration.register(registers, FabricLoaderHooks::registerFluidTypes);
        FabricLoaderHooks.afterRegistration();

        // These run after the registration pass above has submitted the entity types.
        FabricEntityRegistration.registerAttributes();
        FabricEntityRegistration.registerSpawnPlacements();
        FabricNetwork.registerCommon();
        FabricEventBridge.register();
        FabricFluids.install();
        // An empty call; after it, the common config is registered under the mod id theabyss with
        // the file ta_theotherside.toml.
        FabricLoaderHooks.install();
        // Register the common config file.
        NeoForgeConfigRegistry.INSTANCE.register("theabyss",
                ModConfig.Type.COMMON,
                ConfigConfiguration.SPEC, "ta_theotherside.toml");
    }
}
