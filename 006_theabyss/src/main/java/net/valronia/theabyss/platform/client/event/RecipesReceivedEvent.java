package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_1863;
import net.valronia.theabyss.platform.event.Event;

/** Fired on the client when the server's recipes have arrived. */
public class RecipesReceivedEvent extends Event {
	private final class_1863 recipeManager;

	public RecipesReceivedEvent(class_1863 recipeManager) {
		this.recipeManager = recipeManager;
	}

	public class_1863 getRecipeManager() { return recipeManager; }
}
