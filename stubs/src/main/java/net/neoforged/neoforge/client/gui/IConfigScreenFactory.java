// Stand-in for NeoForge's IConfigScreenFactory: builds a mod's config screen (the Mods > Config button).
package net.neoforged.neoforge.client.gui;

import net.minecraft.class_437;
import net.neoforged.fml.ModContainer;

@FunctionalInterface
public interface IConfigScreenFactory {
    class_437 createScreen(ModContainer container, class_437 modListScreen);
}
