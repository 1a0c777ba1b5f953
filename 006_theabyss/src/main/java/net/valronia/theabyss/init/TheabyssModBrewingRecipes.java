/*
 * Declares a JEI plugin whose id is theabyss:brewing_recipes; the class supplies only that id.
 */
package net.valronia.theabyss.init;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;

import net.minecraft.class_2960;

@JeiPlugin
public class TheabyssModBrewingRecipes implements IModPlugin {
    @Override
    public class_2960 getPluginUid() {
        return class_2960.method_60655("theabyss", "brewing_recipes");
    }
}
