/*
 * Mortar recipe with exactly five ingredients and one output, registered against the mortar type
 * and serializer in TheabyssModRecipeTypes and otherwise relying on AbstractWorkstationRecipe.
 */
package net.valronia.theabyss.jei_recipes;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_3956;
import net.valronia.theabyss.init.TheabyssModRecipeTypes;

public class MortarRecipeTypeRecipe extends AbstractWorkstationRecipe {

	public MortarRecipeTypeRecipe(List<class_1856> ingredients, class_1799 output) {
		super(ingredients, output);
	}

	@Override
	public class_3956<MortarRecipeTypeRecipe> method_17716() {
		return TheabyssModRecipeTypes.MORTAR_RECIPE_TYPE.get();
	}

	@Override
	public class_1865<MortarRecipeTypeRecipe> method_8119() {
		return TheabyssModRecipeTypes.MORTAR_RECIPE_SERIALIZER.get();
	}

	public static final class Serializer {
		/**
		 * Five entries are required, so indices 0 to 4 read by MortarRecipeTypeRecipeCategory are
		 * always present.
		 */
		public static final class_1865<MortarRecipeTypeRecipe> INSTANCE = serializer(5, MortarRecipeTypeRecipe::new);

		private Serializer() {}
	}
}
