/*
 * Crystal cutter recipe made of exactly two ingredients and one output, bound to the crystal
 * cutter type and serializer in TheabyssModRecipeTypes; the rest is inherited from
 * AbstractWorkstationRecipe.
 */
package net.valronia.theabyss.jei_recipes;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_3956;
import net.valronia.theabyss.init.TheabyssModRecipeTypes;

public class CrystalCutterRecipeTypeRecipe extends AbstractWorkstationRecipe {

	public CrystalCutterRecipeTypeRecipe(List<class_1856> ingredients, class_1799 output) {
		super(ingredients, output);
	}

	@Override
	public class_3956<CrystalCutterRecipeTypeRecipe> method_17716() {
		return TheabyssModRecipeTypes.CRYSTAL_CUTTER_RECIPE_TYPE.get();
	}

	@Override
	public class_1865<CrystalCutterRecipeTypeRecipe> method_8119() {
		return TheabyssModRecipeTypes.CRYSTAL_CUTTER_RECIPE_SERIALIZER.get();
	}

	public static final class Serializer {
		/**
		 * Decoding rejects any count but two, so the category's get(0) and get(1) always exist.
		 */
		public static final class_1865<CrystalCutterRecipeTypeRecipe> INSTANCE = serializer(2, CrystalCutterRecipeTypeRecipe::new);

		private Serializer() {}
	}
}
