/*
 * Displays infuser recipes in JEI on a 176 by 98 panel. It is built with the infuser type from
 * TheabyssModJeiPlugin, a translated title and the ABYSS_GUIDE icon. draw paints the infuser
 * texture, and setRecipe maps the six ingredients and the output onto it.
 */
package net.valronia.theabyss.jei_recipes;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.AbstractRecipeCategory;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_8786;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModJeiPlugin;

public class InfuserRecipeTypeRecipeCategory extends AbstractRecipeCategory<class_8786<InfuserRecipeTypeRecipe>> {
	public static final class_2960 UID = class_2960.method_60655("theabyss", "infuser_recipe_type");
	public static final class_2960 TEXTURE = class_2960.method_60655("theabyss", "textures/screens/somnium_infuser.png");
	
	private final IDrawable background;

	public InfuserRecipeTypeRecipeCategory(IGuiHelper helper) {
		super(TheabyssModJeiPlugin.InfuserRecipeType_Type, class_2561.method_43471("jei.theabyss.category.infuser"), helper.createDrawableItemLike(TheabyssModItems.ABYSS_GUIDE.get()), 176, 98);
		// The drawable covers 176 by 98 from the texture's origin, the same as the category size.
		this.background = helper.createDrawable(TEXTURE, 0, 0, 176, 98);
	}

	@Override
	public void draw(class_8786<InfuserRecipeTypeRecipe> recipe, IRecipeSlotsView recipeSlotsView, class_332 guiGraphics, double mouseX, double mouseY) {
		// Draws only the background; the recipe and mouse arguments are ignored.
		background.draw(guiGraphics);
	}

	@Override
	public void setRecipe(IRecipeLayoutBuilder builder, class_8786<InfuserRecipeTypeRecipe> holder, IFocusGroup focuses) {
		InfuserRecipeTypeRecipe recipe = holder.comp_1933();

		// Indices 0 to 3 form a lower row, mirrored about x 79: 0 and 3 sit at y 42, and 1 and 2
		// at y 50. Index 4 is top-left at (35,7) and index 5 is top-centre at (79,16).
		builder.addSlot(RecipeIngredientRole.INPUT, 27, 42).addIngredients(recipe.method_8117().get(0));
		builder.addSlot(RecipeIngredientRole.INPUT, 53, 50).addIngredients(recipe.method_8117().get(1));
		builder.addSlot(RecipeIngredientRole.INPUT, 105, 50).addIngredients(recipe.method_8117().get(2));
		builder.addSlot(RecipeIngredientRole.INPUT, 131, 42).addIngredients(recipe.method_8117().get(3));
		builder.addSlot(RecipeIngredientRole.INPUT, 35, 7).addIngredients(recipe.method_8117().get(4));
		builder.addSlot(RecipeIngredientRole.INPUT, 79, 16).addIngredients(recipe.method_8117().get(5));
		// The output at (79,59) shares its column with index 5, so it sits below it in the middle.
		builder.addSlot(RecipeIngredientRole.OUTPUT, 79, 59).addItemStack(recipe.output());
	}
}
