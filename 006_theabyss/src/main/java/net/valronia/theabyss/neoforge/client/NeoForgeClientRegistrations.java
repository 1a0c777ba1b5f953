/*
 * Installs client-only listeners on the given mod bus. Particle provider registration is forwarded
 * to the platform event bus through an adapter, and all other client event bridging is then handed
 * to NeoForgeClientEventBridge with the same bus.
 */
package net.valronia.theabyss.neoforge.client;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.valronia.theabyss.platform.event.AbyssEventBus;

/** Client-only NeoForge registrations, forwarded to the platform event bus. */
public final class NeoForgeClientRegistrations {
	private NeoForgeClientRegistrations() {
	}

	public static void register(IEventBus bus) {
		// Added unconditionally and posted without a priority, unlike the bridge's registration
		// events, which are added only when platform listeners are found.
		bus.addListener(RegisterParticleProvidersEvent.class, event ->
				AbyssEventBus.post(new net.valronia.theabyss.platform.client.event.RegisterParticleProvidersEvent() {
					@Override
					public <T extends net.minecraft.class_2394> void registerSpriteSet(
							net.minecraft.class_2396<T> type,
							net.valronia.theabyss.platform.client.event.RegisterParticleProvidersEvent.SpriteParticleRegistration<T> factory) {
						// The method reference turns the platform sprite factory into the provider
						// type that NeoForge expects.
						event.registerSpriteSet(type, factory::create);
					}

					@Override
					public <T extends net.minecraft.class_2394> void registerSpecial(
							net.minecraft.class_2396<T> type,
							net.minecraft.class_707<T> provider) {
						event.registerSpecial(type, provider);
					}
				}));
		// This must be the mod bus, because the bridge adds its registration listeners to it.
		NeoForgeClientEventBridge.register(bus);
	}
}
