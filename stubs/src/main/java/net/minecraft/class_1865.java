// Stand-in for Minecraft's RecipeSerializer (class_1865): only what this mod calls.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** How a recipe type is read from data and sent over the network. */
public interface class_1865<T extends class_1860<?>> {
    MapCodec<T> method_53736();

    class_9139<class_9129, T> method_56104();
}
