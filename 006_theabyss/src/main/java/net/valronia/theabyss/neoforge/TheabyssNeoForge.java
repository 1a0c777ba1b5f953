/*
 * Boots the mod under NeoForge. The loader calls the constructor with the mod event bus and
 * container. It first installs platform and hook implementations, then runs the shared init to
 * obtain deferred registers. It then attaches those registers, networking and event bridges to the
 * mod bus, and finally registers the common config file. Client-only steps run only when the
 * physical side is a client.
 */
package net.valronia.theabyss.neoforge;

import java.util.List;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.client.TheabyssClientSubscribers;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.neoforge.core.NeoForgeNetwork;
import net.valronia.theabyss.neoforge.core.NeoForgePlatform;
import net.valronia.theabyss.neoforge.core.NeoForgeRegistration;
import net.valronia.theabyss.neoforge.entity.NeoForgeEntityEvents;
import net.valronia.theabyss.neoforge.entity.NeoForgeEntityHooks;
import net.valronia.theabyss.neoforge.event.NeoForgeEventBridge;
import net.valronia.theabyss.neoforge.fluids.NeoForgeFluidTypes;
import net.valronia.theabyss.neoforge.server.NeoForgeServerHooks;
import net.valronia.theabyss.platform.Platform;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.registries.DeferredRegister;
import net.valronia.theabyss.platform.services.EntityHooks;
import net.valronia.theabyss.platform.services.ServerHooks;

@Mod("theabyss")
public final class TheabyssNeoForge {
	public TheabyssNeoForge(IEventBus modBus, ModContainer modContainer) {
		// Read once so every client-only branch below follows the same side decision.
		boolean client = FMLEnvironment.dist.isClient();
		Platform.install(new NeoForgePlatform());
		ServerHooks.install(new NeoForgeServerHooks());
		EntityHooks.install(new NeoForgeEntityHooks());
		NeoForgeLoaderHooks.installCommon();
		if (client)
			TheabyssNeoForgeClient.installHooks();
		// Runs after every install call above, so anything it reads from Platform or the hook
		// services is already set; the registers it returns are attached to the bus further down.
		List<DeferredRegister<?>> registers = TheabyssMod.init();
		if (client)
			for (Class<?> subscriber : TheabyssClientSubscribers.ALL)
				AbyssEventBus.register(subscriber);
		NeoForgeRegistration.register(registers, modBus, NeoForgeFluidTypes::register);
		modBus.addListener(NeoForgeNetwork::onRegisterPayloads);
		NeoForgeEventBridge.register(modBus);
		NeoForgeEntityEvents.register(modBus);
		NeoForgeLoaderHooks.registerEvents(modBus);
		if (client)
			TheabyssNeoForgeClient.init(modBus, modContainer);
		modContainer.registerConfig(ModConfig.Type.COMMON, ConfigConfiguration.SPEC, "ta_theotherside.toml");
	}
}
