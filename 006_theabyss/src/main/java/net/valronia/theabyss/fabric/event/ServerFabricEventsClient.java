/*
 * Client-side bridge that turns a recipe update into a RecipesReceivedEvent. register has nothing
 * to set up.
 */
package net.valronia.theabyss.fabric.event;

import net.minecraft.class_1863;
import net.valronia.theabyss.platform.client.event.RecipesReceivedEvent;
import net.valronia.theabyss.platform.event.AbyssEventBus;

public final class ServerFabricEventsClient {

	private ServerFabricEventsClient() {}

	static void register() {}

	public static void recipesUpdated(class_1863 recipes) {
		// Skips building the event when no listener would receive it.
		if (AbyssEventBus.hasListeners(RecipesReceivedEvent.class)) {
			AbyssEventBus.post(new RecipesReceivedEvent(recipes));
		}
	}
}
