// Stand-in for NeoForge's RecipesUpdatedEvent: posted when the client receives the recipes.
package net.neoforged.neoforge.client.event;

import net.minecraft.class_1863;
import net.neoforged.bus.api.Event;

public class RecipesUpdatedEvent extends Event {
    private final class_1863 recipeManager;

    public RecipesUpdatedEvent(class_1863 recipeManager) {
        this.recipeManager = recipeManager;
    }

    public class_1863 getRecipeManager() {
        return recipeManager;
    }
}
