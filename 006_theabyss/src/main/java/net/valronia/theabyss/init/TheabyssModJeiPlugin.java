/*
 * Integrates the mod's four workstation recipe kinds (mortar, infuser, arcane, crystal cutter)
 * with JEI. JEI calls the plugin's hooks. registerCategories supplies one display category per
 * kind. registerRecipes fills each category from the recipe list that WorkstationRecipeSync.Client
 * holds for that kind. registerRecipeCatalysts links each category to the block that crafts it.
 * The static RecipeType constants are the shared keys that tie these three registrations together.
 */
package net.valronia.theabyss.init;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.class_2960;
import net.minecraft.class_8786;
import net.valronia.theabyss.jei_recipes.ArcaneRecipeTypeRecipe;
import net.valronia.theabyss.jei_recipes.ArcaneRecipeTypeRecipeCategory;
import net.valronia.theabyss.jei_recipes.CrystalCutterRecipeTypeRecipe;
import net.valronia.theabyss.jei_recipes.CrystalCutterRecipeTypeRecipeCategory;
import net.valronia.theabyss.jei_recipes.InfuserRecipeTypeRecipe;
import net.valronia.theabyss.jei_recipes.InfuserRecipeTypeRecipeCategory;
import net.valronia.theabyss.jei_recipes.MortarRecipeTypeRecipe;
import net.valronia.theabyss.jei_recipes.MortarRecipeTypeRecipeCategory;
import net.valronia.theabyss.jei_recipes.WorkstationRecipeSync;

/**
 * This annotation is how JEI finds the class and loads it as a plugin.
 */
@JeiPlugin
public class TheabyssModJeiPlugin implements IModPlugin {
	/**
	 * Each type is built from its category's UID, so recipes and catalysts added under the type
	 * appear in that category. Pairing a type with a different UID would split them apart.
	 */
	public static final RecipeType<class_8786<MortarRecipeTypeRecipe>> MortarRecipeType_Type = RecipeType
			.createRecipeHolderType(MortarRecipeTypeRecipeCategory.UID);
	public static final RecipeType<class_8786<InfuserRecipeTypeRecipe>> InfuserRecipeType_Type = RecipeType
			.createRecipeHolderType(InfuserRecipeTypeRecipeCategory.UID);
	public static final RecipeType<class_8786<ArcaneRecipeTypeRecipe>> ArcaneRecipeType_Type = RecipeType
			.createRecipeHolderType(ArcaneRecipeTypeRecipeCategory.UID);
	public static final RecipeType<class_8786<CrystalCutterRecipeTypeRecipe>> CrystalCutterRecipeType_Type = RecipeType
			.createRecipeHolderType(CrystalCutterRecipeTypeRecipeCategory.UID);

	@Override
	public class_2960 getPluginUid() {
		// The plugin identifier is built from namespace "theabyss" and path "jei_plugin".
		return class_2960.method_60655("theabyss", "jei_plugin");
	}

	@Override
	public void registerCategories(IRecipeCategoryRegistration registration) {
		IGuiHelper guiHelper = registration.getJeiHelpers().getGuiHelper();
		// All four categories share the one GUI helper taken from the registration's JEI helpers.
		registration.addRecipeCategories(new MortarRecipeTypeRecipeCategory(guiHelper),
				new InfuserRecipeTypeRecipeCategory(guiHelper), new ArcaneRecipeTypeRecipeCategory(guiHelper),
				new CrystalCutterRecipeTypeRecipeCategory(guiHelper));
	}

	@Override
	public void registerRecipes(IRecipeRegistration registration) {
		// Recipes come from the client-side list for each workstation recipe type. If that list is
		// empty when JEI calls this, the category shows no recipes.
		registration.addRecipes(MortarRecipeType_Type,
				WorkstationRecipeSync.Client.recipes(TheabyssModRecipeTypes.MORTAR_RECIPE_TYPE.get()));
		registration.addRecipes(InfuserRecipeType_Type,
				WorkstationRecipeSync.Client.recipes(TheabyssModRecipeTypes.INFUSER_RECIPE_TYPE.get()));
		registration.addRecipes(ArcaneRecipeType_Type,
				WorkstationRecipeSync.Client.recipes(TheabyssModRecipeTypes.ARCANE_RECIPE_TYPE.get()));
		registration.addRecipes(CrystalCutterRecipeType_Type,
				WorkstationRecipeSync.Client.recipes(TheabyssModRecipeTypes.CRYSTAL_CUTTER_RECIPE_TYPE.get()));
	}

	@Override
	public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
		// Each block is attached to exactly one recipe type, so it is listed as the catalyst for
		// that category.
		registration.addRecipeCatalysts(MortarRecipeType_Type, TheabyssModBlocks.MORTAR_AND_PESTLE.get());
		registration.addRecipeCatalysts(InfuserRecipeType_Type, TheabyssModBlocks.SOMNIUM_INFUSER.get());
		registration.addRecipeCatalysts(ArcaneRecipeType_Type, TheabyssModBlocks.ARCANE_WORKBENCH.get());
		registration.addRecipeCatalysts(CrystalCutterRecipeType_Type, TheabyssModBlocks.CRYSTAL_CUTTER.get());
	}
}
