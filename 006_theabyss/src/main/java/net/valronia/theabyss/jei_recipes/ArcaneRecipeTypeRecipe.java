/*
 * Arcane station recipe with exactly nine ingredients, tied to its type and serializer in
 * TheabyssModRecipeTypes; everything else comes from AbstractWorkstationRecipe.
 */
package net.valronia.theabyss.jei_recipes;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_3956;
import net.valronia.theabyss.init.TheabyssModRecipeTypes;

public class ArcaneRecipeTypeRecipe extends AbstractWorkstationRecipe {

	public ArcaneRecipeTypeRecipe(List<class_1856> ingredients, class_1799 output) {
		super(ingredients, output);
	}

	@Override
	public class_3956<ArcaneRecipeTypeRecipe> method_17716() {
		return TheabyssModRecipeTypes.ARCANE_RECIPE_TYPE.get();
	}

	@Override
	public class_1865<ArcaneRecipeTypeRecipe> method_8119() {
		return TheabyssModRecipeTypes.ARCANE_RECIPE_SERIALIZER.get();
	}

	public static final class Serializer {
		/**
		 * The count 9 is what lets ArcaneRecipeTypeRecipeCategory read indices 0 through 8 with no
		 * bounds check.
		 */
		public static final class_1865<ArcaneRecipeTypeRecipe> INSTANCE = serializer(9, ArcaneRecipeTypeRecipe::new);

		private Serializer() {}
	}
}
