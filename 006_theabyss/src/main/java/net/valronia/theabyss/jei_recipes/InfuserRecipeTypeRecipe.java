/*
 * Infuser recipe holding exactly six ingredients and an output, linking AbstractWorkstationRecipe
 * to the infuser type and serializer from TheabyssModRecipeTypes.
 */
package net.valronia.theabyss.jei_recipes;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_3956;
import net.valronia.theabyss.init.TheabyssModRecipeTypes;

public class InfuserRecipeTypeRecipe extends AbstractWorkstationRecipe {

	public InfuserRecipeTypeRecipe(List<class_1856> ingredients, class_1799 output) {
		super(ingredients, output);
	}

	@Override
	public class_3956<InfuserRecipeTypeRecipe> method_17716() {
		return TheabyssModRecipeTypes.INFUSER_RECIPE_TYPE.get();
	}

	@Override
	public class_1865<InfuserRecipeTypeRecipe> method_8119() {
		return TheabyssModRecipeTypes.INFUSER_RECIPE_SERIALIZER.get();
	}

	public static final class Serializer {
		/**
		 * Six is the count InfuserRecipeTypeRecipeCategory depends on when it reads indices 0
		 * through 5.
		 */
		public static final class_1865<InfuserRecipeTypeRecipe> INSTANCE = serializer(6, InfuserRecipeTypeRecipe::new);

		private Serializer() {}
	}
}
