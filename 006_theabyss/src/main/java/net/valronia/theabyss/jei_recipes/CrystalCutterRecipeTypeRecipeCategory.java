/*
 * JEI category for crystal cutter recipes. The constructor sets the 176 by 98 size, a translated
 * title and the ABYSS_GUIDE icon. draw paints the cutter texture, and setRecipe puts the two
 * inputs and the output on it.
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

public class CrystalCutterRecipeTypeRecipeCategory extends AbstractRecipeCategory<class_8786<CrystalCutterRecipeTypeRecipe>> {
	public static final class_2960 UID = class_2960.method_60655("theabyss", "crystal_cutter_recipe_type");
	public static final class_2960 TEXTURE = class_2960.method_60655("theabyss", "textures/screens/jei_crystalcutter_gui.png");
	
	private final IDrawable background;

	public CrystalCutterRecipeTypeRecipeCategory(IGuiHelper helper) {
		super(TheabyssModJeiPlugin.CrystalCutterRecipeType_Type, class_2561.method_43471("jei.theabyss.category.crystal_cutter"), helper.createDrawableItemLike(TheabyssModItems.ABYSS_GUIDE.get()), 176, 98);
		// The region from 0,0 of size 176 by 98 matches the size passed to super.
		this.background = helper.createDrawable(TEXTURE, 0, 0, 176, 98);
	}

	@Override
	public void draw(class_8786<CrystalCutterRecipeTypeRecipe> recipe, IRecipeSlotsView recipeSlotsView, class_332 guiGraphics, double mouseX, double mouseY) {
		// Nothing but the background is drawn, whatever the recipe or mouse position.
		background.draw(guiGraphics);
	}

	@Override
	public void setRecipe(IRecipeLayoutBuilder builder, class_8786<CrystalCutterRecipeTypeRecipe> holder, IFocusGroup focuses) {
		CrystalCutterRecipeTypeRecipe recipe = holder.comp_1933();

		// Index 0 goes lower left at (26,53) and index 1 higher in the middle at (80,26); swapping
		// the indices would show each ingredient in the other slot.
		builder.addSlot(RecipeIngredientRole.INPUT, 26, 53).addIngredients(recipe.method_8117().get(0));
		builder.addSlot(RecipeIngredientRole.INPUT, 80, 26).addIngredients(recipe.method_8117().get(1));
		// The output at (134,53) is level with the first input.
		builder.addSlot(RecipeIngredientRole.OUTPUT, 134, 53).addItemStack(recipe.output());
	}
}
