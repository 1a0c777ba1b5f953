/*
 * Registers all NeoForge event bridging: the common bridge always, the client bridge only on a
 * client distribution, so client event classes stay unloaded on servers.
 */
package net.valronia.theabyss.neoforge.event;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLEnvironment;

public final class NeoForgeEventBridge {

    private NeoForgeEventBridge() {
    }

    public static void register(IEventBus bus) {
        NeoForgeEventBridgeGenerated.register(bus);
        if (FMLEnvironment.dist.isClient()) {
            NeoForgeClientEventBridgeGenerated.register(bus);
        }
    }
}
