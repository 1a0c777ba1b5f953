/*
 * JEI category for mortar recipes on a 176 by 98 panel. The constructor fixes the type, a
 * translated title and the ABYSS_GUIDE icon. draw paints the mortar texture, and setRecipe
 * arranges five inputs in a plus shape with the output to the right.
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

public class MortarRecipeTypeRecipeCategory extends AbstractRecipeCategory<class_8786<MortarRecipeTypeRecipe>> {
	public static final class_2960 UID = class_2960.method_60655("theabyss", "mortar_recipe_type");
	public static final class_2960 TEXTURE = class_2960.method_60655("theabyss", "textures/screens/mortar_jei.png");
	
	private final IDrawable background;

	public MortarRecipeTypeRecipeCategory(IGuiHelper helper) {
		super(TheabyssModJeiPlugin.MortarRecipeType_Type, class_2561.method_43471("jei.theabyss.category.mortar"), helper.createDrawableItemLike(TheabyssModItems.ABYSS_GUIDE.get()), 176, 98);
		// The texture region starts at 0,0 and matches the category size given to super.
		this.background = helper.createDrawable(TEXTURE, 0, 0, 176, 98);
	}

	@Override
	public void draw(class_8786<MortarRecipeTypeRecipe> recipe, IRecipeSlotsView recipeSlotsView, class_332 guiGraphics, double mouseX, double mouseY) {
		// Only the background is painted; slot state and mouse position play no part.
		background.draw(guiGraphics);
	}

	@Override
	public void setRecipe(IRecipeLayoutBuilder builder, class_8786<MortarRecipeTypeRecipe> holder, IFocusGroup focuses) {
		MortarRecipeTypeRecipe recipe = holder.comp_1933();

		// Index order does not follow screen order: 0 is at the top (44,25), 1 left (26,43), 4 in
		// the centre (44,43), 3 right (62,43) and 2 at the bottom (44,61). Changing which index
		// goes where changes how every stored mortar recipe appears.
		builder.addSlot(RecipeIngredientRole.INPUT, 44, 25).addIngredients(recipe.method_8117().get(0));
		builder.addSlot(RecipeIngredientRole.INPUT, 26, 43).addIngredients(recipe.method_8117().get(1));
		builder.addSlot(RecipeIngredientRole.INPUT, 44, 43).addIngredients(recipe.method_8117().get(4));
		builder.addSlot(RecipeIngredientRole.INPUT, 62, 43).addIngredients(recipe.method_8117().get(3));
		builder.addSlot(RecipeIngredientRole.INPUT, 44, 61).addIngredients(recipe.method_8117().get(2));
		// The output at (134,43) is level with the middle row of the plus.
		builder.addSlot(RecipeIngredientRole.OUTPUT, 134, 43).addItemStack(recipe.output());
	}
}
