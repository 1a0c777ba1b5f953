/*
 * Holds the client half of NeoForge startup as two calls the entry point makes in order.
 * installHooks runs before the shared init so the client services are in place. init runs
 * afterwards to add the config screen and the client, GUI and fluid listeners on the mod bus.
 */
package net.valronia.theabyss.neoforge;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.valronia.theabyss.neoforge.client.NeoForgeClientPlatformHooks;
import net.valronia.theabyss.neoforge.client.NeoForgeClientRegistrations;
import net.valronia.theabyss.neoforge.client.NeoForgeGuiRegistrations;
import net.valronia.theabyss.neoforge.fluids.NeoForgeFluidsClient;
import net.valronia.theabyss.platform.services.ClientPlatformHooks;

/** Client-only NeoForge initialization. */
final class TheabyssNeoForgeClient {
	private TheabyssNeoForgeClient() {}

	static void installHooks() {
		ClientPlatformHooks.install(new NeoForgeClientPlatformHooks());
		NeoForgeGuiRegistrations.installHooks();
		NeoForgeLoaderHooks.installClient();
	}

	static void init(IEventBus modBus, ModContainer modContainer) {
		// Supplies NeoForge's built-in configuration screen as this mod's config screen factory.
		modContainer.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
		NeoForgeClientRegistrations.register(modBus);
		NeoForgeGuiRegistrations.register(modBus);
		NeoForgeFluidsClient.register(modBus);
		NeoForgeLoaderHooks.registerClientEvents(modBus);
	}
}
