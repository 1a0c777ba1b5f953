/*
 * For each entry of TheabyssModWoodSets.ALL, one handler registers a boat model layer and the
 * other registers renderers that use it. Both build the layer through boatLayer, so the names
 * always match.
 */
package net.valronia.theabyss.client;

import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_554;
import net.minecraft.class_5601;
import net.valronia.theabyss.client.renderer.AbyssBoatRenderer;
import net.valronia.theabyss.client.renderer.AbyssChestBoatRenderer;
import net.valronia.theabyss.init.TheabyssModWoodSets;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.EntityRenderersEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * Registers the per-wood boat model layers and the boat and chest-boat renderers of {@link TheabyssModWoodSets}.
 */
@EventBusSubscriber(value = Dist.CLIENT, modid = "theabyss")
public final class WoodSetClient {
	private WoodSetClient() {}

	/** The wood's boat model layer, shared by its boat and chest boat. */
	static class_5601 boatLayer(String wood) {
		// The location is theabyss:boat/ followed by the wood name, with the layer name main.
		return new class_5601(class_2960.method_60655("theabyss", "boat/" + wood), "main");
	}

	@SubscribeEvent
	public static void onLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
		for (TheabyssModWoodSets.WoodSet set : TheabyssModWoodSets.ALL) {
			// Every wood reuses the same class_554 definition; only the layer name differs.
			event.registerLayerDefinition(boatLayer(set.name()), class_554::method_31985);
		}
	}

	@SubscribeEvent
	public static void onRenderers(EntityRenderersEvent.RegisterRenderers event) {
		for (TheabyssModWoodSets.WoodSet set : TheabyssModWoodSets.ALL) {
			class_5601 boat = boatLayer(set.name());
			// The raw cast drops the generic type so the supplied entity type fits the call. Boat
			// and chest boat share one layer, and the chest renderer also receives the wood's
			// name.
			event.registerEntityRenderer((class_1299) set.boat().get(), ctx -> new AbyssBoatRenderer(ctx, boat));
			event.registerEntityRenderer((class_1299) set.chestBoat().get(), ctx -> new AbyssChestBoatRenderer(ctx, boat, set.name()));
		}
	}
}
