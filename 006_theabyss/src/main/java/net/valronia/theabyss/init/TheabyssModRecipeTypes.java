/*
 * Declares four custom recipe kinds, each as a pair of deferred registrations under the theabyss
 * namespace: a type in TYPES and a serializer in SERIALIZERS, both keyed by the same name, such as
 * mortar_recipe_type. Types come from the private type helper, while serializers point at each
 * recipe class's shared Serializer.INSTANCE.
 */
package net.valronia.theabyss.init;

import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.minecraft.class_7924;
import net.valronia.theabyss.jei_recipes.ArcaneRecipeTypeRecipe;
import net.valronia.theabyss.jei_recipes.CrystalCutterRecipeTypeRecipe;
import net.valronia.theabyss.jei_recipes.InfuserRecipeTypeRecipe;
import net.valronia.theabyss.jei_recipes.MortarRecipeTypeRecipe;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;

public class TheabyssModRecipeTypes {
	/**
	 * SERIALIZERS and TYPES must stay above the holder fields. Static fields initialize top to
	 * bottom, and the holder initializers call into them, so moving these lower would leave them
	 * null at that point.
	 */
	public static final DeferredRegister<class_1865<?>> SERIALIZERS = DeferredRegister.create(
			class_7924.field_41216, "theabyss");
	public static final DeferredRegister<class_3956<?>> TYPES = DeferredRegister.create(
			class_7924.field_41217, "theabyss");
	public static final DeferredHolder<class_3956<?>, class_3956<MortarRecipeTypeRecipe>> MORTAR_RECIPE_TYPE = type(
			"mortar_recipe_type");
	public static final DeferredHolder<class_3956<?>, class_3956<InfuserRecipeTypeRecipe>> INFUSER_RECIPE_TYPE = type(
			"infuser_recipe_type");
	public static final DeferredHolder<class_3956<?>, class_3956<ArcaneRecipeTypeRecipe>> ARCANE_RECIPE_TYPE = type(
			"arcane_recipe_type");
	public static final DeferredHolder<class_3956<?>, class_3956<CrystalCutterRecipeTypeRecipe>> CRYSTAL_CUTTER_RECIPE_TYPE = type(
			"crystal_cutter_recipe_type");
	/**
	 * The supplier returns the existing Serializer.INSTANCE rather than building one, so the
	 * registered entry is that same object.
	 */
	public static final DeferredHolder<class_1865<?>, class_1865<MortarRecipeTypeRecipe>> MORTAR_RECIPE_SERIALIZER = SERIALIZERS
			.register("mortar_recipe_type", () -> MortarRecipeTypeRecipe.Serializer.INSTANCE);
	public static final DeferredHolder<class_1865<?>, class_1865<InfuserRecipeTypeRecipe>> INFUSER_RECIPE_SERIALIZER = SERIALIZERS
			.register("infuser_recipe_type", () -> InfuserRecipeTypeRecipe.Serializer.INSTANCE);
	public static final DeferredHolder<class_1865<?>, class_1865<ArcaneRecipeTypeRecipe>> ARCANE_RECIPE_SERIALIZER = SERIALIZERS
			.register("arcane_recipe_type", () -> ArcaneRecipeTypeRecipe.Serializer.INSTANCE);
	public static final DeferredHolder<class_1865<?>, class_1865<CrystalCutterRecipeTypeRecipe>> CRYSTAL_CUTTER_RECIPE_SERIALIZER = SERIALIZERS
			.register("crystal_cutter_recipe_type", () -> CrystalCutterRecipeTypeRecipe.Serializer.INSTANCE);

	/**
	 * Builds the key string once, when the holder field initializes, and captures it in a fresh
	 * anonymous class_3956 that overrides only toString. Each registered type is therefore a
	 * distinct object that prints the key made from its name.
	 */
	private static <T extends class_1860<?>> DeferredHolder<class_3956<?>, class_3956<T>> type(String name) {
		String key = class_2960.method_60655("theabyss", name).toString();
		return TYPES.register(name, () -> new class_3956<T>() {
			@Override
			public String toString() {
				return key;
			}
		});
	}
}
