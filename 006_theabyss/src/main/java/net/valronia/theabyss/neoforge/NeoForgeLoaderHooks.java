/*
 * Groups NeoForge-specific hook installation and listener registration, so the entry point and
 * client initializer each call one place: the install methods run before registration, and the
 * register methods attach listeners to the mod bus.
 */
package net.valronia.theabyss.neoforge;

import net.neoforged.bus.api.IEventBus;
import net.valronia.theabyss.neoforge.blocks.NeoForgeBlockItemEvents;
import net.valronia.theabyss.neoforge.blocks.NeoForgeBlockItemHooks;
import net.valronia.theabyss.platform.services.BlockItemHooks;

/** Installs NeoForge's loader-specific hooks. */
final class NeoForgeLoaderHooks {
	private NeoForgeLoaderHooks() {}

	static void installCommon() {
		BlockItemHooks.install(new NeoForgeBlockItemHooks());
	}

	static void installClient() {}

	static void registerEvents(IEventBus modBus) {
		NeoForgeBlockItemEvents.register(modBus);
	}

	static void registerClientEvents(IEventBus modBus) {}
}
