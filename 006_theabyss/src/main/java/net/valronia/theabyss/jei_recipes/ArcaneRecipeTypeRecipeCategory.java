/*
 * Shows arcane recipes in JEI on a 176 by 98 panel. The constructor registers the category under
 * TheabyssModJeiPlugin.ArcaneRecipeType_Type with a translated title and the ABYSS_GUIDE item as
 * its icon. draw paints the station texture, and setRecipe places the nine inputs and the output
 * over it, so the slot pixel positions must stay aligned with that texture.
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

public class ArcaneRecipeTypeRecipeCategory extends AbstractRecipeCategory<class_8786<ArcaneRecipeTypeRecipe>> {
	public static final class_2960 UID = class_2960.method_60655("theabyss", "arcane_recipe_type");
	public static final class_2960 TEXTURE = class_2960.method_60655("theabyss", "textures/screens/arcane_station.png");
	
	private final IDrawable background;

	public ArcaneRecipeTypeRecipeCategory(IGuiHelper helper) {
		super(TheabyssModJeiPlugin.ArcaneRecipeType_Type, class_2561.method_43471("jei.theabyss.category.arcane"), helper.createDrawableItemLike(TheabyssModItems.ABYSS_GUIDE.get()), 176, 98);
		// Takes the texture's top-left 176 by 98 region, the same size given to super, so the
		// background fills the category exactly.
		this.background = helper.createDrawable(TEXTURE, 0, 0, 176, 98);
	}

	@Override
	public void draw(class_8786<ArcaneRecipeTypeRecipe> recipe, IRecipeSlotsView recipeSlotsView, class_332 guiGraphics, double mouseX, double mouseY) {
		// Only the background is drawn; the recipe, the slot view and the mouse position are not
		// used.
		background.draw(guiGraphics);
	}

	@Override
	public void setRecipe(IRecipeLayoutBuilder builder, class_8786<ArcaneRecipeTypeRecipe> holder, IFocusGroup focuses) {
		ArcaneRecipeTypeRecipe recipe = holder.comp_1933();

		// Index 0 sits in the centre (44,43); indices 1 to 8 run clockwise around it, starting at
		// the left (8,43), passing the top (44,7) and ending bottom-left (17,70). Reading index 8
		// relies on the serializer's exact count of nine.
		builder.addSlot(RecipeIngredientRole.INPUT, 44, 43).addIngredients(recipe.method_8117().get(0));
		builder.addSlot(RecipeIngredientRole.INPUT, 8, 43).addIngredients(recipe.method_8117().get(1));
		builder.addSlot(RecipeIngredientRole.INPUT, 17, 16).addIngredients(recipe.method_8117().get(2));
		builder.addSlot(RecipeIngredientRole.INPUT, 44, 7).addIngredients(recipe.method_8117().get(3));
		builder.addSlot(RecipeIngredientRole.INPUT, 71, 16).addIngredients(recipe.method_8117().get(4));
		builder.addSlot(RecipeIngredientRole.INPUT, 80, 43).addIngredients(recipe.method_8117().get(5));
		builder.addSlot(RecipeIngredientRole.INPUT, 71, 70).addIngredients(recipe.method_8117().get(6));
		builder.addSlot(RecipeIngredientRole.INPUT, 44, 79).addIngredients(recipe.method_8117().get(7));
		builder.addSlot(RecipeIngredientRole.INPUT, 17, 70).addIngredients(recipe.method_8117().get(8));
		
		// The output sits to the right at (152,43), on the same row as the centre input.
		builder.addSlot(RecipeIngredientRole.OUTPUT, 152, 43).addItemStack(recipe.output());
	}
}
