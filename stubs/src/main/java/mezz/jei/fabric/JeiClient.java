// Stand-in for JEI's Fabric client start: JEI joins as a Fabric mod (the stubs' fabric.mod.json, id "jei"), and its
// client entrypoint builds every plugin that a mod lists under the "jei_mod_plugin" entrypoint and runs the plugins'
// registrations, keeping what they register. Nothing is drawn.
package mezz.jei.fabric;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1935;
import net.minecraft.class_2960;
import net.minecraft.class_332;

public final class JeiClient implements ClientModInitializer {
    public static final List<IModPlugin> PLUGINS = new ArrayList<>();
    public static final List<IRecipeCategory<?>> CATEGORIES = new ArrayList<>();
    public static final Map<RecipeType<?>, List<Object>> RECIPES = new LinkedHashMap<>();
    public static final Map<RecipeType<?>, List<class_1935>> CATALYSTS = new LinkedHashMap<>();

    @Override
    public void onInitializeClient() {
        List<IModPlugin> plugins = FabricLoader.getInstance().getEntrypoints("jei_mod_plugin", IModPlugin.class);
        PLUGINS.addAll(plugins);
        IGuiHelper gui = new IGuiHelper() {
            // Both helpers return a blank drawable of the requested size that draws nothing,
            // ignoring the texture, its u and v, and the item, unlike JEI, whose drawables draw
            // that texture region or render the item.
            public IDrawable createDrawable(class_2960 texture, int u, int v, int width, int height) { return blank(width, height); }
            public IDrawable createDrawableItemLike(class_1935 item) { return blank(16, 16); }
        };
        IJeiHelpers helpers = () -> gui;
        for (IModPlugin plugin : plugins) plugin.registerCategories(new IRecipeCategoryRegistration() {
            public IJeiHelpers getJeiHelpers() { return helpers; }
            public void addRecipeCategories(IRecipeCategory<?>... categories) { CATEGORIES.addAll(List.of(categories)); }
        });
        for (IModPlugin plugin : plugins) plugin.registerRecipes(new IRecipeRegistration() {
            public <T> void addRecipes(RecipeType<T> type, List<T> recipes) { RECIPES.computeIfAbsent(type, t -> new ArrayList<>()).addAll(recipes); }
        });
        for (IModPlugin plugin : plugins)
            plugin.registerRecipeCatalysts((type, items) -> CATALYSTS.computeIfAbsent(type, t -> new ArrayList<>()).addAll(List.of(items)));
    }

    private static IDrawable blank(int width, int height) {
        return new IDrawable() {
            public int getWidth() { return width; }
            public int getHeight() { return height; }
            public void draw(class_332 guiGraphics, int xOffset, int yOffset) { }
        };
    }
}
