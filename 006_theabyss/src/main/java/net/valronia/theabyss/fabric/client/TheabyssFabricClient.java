/*
 * Runs the mod's client startup on Fabric in a fixed order. Hooks are installed first, then event
 * subscribers are registered on AbyssEventBus, and only then do the registration steps post their
 * events, so every subscriber receives them.
 */
package net.valronia.theabyss.fabric.client;

import net.fabricmc.api.ClientModInitializer;
import net.valronia.theabyss.client.TheabyssClientSubscribers;
import net.valronia.theabyss.fabric.entity.FabricPartsClient;
import net.valronia.theabyss.fabric.event.FabricClientEventBridge;
import net.valronia.theabyss.fabric.fluids.FabricFluidsClient;
import net.valronia.theabyss.platform.event.AbyssEventBus;

public final class TheabyssFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        FabricClientSetup.installHooks();
        FabricGuiRegistrations.installHooks();
        FabricClientLoaderHooks.installHooks();
        // This must come before the register calls below, because the events those calls post
        // reach only the subscribers already registered.
        for (Class<?> subscriber : TheabyssClientSubscribers.ALL) {
            AbyssEventBus.register(subscriber);
        }
        FabricPartsClient.init();
        FabricClientNetwork.register();
        FabricClientEventBridge.register();
        FabricClientSetup.register();
        FabricGuiRegistrations.register();
        FabricRenderRegistrations.register();
        FabricFluidsClient.install();
        FabricClientLoaderHooks.install();
    }
}
