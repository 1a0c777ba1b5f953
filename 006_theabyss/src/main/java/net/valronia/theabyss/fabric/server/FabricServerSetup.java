/*
 * Wires the Fabric side at startup in two phases: install sets the ServerHooks implementation,
 * bootstraps attributes and subscribes mapPoiStates to every entry, present and future, of the
 * registry class_7923.field_41128; afterRegistration then registers biome modifiers and loads the
 * monster room mobs.
 */
package net.valronia.theabyss.fabric.server;

import java.util.LinkedHashSet;

import net.fabricmc.fabric.api.event.registry.RegistryEntryAddedCallback;
import net.minecraft.class_2680;
import net.minecraft.class_4158;
import net.minecraft.class_6880;
import net.minecraft.class_7477;
import net.minecraft.class_7923;
import net.valronia.theabyss.fabric.mixin.server.PoiTypesInvoker;
import net.valronia.theabyss.platform.services.ServerHooks;

/// Fabric-only common-side startup work.
public final class FabricServerSetup {
	private FabricServerSetup() {
	}

	public static void install() {
		ServerHooks.install(new FabricServerHooks());
		FabricAttributes.bootstrap();
		RegistryEntryAddedCallback.allEntries(class_7923.field_41128, FabricServerSetup::mapPoiStates);
	}

	public static void afterRegistration() {
		FabricBiomeModifiers.register();
		FabricMonsterRoomMobs.load();
	}

	/// Registers the block states of this mod's POI types that are not yet mapped to a POI type.
	private static void mapPoiStates(class_6880.class_6883<class_4158> poiType) {
		// Only entries whose key namespace is "theabyss" are handled; all others return untouched.
		if (!poiType.method_40237().method_29177().method_12836().equals("theabyss")) {
			return;
		}
		// LinkedHashSet keeps the states in their original order while dropping duplicates.
		var states = new LinkedHashSet<class_2680>();
		for (var state : poiType.comp_349().comp_815()) {
			// States for which class_7477.method_46397 already returns true are skipped, so only
			// unmapped states reach the invoker.
			if (!class_7477.method_46397(state)) {
				states.add(state);
			}
		}
		// Nothing is registered when every state was already mapped.
		if (!states.isEmpty()) {
			PoiTypesInvoker.theabyss$registerBlockStates(poiType, states);
		}
	}
}
